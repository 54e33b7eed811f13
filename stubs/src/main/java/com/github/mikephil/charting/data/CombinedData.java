// MPAndroidChart stand-in (not served by any registry): line, bar, candle, bubble and scatter data shown together.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds its set list from the line, bar, scatter, candle and bubble parts on every change, but
 * lacks the library's getDataByIndex, getDataSetByHighlight and getEntryForHighlight.
 */
public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;
    private ScatterData mScatterData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public List<BarLineScatterCandleBubbleData<?>> getAllData() {
        List<BarLineScatterCandleBubbleData<?>> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        if (mScatterData != null) data.add(mScatterData);
        if (mCandleData != null) data.add(mCandleData);
        if (mBubbleData != null) data.add(mBubbleData);
        return data;
    }

    /** The data sets of every part, rebuilt with the bounds. */
    @Override
    protected void calcMinMax() {
        if (mDataSets == null) mDataSets = new ArrayList<>();
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : data.getDataSets()) {
                mDataSets.add(set);
            }
        }
        super.calcMinMax();
    }

    @Override
    public void notifyDataChanged() {
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) data.notifyDataChanged();
        calcMinMax();
    }

    @Override
    public void clearValues() {
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) data.clearValues();
        calcMinMax();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }
}
