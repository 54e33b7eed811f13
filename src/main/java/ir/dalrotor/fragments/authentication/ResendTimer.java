/*
 * Countdown that ticks once a second and reports to AuthOneMobileFragment: each tick reapplies the
 * waiting style and updates the mm:ss text, and finishing clears timerActive before showing the
 * resend state.
 */
package ir.dalrotor.fragments.authentication;

import android.os.CountDownTimer;

public final class ResendTimer extends CountDownTimer {
    final AuthOneMobileFragment fragment;

    ResendTimer(long millis, AuthOneMobileFragment fragment) {
        super(millis, 1000);

        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.setTimerActive(false);

        AuthOneMobileFragment.onCountdownFinished(fragment);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AuthOneMobileFragment.applyActiveStyleFor(fragment);

        AuthOneMobileFragment.onCountdownTick(fragment, millisUntilFinished);
    }
}
