// MPAndroidChart stand-in (not served by any registry): a candle data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends ILineScatterCandleRadarDataSet<CandleEntry> {
    float getShadowWidth();

    boolean getShadowColorSameAsCandle();

    int getShadowColor();

    int getIncreasingColor();

    int getDecreasingColor();

    int getNeutralColor();

    Paint.Style getIncreasingPaintStyle();

    Paint.Style getDecreasingPaintStyle();
}
