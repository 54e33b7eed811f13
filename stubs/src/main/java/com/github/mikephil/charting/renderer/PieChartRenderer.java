// MPAndroidChart stand-in (not served by any registry): draws pie slices (a ring when the hole is on), their values and the centre text.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mCenterTextPaint;
    protected Paint mEntryLabelsPaint;
    protected Paint mValueLinePaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        for (IPieDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IPieDataSet set) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        RectF outer = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        RectF inner = new RectF(center.x - holeRadius, center.y - holeRadius, center.x + holeRadius, center.y + holeRadius);
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        float spaceAngle = radius > 0 ? getSliceSpace(set) / (0.017453292f * radius) : 0f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            float sweep = drawAngles[j] * mAnimator.getPhaseY();
            float drawSweep = Math.max(0f, sweep - spaceAngle);
            if (drawSweep > 0f && Math.abs(set.getEntryForIndex(j).getY()) > 0f) {
                mRenderPaint.setColor(set.getColor(j));
                Path path = new Path();
                float start = angle + spaceAngle / 2f;
                if (holeRadius > 0f) {
                    path.arcTo(outer, start, drawSweep);
                    path.arcTo(inner, start + drawSweep, -drawSweep);
                    path.close();
                } else {
                    path.moveTo(center.x, center.y);
                    path.arcTo(outer, start, drawSweep);
                    path.close();
                }
                c.drawPath(path, mRenderPaint);
            }
            angle += sweep * mAnimator.getPhaseX();
        }
    }

    /** Draws each slice's value (and entry label) at the middle of the slice. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        // Labels always sit inside the slice here; the library can also place them outside with
        // connecting lines, which mValueLinePaint would draw, but this stub never uses that paint.
        float labelRadius = mChart.isDrawHoleEnabled() ? radius - (radius - radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        for (IPieDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() && !mChart.isDrawEntryLabelsEnabled()) continue;
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
                PieEntry e = set.getEntryForIndex(j);
                float mid = mChart.getRotationAngle() + (j == 0 ? 0f : absoluteAngles[j - 1]) + drawAngles[j] / 2f;
                double rad = Math.toRadians(mid * mAnimator.getPhaseY());
                float x = (float) (center.x + labelRadius * Math.cos(rad));
                float y = (float) (center.y + labelRadius * Math.sin(rad));
                if (set.isDrawValuesEnabled()) {
                    float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    drawValue(c, set.getValueFormatter().getPieLabel(value, e), x, y, set.getValueTextColor(j));
                    y += mValuePaint.getTextSize();
                }
                if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) drawEntryLabel(c, e.getLabel(), x, y);
            }
        }
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    /** The hole colour and the centre text. */
    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled() && Color.alpha(mHolePaint.getColor()) > 0) {
            // Only the hole is drawn; the library also draws a semi-transparent ring around it.
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && !TextUtils.isEmpty(text)) {
            float y = center.y - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f;
            // The centre text is drawn as one unwrapped line; the library lays it out over several
            // lines to fit inside the hole.
            c.drawText(text.toString(), center.x, y, mCenterTextPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
