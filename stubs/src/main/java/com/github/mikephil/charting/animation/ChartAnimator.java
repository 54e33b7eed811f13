// MPAndroidChart stand-in (not served by any registry): the x and y drawing phases (0..1) a chart animates.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate("phaseX", durationMillis, easing);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate("phaseY", durationMillis, easing);
    }

    private void animate(String property, int durationMillis, Easing.EasingFunction easing) {
        // With a zero or negative duration this stub sets the phase to 1 without running an
        // animator or calling the update listener, so nothing triggers a redraw; MPAndroidChart
        // always builds and starts the ObjectAnimator here.
        if (durationMillis <= 0) {
            if (property.equals("phaseX")) mPhaseX = 1f; else mPhaseY = 1f;
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(mListener);
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
