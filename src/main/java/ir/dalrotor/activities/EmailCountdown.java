/*
 * Counts down the email resend lock in one-second steps and drives the activity's timer views.
 */
package ir.dalrotor.activities;

import android.os.CountDownTimer;
import android.view.View;

import ir.dalrotor.binding.AuthEmailBinding;

import kotlin.jvm.internal.Ref;

public final class EmailCountdown extends CountDownTimer {
    final AuthenticationStepOneEmailActivity activity;
    /**
     * Reads the duration from the LongRef only once, so later changes to it do not affect this
     * timer.
     */
    EmailCountdown(Ref.LongRef duration ,AuthenticationStepOneEmailActivity activity) {
        super(duration.element,1000L);
        this.activity = activity;
    }
    /**
     * Shows the resend controls again, hides the sent notice and the timer, and refreshes the
     * profile. stopCountdown also calls this directly.
     */
    @Override
    public void onFinish() {
        ((AuthEmailBinding) activity.getBinding()).resendTitle.setVisibility(View.VISIBLE);
        ((AuthEmailBinding) activity.getBinding()).resendHint.setVisibility(View.VISIBLE);
        ((AuthEmailBinding) activity.getBinding()).codeSentView.setVisibility(View.GONE);
        ((AuthEmailBinding) activity.getBinding()).resendButton.setVisibility(View.VISIBLE);
        ((AuthEmailBinding) activity.getBinding()).timerLayout.setVisibility(View.GONE);
        activity.getViewModel().userProfile();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AuthenticationStepOneEmailActivity.onCountdownTick(activity,millisUntilFinished);
    }
}
