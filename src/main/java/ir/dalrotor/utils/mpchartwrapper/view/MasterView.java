/*
 * Rebuilds the price chart from the shared items on every render(). Each item i becomes a candle,
 * a close-price point and a highlight point at x = i. Its MetaInfo values become points on up to
 * three indicator line sets, labelled for the chosen indicator. The sets go into ChartStyle's
 * candle and line data, each group with a flag that is true only when it fits the current mode and
 * indicator. The combined data and a legend built from the newest item are then set on the chart.
 * The delegate changes the indicator and renders at once, but setMode only stores the mode.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import ir.dalrotor.utils.mpchartwrapper.model.InitItem;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.CandleDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.DataSetManager;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.LineDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.style.ChartStyle;
import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode;
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType;

import java.util.ArrayList;
import java.util.List;

/** The price chart: candles (or the close line) with moving averages or Bollinger bands over them. */
public class MasterView extends BaseKChart {
    /**
     * Colours of the first, second and third indicator line, indexed like the label arrays. The
     * field is package-private because MinorView colours its lines from the same table. Every
     * label array here and in MinorView has at most three names, so index l never passes 2.
     */
    static final int[] LINE_COLORS = {Color.rgb(242, 183, 5), Color.rgb(41, 182, 246), Color.rgb(171, 71, 188)};
    private static final String[] MA_LABELS = {"MA5", "MA10", "MA20"};
    private static final String[] BOLL_LABELS = {"UP", "MB", "DN"};

    /** Changes the indicator drawn over the prices. */
    public final class MasterViewDelegate {
        public void setMasterIndicator(MasterIndicatorType type) {
            indicator = type;
            render();
        }
    }

    private final MasterViewDelegate mMasterViewDelegate = new MasterViewDelegate();
    private MasterIndicatorType indicator = MasterIndicatorType.MA;
    private ChartMode mode = ChartMode.CANDLE;

    public MasterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MasterViewDelegate getMMasterViewDelegate() {
        return mMasterViewDelegate;
    }

    /**
     * Does not redraw: the new mode is read only by the next render(), so call render() afterwards
     * for the change to show.
     */
    public void setMode(ChartMode mode) {
        this.mode = mode;
    }

    @Override
    public void render() {
        ChartStyle style = getStyle();
        DataSetManager holder = style.getChartHolder();
        // Every set below is filled by appending entries, so the holder is cleared before any
        // entry of this pass is added.
        holder.clearAll();
        List<InitItem> items = getMBaseInit().getInitItems();
        CandleDataSetWrapper candles = holder.getOrCreateCandleSet("candle", null);
        LineDataSetWrapper closeLine = holder.getOrCreateLineSet("close", null);
        LineDataSetWrapper highlight = style.getHighlightChart();
        // NONE falls to the MA labels here. The MA sets are still filled, but legendEntries
        // returns an empty legend for NONE, and the MA group is passed false further down.
        LineDataSetWrapper[] lines = holder.createLineSets(indicator == MasterIndicatorType.BOLL ? BOLL_LABELS : MA_LABELS)
                .toArray(new LineDataSetWrapper[0]);
        for (int i = 0; i < items.size(); i++) {
            InitItem item = items.get(i);
            float close = item.getCandleEntry().getClose();
            candles.addEntry(new CandleEntry(i, item.getCandleEntry().getHigh(), item.getCandleEntry().getLow(),
                    item.getCandleEntry().getOpen(), close));
            closeLine.addEntry(new Entry(i, close));
            highlight.addEntry(new Entry(i, close));
            // values[l] lines up with lines[l]: index 0, 1, 2 is MA5, MA10, MA20, or UP, MB, DN
            // for BOLL. A NaN adds no point, but x stays the item index. So if ma[0] were NaN for
            // items 0 to 3, the MA5 line would start at x = 4, still over its own candle.
            float[] values = indicator == MasterIndicatorType.BOLL ? item.getMetaInfo().boll : item.getMetaInfo().ma;
            for (int l = 0; l < lines.length; l++) {
                if (!Float.isNaN(values[l])) lines[l].addEntry(new Entry(i, values[l]));
            }
        }
        candles.setIncreasingColor(style.getUpColor());
        candles.setDecreasingColor(style.getDownColor());
        // A candle whose close equals its open uses the up colour, the same as a rising one.
        candles.setNeutralColor(style.getUpColor());
        closeLine.setColor(style.getHighlightColor());
        for (int l = 0; l < lines.length; l++) lines[l].setColor(LINE_COLORS[l]);

        CandleData candleData = style.getCandleData();
        boolean showCandles = mode == ChartMode.CANDLE;
        // The contains() checks let render() run many times without adding the candle set twice or
        // removing it when it is absent. In TIMESHARING mode the candles leave the data and the
        // close line is passed true instead.
        if (showCandles && !candleData.contains(candles)) candleData.addDataSet(candles);
        if (!showCandles && candleData.contains(candles)) candleData.removeDataSet(candles);
        style.updateLineDataSets(new LineDataSet[]{closeLine}, !showCandles);
        // Each indicator group is passed true only when it is the current indicator, so with NONE
        // both get false. The highlight set is always passed true.
        style.updateLineDataSets(holder.createLineSets(MA_LABELS).toArray(new LineDataSet[0]), indicator == MasterIndicatorType.MA);
        style.updateLineDataSets(holder.createLineSets(BOLL_LABELS).toArray(new LineDataSet[0]), indicator == MasterIndicatorType.BOLL);
        style.updateLineDataSets(new LineDataSet[]{highlight}, true);

        CombinedData data = style.getCombinedData();
        data.setData(candleData);
        data.setData(style.getLineData());
        setData(data);
        // Built from the lines of this pass, so the legend labels always match the indicator just
        // drawn.
        getLegend().setCustom(legendEntries(items, lines));
        style.styleLegend(getLegend());
        notifyDataSetChanged();
        invalidate();
    }

    /** The indicator values of the newest item, one legend entry each. */
    private LegendEntry[] legendEntries(List<InitItem> items, LineDataSetWrapper[] lines) {
        // NONE or an empty item list gives an empty legend; the empty check also keeps
        // items.get(size - 1) from reading index -1.
        if (indicator == MasterIndicatorType.NONE || items.isEmpty()) return new LegendEntry[0];
        float[] values = indicator == MasterIndicatorType.BOLL ? items.get(items.size() - 1).getMetaInfo().boll
                : items.get(items.size() - 1).getMetaInfo().ma;
        List<LegendEntry> entries = new ArrayList<>();
        for (int l = 0; l < lines.length; l++) {
            // Each entry reads like "MA5: " followed by the newest value, formatted to the
            // BaseInit's precision. A NaN is passed on as null, so numFormat decides how a missing
            // value looks.
            entries.add(getStyle().createLegendEntry(LINE_COLORS[l],
                    lines[l].getLabel() + ": " + getStyle().numFormat(Float.isNaN(values[l]) ? null : values[l], getMBaseInit().getPrecision())));
        }
        return entries.toArray(new LegendEntry[0]);
    }
}
