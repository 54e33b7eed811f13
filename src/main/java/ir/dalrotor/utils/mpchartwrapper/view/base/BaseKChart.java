/*
 * Holds what the price, volume and minor charts share: the BaseInit whose items render() reads,
 * and one ChartStyle created and applied to the chart in the constructor. It also holds an
 * optional listener that runs when the viewport moves. Subclasses implement render(), and reset()
 * empties values and highlights while keeping the sets.
 */
package ir.dalrotor.utils.mpchartwrapper.view.base;

import android.content.Context;
import android.util.AttributeSet;

import ir.dalrotor.utils.mpchartwrapper.model.BaseInit;
import ir.dalrotor.utils.mpchartwrapper.view.style.ChartStyle;

/**
 * One chart of the in-app candle chart (prices, volume or the minor indicator). It shares its
 * BaseInit with the other charts, is styled by ChartStyle, and rebuilds its data sets in render().
 */
public abstract class BaseKChart extends BaseCombinedChart {
    /**
     * Replaced through setMBaseInit. render() reads whichever instance is set when it runs, so
     * swapping it does not redraw by itself.
     */
    private BaseInit mBaseInit = new BaseInit();
    private final ChartStyle style;
    private Runnable onViewportChanged;

    public BaseKChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        style = new ChartStyle(this) {
        };
        // Runs once per chart, right after the style is built, before any render().
        style.configureChart();
    }

    public final BaseInit getMBaseInit() {
        return mBaseInit;
    }

    public final void setMBaseInit(BaseInit baseInit) {
        mBaseInit = baseInit;
    }

    public final ChartStyle getStyle() {
        return style;
    }

    /** Builds the data sets from the items and redraws. */
    public abstract void render();

    /** Drops every value and highlight, keeping the data sets and the zoom. */
    public void reset() {
        style.getChartHolder().clearAll();
        style.getCombinedData().clearValues();
        // The false argument clears the highlight without calling the chart's selection listener.
        highlightValue(null, false);
        refreshData();
    }

    /** Called after a drag or pinch moved this chart's viewport. */
    public final void setOnViewportChanged(Runnable listener) {
        onViewportChanged = listener;
    }

    public final void dispatchViewportChanged() {
        // With no listener set, a viewport move is not passed on to anything.
        if (onViewportChanged != null) {
            onViewportChanged.run();
        }
    }
}
