/*
 * Counts down the remaining PIN lockout in one-second ticks, writing the time to the timer label
 * of the binding held in SessionHolder and hiding that label when the countdown ends.
 */
package ir.dalrotor.activities

import android.os.CountDownTimer
import ir.dalrotor.utils.hideView
import java.util.concurrent.TimeUnit

class PinCountdownTimer(millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 18000 ms remaining gives 0 minutes and 18 seconds, shown as "00 : 18 ".
        SessionHolder.getSession().timerPinLabel.text =
            java.lang.String.format(
                "%02d : %02d ",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    )
                )
            )
    }

    override fun onFinish() {
        hideView(SessionHolder.getSession().timerPinLabel)
    }
}
