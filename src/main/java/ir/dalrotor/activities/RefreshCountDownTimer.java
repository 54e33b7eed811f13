/*
 * Counts down the wallet refresh cooldown for WalletActivity, writing each remaining value back
 * into the activity and refreshing its countdown text, and on finish hides that text, re-enables
 * refresh and stores a five-minute remainder.
 */
package ir.dalrotor.activities;

import android.os.CountDownTimer;

import ir.dalrotor.binding.WalletBinding;

public final class RefreshCountDownTimer extends CountDownTimer {
    final WalletActivity activity;

    RefreshCountDownTimer(long millisInFuture, WalletActivity activity) {
        // A one-second interval makes the countdown text change once per second.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        ((WalletBinding) this.activity.getBinding()).refreshTimer.setVisibility(8);
        ((WalletBinding) this.activity.getBinding()).refresh.setEnabled(true);
        WalletActivity.setRemainingMillis(this.activity, 300000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        WalletActivity.setRemainingMillis(this.activity, millisUntilFinished);
        WalletActivity.updateCountdown(this.activity, millisUntilFinished);
    }
}
