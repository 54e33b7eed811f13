package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import g.j.a.b.a;

import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.binding.TfaSheetBinding;
import ir.dalrotor.callbacks.SheetResult;

import java.util.Objects;

/**
 * Six-digit code sheet. requestType picks the receiver: resultCallback, or P() cast to
 * SecurityActivity, RialWithdrawalActivity or WithdrawalActivityNew. P() must be of the matching
 * type.
 */
public class TFABottomSheetFragment extends BottomSheetDialogFragment {

    public boolean isRial = false;
    public SheetResult resultCallback;
    public String requestType;
    TfaSheetBinding binding;

    public void setResultCallback(SheetResult resultCallback) {
        this.resultCallback = resultCallback;
    }


    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read each time a1 runs. isRial stays false when the key is absent.
        if (T() != null) {
            requestType = T().getString("request_type");

            if (T().containsKey("isRial"))
                isRial = T().getBoolean("isRial");
        }

        binding=TfaSheetBinding.inflate(inflater,container,false);
        // Submits on its own as soon as six digits have been typed
        a.a(binding.pinInput).g(sequence -> {
            if (sequence.length() != 6) {
                return;
            }

            submit();
        });
        binding.pinInput.requestFocus();
        return binding.a();
    }

    @Override
    public void r1() {
        super.r1();
        // Deferred with post, so the focus and key-up run after the current UI-thread work. This
        // repeats the focus request made in a1.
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

        switch (requestType) {
            case "googleLogin":
                resultCallback.onResult(code);
                break;
            case "DisableTFA":
                ((SecurityActivity) Objects.requireNonNull(P())).submitOtp(code);
                break;
            case "withdraw":
                if (isRial)
                    ((RialWithdrawalActivity) Objects.requireNonNull(P())).submitWithdrawal(code);
                else
                    ((WithdrawalActivityNew) Objects.requireNonNull(P())).submitWithdrawal(code);
                break;
            // Request types not listed here hand the code to no one. w2 still runs below.
            default:
                break;

        }

        w2();
    }
}
