/*
 * Draws one of three indicator groups from each item's MetaInfo, with x = the item index. Every
 * render() builds the line sets of all three groups and colours them from MasterView.LINE_COLORS.
 * It fills only the group that matches the current indicator, and passes each group to ChartStyle
 * with true only when it is shown. For MACD the third macd value also becomes one bar per item,
 * coloured by its sign. The delegate sets the indicator and renders immediately.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import ir.dalrotor.utils.mpchartwrapper.model.InitItem;
import ir.dalrotor.utils.mpchartwrapper.model.MetaInfo;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.BarDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.DataSetManager;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.LineDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.style.ChartStyle;
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType;

import java.util.ArrayList;
import java.util.List;

/** The indicator chart under the volume: MACD lines and histogram, KDJ or RSI lines. */
public class MinorView extends BaseKChart {
    /**
     * Row order matters: rows 0, 1, 2 are the MACD, KDJ and RSI groups, the same index that
     * values() and shown use.
     */
    private static final String[][] LABELS = {{"DIF", "DEA"}, {"K", "D", "J"}, {"RSI6", "RSI12", "RSI24"}};

    /** Changes the indicator this chart draws. */
    public final class MinorViewDelegate {
        public void setMinorIndicator(MinorIndicatorType type) {
            indicator = type;
            render();
        }
    }

    private final MinorViewDelegate mMinorViewDelegate = new MinorViewDelegate();
    private MinorIndicatorType indicator = MinorIndicatorType.MACD;

    public MinorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MinorViewDelegate getMMinorViewDelegate() {
        return mMinorViewDelegate;
    }

    /**
     * Set 0 reads macd, 1 reads kdj, and any other value reads rsi. render() calls it only with
     * the shown index, which is 0 to 2 at that point.
     */
    private static float[] values(MetaInfo meta, int set) {
        return set == 0 ? meta.macd : set == 1 ? meta.kdj : meta.rsi;
    }

    @Override
    public void render() {
        ChartStyle style = getStyle();
        DataSetManager holder = style.getChartHolder();
        holder.clearAll();
        // Maps the indicator to its LABELS row, e.g. KDJ gives 1. NONE gives -1, so no line group
        // matches and the histogram gets no bars.
        int shown = indicator == MinorIndicatorType.MACD ? 0 : indicator == MinorIndicatorType.KDJ ? 1 : indicator == MinorIndicatorType.RSI ? 2 : -1;
        List<InitItem> items = getMBaseInit().getInitItems();
        BarDataSetWrapper histogram = holder.getOrCreateBarSet("MACD", null);
        List<Integer> colors = new ArrayList<>();
        for (int set = 0; set < LABELS.length; set++) {
            List<LineDataSetWrapper> lines = holder.createLineSets(LABELS[set]);
            for (int l = 0; l < lines.size(); l++) {
                lines.get(l).setColor(MasterView.LINE_COLORS[l]);
                if (set == shown) {
                    for (int i = 0; i < items.size(); i++) {
                        float v = values(items.get(i).getMetaInfo(), set)[l];
                        // A NaN leaves a gap at x = i rather than a point, so each line may start
                        // later than the first item.
                        if (!Float.isNaN(v)) lines.get(l).addEntry(new Entry(i, v));
                    }
                }
            }
            style.updateLineDataSets(lines.toArray(new LineDataSet[0]), set == shown);
        }
        if (shown == 0) {
            for (int i = 0; i < items.size(); i++) {
                // macd[2] is the histogram value. Zero counts as up, so a bar of 0.0 takes the up
                // colour and -0.3 the down colour.
                float bar = items.get(i).getMetaInfo().macd[2];
                histogram.addEntry(new BarEntry(i, bar));
                colors.add(bar >= 0 ? style.getUpColor() : style.getDownColor());
            }
        }
        // When nothing was added, the colour list stays empty and setColors is not called.
        if (!colors.isEmpty()) histogram.setColors(colors);
        style.updateBarDataSets(new BarDataSet[]{histogram}, shown == 0);
        CombinedData data = style.getCombinedData();
        data.setData(style.getBarData());
        data.setData(style.getLineData());
        setData(data);
        // The legend title is the enum name, e.g. "RSI", or an empty string for NONE.
        getLegend().setCustom(style.createLegendEntries(shown < 0 ? "" : indicator.name()));
        style.styleLegend(getLegend());
        notifyDataSetChanged();
        invalidate();
    }
}
