// MPAndroidChart stand-in (not served by any registry): maps chart values to pixels and back for one y axis.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window shown in the content area (before zoom and scroll). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // A zero range is taken as 1 here; the library instead gives that axis a scale of 0.
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    public float pixelX(float x) {
        ViewPortHandler v = mViewPortHandler;
        return v.contentLeft() + (x - mXMin) / mXRange * v.contentWidth() * v.getScaleX() + v.getTransX();
    }

    public float pixelY(float y) {
        ViewPortHandler v = mViewPortHandler;
        // Y zoom and scroll are ignored here; the library applies the touch matrix to both axes.
        return v.contentBottom() - (y - mYMin) / mYRange * v.contentHeight();
    }

    /** Converts (x, y) value pairs in place to pixel pairs. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(pixelX(x), pixelY(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        ViewPortHandler v = mViewPortHandler;
        double vx = mXMin + (x - v.contentLeft() - v.getTransX()) / (v.contentWidth() * v.getScaleX()) * mXRange;
        double vy = mYMin + (v.contentBottom() - y) / v.contentHeight() * mYRange;
        return MPPointD.getInstance(vx, vy);
    }
}
