/*
 * A candlestick data set that applies the shared styler and then its own candle settings:
 * highlighting with a horizontal line, shadows in the candle's color at width 1, and filled bodies
 * for both rising and falling candles.
 */
package ir.dalrotor.utils.mpchartwrapper.view.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

import ir.dalrotor.utils.mpchartwrapper.view.style.DataSetStyler;

public final class CandleDataSetWrapper extends CandleDataSet {
  public CandleDataSetWrapper(List<? extends CandleEntry> yValue, String label) {
    super((List<CandleEntry>) yValue, label);
    applyStyle();
  }
  private void applyStyle() {
    // Runs first so that the candle-specific settings below take precedence over anything the
    // shared styler sets.
    new DataSetStyler().styleDataSet(this);
    setHighlightEnabled(true);
    setDrawHorizontalHighlightIndicator(true);
    setShadowColorSameAsCandle(true);
    setShadowWidth(1.0f);
    setDecreasingPaintStyle(Paint.Style.FILL);
    setIncreasingPaintStyle(Paint.Style.FILL);
  }
  @Override
  public int getEntryIndex(CandleEntry e) {
    return this.mValues.indexOf(e);
  }

  }
