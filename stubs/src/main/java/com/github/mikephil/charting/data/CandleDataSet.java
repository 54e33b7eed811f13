// MPAndroidChart stand-in (not served by any registry): a candle series; its y range runs from the lowest low to the highest high.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Keeps candle colours, paint styles and shadow settings, but has no bar space or show-candle-bar
 * setting, which the library's CandleDataSet has.
 */
public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = 3f;
    private boolean mShadowColorSameAsCandle = false;
    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    protected int mIncreasingColor = ColorTemplate.COLOR_NONE;
    protected int mDecreasingColor = ColorTemplate.COLOR_NONE;
    protected int mNeutralColor = ColorTemplate.COLOR_NONE;
    protected int mShadowColor = ColorTemplate.COLOR_NONE;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected void calcMinMaxY(CandleEntry e) {
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
    }

    public void setShadowWidth(float width) {
        mShadowWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    @Override
    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    @Override
    public int getShadowColor() {
        return mShadowColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    @Override
    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    @Override
    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    @Override
    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }
}
