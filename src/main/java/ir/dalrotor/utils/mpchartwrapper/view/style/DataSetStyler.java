/*
 * Applies the shared dataset style: each set plots on the right axis, value labels, icons and
 * highlighting are off, and line-like sets show only a thin vertical highlight line.
 */
package ir.dalrotor.utils.mpchartwrapper.view.style;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DataSetStyler {
    public final void styleDataSet(@NotNull BarLineScatterCandleBubbleDataSet<? extends Entry> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        // Plots against the right axis, the only axis that ChartStyle gives value labels.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setValueTextSize(10.0F);
        dataSet.setDrawValues(false);
        dataSet.setDrawIcons(false);
        dataSet.setHighlightEnabled(false);
        // Only line, scatter, candle and radar sets have highlight-indicator settings, so bar sets
        // skip this block.
        if (dataSet instanceof LineScatterCandleRadarDataSet) {
            LineScatterCandleRadarDataSet data = (LineScatterCandleRadarDataSet)dataSet;
            data.setDrawHorizontalHighlightIndicator(false);
            data.setDrawVerticalHighlightIndicator(true);
            data.setHighlightLineWidth(0.5F);
        }

    }
}
