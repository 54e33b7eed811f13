/*
 * An immutable snapshot of two boxed times. Resuming means subtracting the time since
 * lastActivityTimeInMillis from timerMillisUntilFinished. For example, 30000 ms left and a return
 * 12000 ms later leave 18000 ms. Either value may be null, so check before unboxing.
 */
package ir.dalrotor.models;

/**
 * A wallet screen's refresh cooldown as it stood when the screen was left: the time still to run
 * and when the screen was left, both in milliseconds.
 */
public class WalletRefreshTimer {
    private final Long timerMillisUntilFinished;
    private final Long lastActivityTimeInMillis;

    public WalletRefreshTimer(Long timerMillisUntilFinished, Long lastActivityTimeInMillis) {
        this.timerMillisUntilFinished = timerMillisUntilFinished;
        this.lastActivityTimeInMillis = lastActivityTimeInMillis;
    }

    public Long getTimerMillisUntilFinished() {
        return timerMillisUntilFinished;
    }

    public Long getLastActivityTimeInMillis() {
        return lastActivityTimeInMillis;
    }
}
