/*
 * Collects one code in a text field and, on submit, passes it to the callback and closes. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.RedeemSheetBinding;
import ir.dalrotor.callbacks.SheetResult;

/**
 * Takes a gift card's redeem code or its link and hands the text, trimmed, to the result callback.
 */
public class RedeemSheet extends BottomSheetDialogFragment {
    private SheetResult resultCallback;
    /**
     * Null outside the view's lifetime; the click listener only runs while it is set.
     */
    private RedeemSheetBinding binding;

    public void setResultCallback(SheetResult resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RedeemSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnSubmit.setOnClickListener(v -> {
            // Only surrounding whitespace is removed; an empty result is still passed on.
            String text = String.valueOf(binding.etCode.getText()).trim();
            if (resultCallback != null) {
                resultCallback.onResult(text);
            }
            // Closes whether or not a callback was set.
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
