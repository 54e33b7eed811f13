// MPAndroidChart stand-in (not served by any registry): draws candle data sets (shadow line plus open/close body).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private static int pick(int color, int fallback) {
        return color == ColorTemplate.COLOR_NONE ? fallback : color;
    }

    protected void drawDataSet(Canvas c, ICandleDataSet set) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, set);
        for (int i = mXBounds.min; i <= mXBounds.max; i++) {
            CandleEntry e = set.getEntryForIndex(i);
            float x = t.pixelX(e.getX());
            // The body half-width is fixed at 0.4 x units, with at least 1 px; MPAndroidChart
            // narrows the body by the set's bar space on each side, spanning x - 0.5 + barSpace to
            // x + 0.5 - barSpace, and can also draw candles without a body.
            float halfWidth = Math.max(1f, (t.pixelX(e.getX() + 0.4f) - x));
            float open = t.pixelY(e.getOpen() * phaseY);
            float close = t.pixelY(e.getClose() * phaseY);
            float high = t.pixelY(e.getHigh() * phaseY);
            float low = t.pixelY(e.getLow() * phaseY);
            int bodyColor;
            Paint.Style style;
            if (e.getOpen() > e.getClose()) {
                bodyColor = pick(set.getDecreasingColor(), set.getColor(i));
                style = set.getDecreasingPaintStyle();
            } else if (e.getOpen() < e.getClose()) {
                bodyColor = pick(set.getIncreasingColor(), set.getColor(i));
                style = set.getIncreasingPaintStyle();
            } else {
                bodyColor = pick(set.getNeutralColor(), set.getColor(i));
                style = Paint.Style.STROKE;
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getShadowWidth());
            mRenderPaint.setColor(set.getShadowColorSameAsCandle() ? bodyColor : pick(set.getShadowColor(), set.getColor(i)));
            c.drawLine(x, high, x, low, mRenderPaint);
            mRenderPaint.setColor(bodyColor);
            mRenderPaint.setStyle(style);
            if (open == close) {
                c.drawLine(x - halfWidth, open, x + halfWidth, close, mRenderPaint);
            } else {
                c.drawRect(x - halfWidth, Math.min(open, close), x + halfWidth, Math.max(open, close), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) drawPointValues(c, mChart, set);
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (Highlight high : indices) {
            ICandleDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float y = (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY();
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
