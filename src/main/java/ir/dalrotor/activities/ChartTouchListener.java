/*
 * Toggles the parent's interception on every touch event and never consumes the event.
 */
package ir.dalrotor.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a chart WebView keep a drag for itself: while a finger is down the parent may not take the
 * gesture for its own scrolling. The WebView still handles the touch.
 */
public final class ChartTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Down and move events make holding true; up and cancel make it false, handing scrolling
        // back to the parent.
        boolean holding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        // A view with no parent is skipped.
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(holding);
        }
        return false;
    }
}
