// MPAndroidChart stand-in (not served by any registry): base of the x/y charts; axes, grid, content area, horizontal drag and zoom, tap highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    private boolean mKeepPositionOnRotation = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected Paint mAxisLabelPaint;
    private boolean mCustomViewPortEnabled = false;
    private final float[] mCustomOffsets = new float[4];
    protected float mXChartMin;
    protected float mXChartMax;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!mHighLightPerTapEnabled || mData == null) return false;
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                Highlight[] current = getHighlighted();
                boolean same = h != null && current != null && current.length > 0 && current[0] != null
                        && current[0].getX() == h.getX() && current[0].getDataSetIndex() == h.getDataSetIndex();
                highlightValue(same ? null : h, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves x only. The y-drag flag is stored but never applied, and a drag
                // never changes the highlight, whatever highlight per drag is set to.
                if (!mDragXEnabled) return false;
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postTranslate(-distanceX, 0f);
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching scales x only. The y-scale, pinch-zoom and double-tap-zoom flags have
                // no effect here, where MPAndroidChart would also zoom y and zoom in on a double
                // tap.
                if (!mScaleXEnabled) return false;
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postScale(detector.getScaleFactor(), 1f, detector.getFocusX(), 0f);
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        mScaleDetector.onTouchEvent(event);
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The closest entry (by x, then y, in pixels) of the highlight-enabled sets, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            MPPointD value = t.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
            if (e == null) continue;
            float distance = Math.abs(t.pixelX(e.getX()) - x) * 1000f + Math.abs(t.pixelY(e.getY()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    /** The x range of the data plus the x axis spacing. */
    protected void calcMinMax() {
        mXChartMin = mData.getXMin() - mXAxis.getSpaceMin();
        mXChartMax = mData.getXMax() + mXAxis.getSpaceMax();
        if (mXAxis.isAxisMinCustom()) mXChartMin = mXAxis.getAxisMinimum();
        if (mXAxis.isAxisMaxCustom()) mXChartMax = mXAxis.getAxisMaximum();
        if (mXChartMax - mXChartMin <= 0f) {
            mXChartMin -= 1f;
            mXChartMax += 1f;
        }
        mXAxis.mAxisMinimum = mXChartMin;
        mXAxis.mAxisMaximum = mXChartMax;
        calcYRanges(mXChartMin, mXChartMax);
    }

    /** The y range of each axis for the entries with x in [fromX, toX]. */
    protected void calcYRanges(float fromX, float toX) {
        float[] left = mData.calcMinMaxY(fromX, toX, YAxis.AxisDependency.LEFT);
        float[] right = mData.calcMinMaxY(fromX, toX, YAxis.AxisDependency.RIGHT);
        if (left[0] > left[1]) left = right;
        if (right[0] > right[1]) right = left;
        if (left[0] > left[1]) left = right = new float[]{0f, 1f};
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
        prepareValuePx();
    }

    protected void prepareValuePx() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : axis.labelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
            width = Math.max(width, mAxisLabelPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width + axis.getXOffset() * 2f;
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        } else {
            // No room is kept for the legend or the description, though MPAndroidChart adds the
            // legend's size to these offsets; only axis labels and the extra offsets count.
            float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f;
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            float minOffset = Utils.convertDpToPixel(15f);
            mViewPortHandler.restrainViewPort(
                    Math.max(minOffset, getExtraLeftOffset() + labelWidth(mAxisLeft)),
                    Math.max(minOffset, getExtraTopOffset() + (top ? xLabelHeight : 0f)),
                    Math.max(minOffset, getExtraRightOffset() + labelWidth(mAxisRight)),
                    Math.max(minOffset, getExtraBottomOffset() + (bottom ? xLabelHeight : 0f)));
        }
        if (mData != null) prepareValuePx();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        // Ranges and offsets are recomputed on every frame, so changed data shows even without
        // notifyDataSetChanged, which MPAndroidChart needs.
        calcMinMax();
        if (mAutoScaleMinMaxEnabled) calcYRanges(getLowestVisibleX(), getHighestVisibleX());
        calculateOffsets();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        drawGridAndAxisLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        drawAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawGridAndAxisLines(Canvas c) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            mAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.labelValues(getLowestVisibleX(), getHighestVisibleX())) {
                float x = mLeftAxisTransformer.pixelX(v);
                c.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE ? top : bottom;
            c.drawLine(left, y, right, y, mAxisPaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            Transformer t = getTransformer(axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis.getGridColor(), axis.getGridLineWidth());
                mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : axis.labelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                    float y = t.pixelY(v);
                    c.drawLine(left, y, right, y, mAxisPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                setLinePaint(axis.getGridColor(), axis.getZeroLineWidth());
                float y = t.pixelY(0f);
                c.drawLine(left, y, right, y, mAxisPaint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                setLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth());
                float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
                c.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
    }

    private void setLinePaint(int color, float width) {
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(width);
        mAxisPaint.setPathEffect(null);
    }

    private void drawAxisLabels(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            float y;
            if (pos == XAxis.XAxisPosition.TOP) y = mViewPortHandler.contentTop() - mXAxis.getYOffset();
            else if (pos == XAxis.XAxisPosition.TOP_INSIDE) y = mViewPortHandler.contentTop() + mXAxis.getYOffset() + mXAxis.getTextSize();
            else if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) y = mViewPortHandler.contentBottom() - mXAxis.getYOffset();
            else y = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.getTextSize();
            float[] values = mXAxis.labelValues(getLowestVisibleX(), getHighestVisibleX());
            for (int i = 0; i < values.length; i++) {
                String label = mXAxis.getValueFormatter().getAxisLabel(values[i], mXAxis);
                float x = mLeftAxisTransformer.pixelX(values[i]);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mAxisLabelPaint.measureText(label) / 2f;
                    if (i == 0) x = Math.max(x, mViewPortHandler.contentLeft() + half);
                    if (i == values.length - 1) x = Math.min(x, mViewPortHandler.contentRight() - half);
                }
                c.drawText(label, x, y, mAxisLabelPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            mAxisLabelPaint.setTextSize(axis.getTextSize());
            mAxisLabelPaint.setTypeface(axis.getTypeface());
            mAxisLabelPaint.setColor(axis.getTextColor());
            boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            float x;
            if (leftSide) {
                x = outside ? mViewPortHandler.contentLeft() - axis.getXOffset() : mViewPortHandler.contentLeft() + axis.getXOffset();
                mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            } else {
                x = outside ? mViewPortHandler.contentRight() + axis.getXOffset() : mViewPortHandler.contentRight() - axis.getXOffset();
                mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            for (float v : axis.labelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                c.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, t.pixelY(v) + axis.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public float getLowestVisibleX() {
        float x = (float) mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()).x;
        return Math.max(mXChartMin, x);
    }

    @Override
    public float getHighestVisibleX() {
        float x = (float) mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()).x;
        return Math.min(mXChartMax, x);
    }

    public float getXChartMin() {
        return mXChartMin;
    }

    public float getXChartMax() {
        return mXChartMax;
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    /** Zooms out fully. */
    public void fitScreen() {
        mViewPortHandler.refresh(new Matrix(), this, false);
        invalidate();
    }

    /** Zooms so that at most the given x range is visible. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        float range = mXChartMax - mXChartMin;
        if (maxXRange <= 0f || range <= maxXRange) return;
        // This zooms once, but MPAndroidChart keeps the value as a lasting minimum x scale; here a
        // later pinch can zoom out past it.
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        float currentScale = mViewPortHandler.getScaleX();
        m.postScale(range / maxXRange / currentScale, 1f, mViewPortHandler.contentLeft(), 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    /** Scrolls so that xValue is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        float range = mXChartMax - mXChartMin;
        float scaleX = mViewPortHandler.getScaleX();
        float trans = -(xValue - mXChartMin) / range * mViewPortHandler.contentWidth() * scaleX;
        Matrix m = new Matrix();
        m.setScale(scaleX, 1f);
        m.postTranslate(trans, 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomOffsets[0] = left;
        mCustomOffsets[1] = top;
        mCustomOffsets[2] = right;
        mCustomOffsets[3] = bottom;
        calculateOffsets();
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setKeepPositionOnRotation(boolean keep) {
        // This value is only stored; the view keeps no position across a rotation.
        mKeepPositionOnRotation = keep;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }
}
