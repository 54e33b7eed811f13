/*
 * A CountDownTimer tied to one TradesFragment; it reaches the horizontal sell button through
 * fragment.binding on each callback instead of holding the view, so once that binding is null both
 * callbacks return without touching views or placing an order.
 */
package ir.dalrotor.fragments;

import android.os.CountDownTimer;

import ir.dalrotor.binding.IncludeButtonBinding;
import ir.dalrotor.models.Order;

/**
 * Hold-to-trade on the horizontal sell button: while it counts down the button's progress bar
 * fills, and at the end the order is placed as if the button had been pressed.
 */
public class SellAllHoldTimer extends CountDownTimer {
    private final TradesFragment fragment;
    private final long millisInFuture;

    public SellAllHoldTimer(TradesFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.millisInFuture = millisInFuture;
    }

    private IncludeButtonBinding button() {
        return fragment.binding.sellButtonContentHorizontal;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.binding == null) return;
        // E.g. 2000 ms total and 500 ms left: (2000 - 500) * 100 / 2000 = 75; the math runs in
        // long before the int cast.
        button().progressBar.setProgress((int) ((millisInFuture - millisUntilFinished) * 100 / millisInFuture));
    }

    @Override
    public void onFinish() {
        if (fragment.binding == null) return;
        button().progressBar.setProgress(0);
        fragment.placeOrder(Order.SIDES.sell);
    }
}
