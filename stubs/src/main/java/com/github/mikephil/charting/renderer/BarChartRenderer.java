// MPAndroidChart stand-in (not served by any registry): draws bar data sets as rectangles from zero to each value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private float[] barRect(Transformer t, BarEntry e, float barWidth) {
        float[] p = {e.getX() - barWidth / 2f, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidth / 2f, 0f};
        t.pointValuesToPixel(p);
        return p;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int i = mXBounds.min; i <= mXBounds.max; i++) {
                // Each bar spans only from zero to getY(); in MPAndroidChart a stacked BarEntry is
                // split into one segment per stacked value, and bar shadows and borders are also
                // drawn, which this stub skips.
                float[] r = barRect(t, set.getEntryForIndex(i), data.getBarWidth());
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(r[0], Math.min(r[1], r[3]), r[2], Math.max(r[1], r[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) drawPointValues(c, mChart, set);
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** Covers the highlighted bar with the set's highlight colour, half transparent. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float[] r = barRect(mChart.getTransformer(set.getAxisDependency()), e, data.getBarWidth());
            // Alpha is fixed at 120 here; MPAndroidChart takes it from the set's own highlight
            // alpha, which merely defaults to 120.
            paint.setColor((120 << 24) | (set.getHighLightColor() & 0xffffff));
            c.drawRect(r[0], Math.min(r[1], r[3]), r[2], Math.max(r[1], r[3]), paint);
            high.setDraw((r[0] + r[2]) / 2f, r[1]);
        }
    }
}
