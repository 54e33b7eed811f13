/*
 * Draws one volume bar per item at x = the item index. Each render() rebuilds a single "VOL" bar
 * set, hands it to ChartStyle's bar data, and sets that bar data as the only content of the
 * combined chart. Each bar takes the up or down colour from the sign of the item's change.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;

import ir.dalrotor.utils.mpchartwrapper.model.InitItem;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.BarDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.style.ChartStyle;

import java.util.ArrayList;
import java.util.List;

/** The volume chart: one bar per candle, in the candle's up or down colour. */
public class VolView extends BaseKChart {
    public VolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void render() {
        ChartStyle style = getStyle();
        style.getChartHolder().clearAll();
        BarDataSetWrapper bars = style.getChartHolder().getOrCreateBarSet("VOL", null);
        List<Integer> colors = new ArrayList<>();
        List<InitItem> items = getMBaseInit().getInitItems();
        for (int i = 0; i < items.size(); i++) {
            InitItem item = items.get(i);
            bars.addEntry(new BarEntry(i, item.getDetailInfo().getVolume()));
            // A change of exactly 0 counts as up, so an unchanged candle's bar gets the up colour.
            colors.add(item.getDetailInfo().getChange() >= 0 ? style.getUpColor() : style.getDownColor());
        }
        // Skipped when there are no items, so an empty list is never passed to setColors.
        if (!colors.isEmpty()) bars.setColors(colors);
        style.updateBarDataSets(new BarDataSet[]{bars}, true);
        CombinedData data = style.getCombinedData();
        data.setData(style.getBarData());
        setData(data);
        getLegend().setCustom(style.createLegendEntries("VOL"));
        style.styleLegend(getLegend());
        notifyDataSetChanged();
        invalidate();
    }
}
