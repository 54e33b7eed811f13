/*
 * Turns touch events into horizontal pan and zoom of one chart. Both gesture handlers work on a
 * copy of the shared touch matrix and let the chart's ViewPortHandler bound it. They then write it
 * back and notify through dispatchViewportChanged. A drag pans only after the finger's horizontal
 * travel since the last down reaches the threshold. The same travel decides when the parent view
 * may no longer intercept the touch.
 */
package ir.dalrotor.utils.mpchartwrapper.view.touch;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import ir.dalrotor.utils.mpchartwrapper.ext.DimensionExt;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;

/**
 * Scrolls a BaseKChart sideways by dragging and zooms it sideways by pinching, through its touch
 * matrix; a drag starts once the finger moved dragTriggerDistance dp. Other charts hear of each move
 * through dispatchViewportChanged.
 */
public final class ChartTouchListener implements View.OnTouchListener {
    private final BaseKChart chart;
    private final Matrix touchMatrix;
    private final float dragTriggerPx;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;
    /**
     * Horizontal travel in px since the last down event; onDown resets it to 0.
     */
    private float dragged;

    public ChartTouchListener(BaseKChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        this.chart = chart;
        this.touchMatrix = touchMatrix;
        this.dragTriggerPx = DimensionExt.dp2px(chart, dragTriggerDistance);
        gestures = new GestureDetector(chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragged = 0f;
                // Returning true is needed for GestureDetector to go on reporting scrolls for this
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the move since the previous scroll event. With a 10 px threshold
                // and 4 px moves, the first two return false. The third reaches 12 px and pans by
                // that event's 4 px only.
                dragged += Math.abs(distanceX);
                if (dragged < dragTriggerPx) {
                    return false;
                }
                Matrix moved = new Matrix(touchMatrix);
                // The sign flips because distanceX is the previous x minus the current x, so the
                // content follows the finger.
                moved.postTranslate(-distanceX, 0f);
                apply(moved);
                return true;
            }
        });
        scales = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix zoomed = new Matrix(touchMatrix);
                // The y scale is 1 and only the focus x is used, so a pinch changes the horizontal
                // zoom alone.
                zoomed.postScale(detector.getScaleFactor(), 1f, detector.getFocusX(), 0f);
                apply(zoomed);
                return true;
            }
        });
    }

    private void apply(Matrix matrix) {
        // refresh() bounds the matrix to the chart's limits and, with true, invalidates the chart.
        // Storing the result back makes touchMatrix the starting point of the next gesture step.
        touchMatrix.set(chart.getViewPortHandler().refresh(matrix, chart, true));
        chart.dispatchViewportChanged();
    }

    /**
     * dragged is read before this event reaches the detectors, so the decision uses the travel
     * measured up to the previous event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The parent must not take the sideways drag for a scroll of its own.
        view.getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || dragged >= dragTriggerPx);
        // The scale detector runs into a variable first, so it sees every event even though the
        // return expression starts with the gesture detector.
        boolean scaled = scales.onTouchEvent(event);
        return gestures.onTouchEvent(event) || scaled;
    }
}
