/*
 * Counts down for AuthPhoneConfirmFragment in 1000 ms steps, sending each remaining time to its
 * timer label and clearing its timerRunning flag at the end.
 */
package ir.dalrotor.fragments.authentication;

import android.os.CountDownTimer;

public final class OtpCountdown extends CountDownTimer {
    final AuthPhoneConfirmFragment fragment;

    OtpCountdown(long time, AuthPhoneConfirmFragment fragment) {
        super(time, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.setTimerRunning(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AuthPhoneConfirmFragment.onTimerTick(fragment, millisUntilFinished);
    }
}
