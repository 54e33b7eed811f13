/*
 * Lets the user type a card number in a bottom sheet and submits it to the API after a local
 * check. onCreateView caches the views and sends button taps to onSubmit. onSubmit normalizes the
 * digits, validates them, shows loading and enqueues the call. The callbacks end loading and
 * either inform the listener and dismiss, or show the error under the field.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.adapters.BankCardAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a bank card (POST /users/cards-add). On success the sheet closes and the host (the parent
 * fragment, else the activity) hears of it when it is a BankCardAdapter.BankCardListener.
 */
public class AddBankCardFragment extends BottomSheetDialogFragment {

    private TextInputLayout inputLayout;
    private EditText numberInput;
    private Button submit;
    private ProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_bank_card, container, false);
        inputLayout = view.findViewById(R.id.input_layout);
        numberInput = view.findViewById(R.id.number_input);
        submit = view.findViewById(R.id.btn_submit);
        progress = view.findViewById(R.id.progress);
        submit.setOnClickListener(v -> onSubmit());
        return view;
    }

    private void onSubmit() {
        // After JsonUtils.normalizeDigits, spaces and hyphens are dropped, so "1234 5678-9012
        // 3456" is checked and sent as "1234567890123456".
        String number = JsonUtils.normalizeDigits(numberInput.getText().toString()).replaceAll("[\\s-]", "");
        inputLayout.setError(null);
        // Validation is left to JsonUtils.isValidCardNumber; a rejected number shows the
        // invalid-card message and no request is made.
        if (!JsonUtils.isValidCardNumber(number)) {
            inputLayout.setError(getString(R.string.invalid_card_number));
            return;
        }
        setLoading(true);
        HashMap<String, String> body = new HashMap<>();
        body.put("number", number);
        body.put("bank", "");
        App.getInstance().getApi().addCard(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Ignores replies that land after the sheet has left its host, since getString and
                // requireContext need an attached fragment.
                if (!isAdded()) return;
                setLoading(false);
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.getBody() != null && apiResponse.isSuccess()) {
                    BankCardAdapter.BankCardListener listener = listener();
                    // true marks the addition as a card; the IBAN sheet passes false.
                    if (listener != null) listener.onCardOrAccountAdded(true);
                    dismiss();
                    return;
                }
                // Only a body that has a code field yields a translated message; otherwise the
                // generic failure string is shown.
                inputLayout.setError(apiResponse.getBody() != null && apiResponse.getBody().has("code")
                        ? JsonUtils.translateError(requireContext(), apiResponse.getErrorCode())
                        : getString(R.string.failed));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                // A failed call ends loading and shows ErrorHelper's text for the throwable under
                // the field.
                inputLayout.setError(ErrorHelper.getErrorMessage(t));
            }
        });
    }

    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Disabling the button while a request is pending keeps a second tap from enqueuing
        // another.
        submit.setEnabled(!loading);
        submit.setText(loading ? "" : getString(R.string.submit));
    }

    private BankCardAdapter.BankCardListener listener() {
        // Parent fragment first, then activity; null when neither one listens.
        if (getParentFragment() instanceof BankCardAdapter.BankCardListener) {
            return (BankCardAdapter.BankCardListener) getParentFragment();
        }
        if (getActivity() instanceof BankCardAdapter.BankCardListener) {
            return (BankCardAdapter.BankCardListener) getActivity();
        }
        return null;
    }
}
