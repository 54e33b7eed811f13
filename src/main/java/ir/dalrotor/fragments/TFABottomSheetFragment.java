package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.widget.RxTextView;

import ir.dalrotor.binding.TfaSheetBinding;
import ir.dalrotor.callbacks.SheetResult;

import java.util.Objects;

/**
 * Six-digit code sheet. requestType picks the receiver: resultCallback for "googleLogin", the host
 * activity (SecurityActivity, RialWithdrawalActivity or WithdrawalActivityNew, each a
 * TfaCodeListener) for "DisableTFA" and "withdraw", and for any other type, or none (newInstance),
 * the listener set with setTfaCodeListener or setResultCallback.
 */
public class TFABottomSheetFragment extends BottomSheetDialogFragment {

    /** Takes the six-digit code the user entered. */
    public interface TfaCodeListener {
        void onTfaCodeEntered(String tfaCode);
    }

    public boolean isRial = false;
    public SheetResult resultCallback;
    public String requestType;
    TfaSheetBinding binding;

    /** A sheet that hands its code to the listener set with setTfaCodeListener; message is its hint. */
    public static TFABottomSheetFragment newInstance(String message) {
        TFABottomSheetFragment sheet = new TFABottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        sheet.setArguments(args);
        return sheet;
    }

    public void setResultCallback(SheetResult resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setTfaCodeListener(TfaCodeListener listener) {
        this.resultCallback = new SheetResult() {
            @Override
            public <T> void onResult(T code) {
                listener.onTfaCodeEntered((String) code);
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read each time onCreateView runs. isRial stays false when the key is absent.
        if (getArguments() != null) {
            requestType = getArguments().getString("request_type");

            if (getArguments().containsKey("isRial"))
                isRial = getArguments().getBoolean("isRial");
        }

        binding=TfaSheetBinding.inflate(inflater,container,false);
        if (getArguments() != null && getArguments().getString("message") != null)
            binding.pinInput.setHint(getArguments().getString("message"));
        // Submits on its own as soon as six digits have been typed
        RxTextView.textChanges(binding.pinInput).subscribe(sequence -> {
            if (sequence.length() != 6) {
                return;
            }

            submit();
        });
        binding.pinInput.requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred with post, so the focus and key-up run after the current UI-thread work. This
        // repeats the focus request made in onCreateView.
        binding.pinInput.post(() -> {
            binding.pinInput.requestFocus();
            binding.pinInput.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        });
    }

    @OnClick
    public void submit() {
        String code = binding.pinInput.getText().toString();
        if (code.length() != 6) {
            return;
        }

        switch (requestType == null ? "" : requestType) {
            case "googleLogin":
                resultCallback.onResult(code);
                break;
            // The host screen takes the code: SecurityActivity (submitOtp), RialWithdrawalActivity
            // or WithdrawalActivityNew (submitWithdrawal).
            case "DisableTFA":
            case "withdraw":
                ((TfaCodeListener) Objects.requireNonNull(getActivity())).onTfaCodeEntered(code);
                break;
            default:
                if (resultCallback != null)
                    resultCallback.onResult(code);
                break;

        }

        dismiss();
    }
}
