/*
 * Stacks three charts vertically in a 3:1:1 height split and gives them one shared BaseInit, so a
 * single item list feeds all three. setData rebuilds that list from candles using the current mode
 * and indicators, redraws, and can then reset zoom, scroll to the newest candles and animate.
 * Whenever one chart's viewport changes, its touch matrix is copied to the other two so they pan
 * and zoom as one. A centred text over the charts serves as the loading state, and its visibility
 * is what isLoading reports.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dalrotor.utils.mpchartwrapper.KChartHelper;
import ir.dalrotor.utils.mpchartwrapper.model.BaseInit;
import ir.dalrotor.utils.mpchartwrapper.model.CandleEntry2;
import ir.dalrotor.utils.mpchartwrapper.model.ConfigInfo;
import ir.dalrotor.utils.mpchartwrapper.model.KType;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;
import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode;
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType;
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType;

import java.util.List;

/**
 * The market screen's in-app candle chart: prices (MasterView) over volume (VolView) over an
 * indicator (MinorView), scrolled and zoomed together, with a loading text on top. All three show
 * the same items, one per candle, at x = 0, 1, 2...
 */
public class KChartView extends FrameLayout {
    /** Candles shown at once after new data arrives. */
    static final int VISIBLE_CANDLES = 60;

    /**
     * This one instance is shared by all three charts. setData and clearData change its list in
     * place rather than replacing it, which keeps all three charts on the same items.
     */
    private final BaseInit baseInit = new BaseInit();
    private final MasterView masterView;
    private final VolView volView;
    private final MinorView minorView;
    private final TextView loadingText;
    private ChartMode mode = ChartMode.CANDLE;
    private MasterIndicatorType masterIndicator = KChartHelper.defaultMasterIndicator();
    private MinorIndicatorType minorIndicator = KChartHelper.defaultMinorIndicator();
    private String pairLabel = "";

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        masterView = new MasterView(context, null);
        volView = new VolView(context, null);
        minorView = new MinorView(context, null);
        BaseKChart[] charts = {masterView, volView, minorView};
        // Heights are 0 with weights 3, 1 and 1, so the price chart takes 3/5 of the column and
        // volume and indicator 1/5 each.
        float[] weights = {3f, 1f, 1f};
        for (int i = 0; i < charts.length; i++) {
            BaseKChart chart = charts[i];
            chart.setMBaseInit(baseInit);
            chart.setOnViewportChanged(() -> syncViewports(chart));
            column.addView(chart, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, weights[i]));
        }
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setVisibility(View.GONE);
        // Added after the column, so it is drawn on top of the charts.
        addView(loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public MasterView getMasterView() {
        return masterView;
    }

    public VolView getVolView() {
        return volView;
    }

    public MinorView getMinorView() {
        return minorView;
    }

    public String getPairLabel() {
        return pairLabel;
    }

    /** Settings for the next data: price decimals, line or candles, the two indicators and the pair. */
    public void configure(int precision, ChartMode mode, MasterIndicatorType master, MinorIndicatorType minor, String pairLabel) {
        // These settings are only stored and passed to the views. Existing items keep the
        // ConfigInfo they were built with until setData runs again.
        baseInit.setPrecision(precision);
        this.mode = mode;
        this.masterIndicator = master;
        this.minorIndicator = minor;
        this.pairLabel = pairLabel;
        masterView.setMode(mode);
        masterView.getMMasterViewDelegate().setMasterIndicator(master);
        minorView.getMMinorViewDelegate().setMinorIndicator(minor);
    }

    /** The time-sharing type draws the close line; every other type draws candles. */
    public void applyKType(KType kType) {
        // Only the mode changes. The items are redrawn but not rebuilt, so their ConfigInfo still
        // holds the mode from the last setData.
        mode = kType == KType.K_TIMESHARE ? ChartMode.TIMESHARING : ChartMode.CANDLE;
        masterView.setMode(mode);
        renderAll();
    }

    public void showLoading(String text) {
        loadingText.setText(text);
        loadingText.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingText.setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return loadingText.getVisibility() == View.VISIBLE;
    }

    public String getLoadingText() {
        return loadingText.getText().toString();
    }

    /**
     * Shows these candles (volumes[i] with candles[i]). scrollToLatest zooms to the newest
     * VISIBLE_CANDLES candles; keepZoom leaves the zoom as it was; animate replays the drawing.
     */
    public void setData(List<CandleEntry2> candles, List<Float> volumes, boolean scrollToLatest, boolean keepZoom, boolean animate) {
        // Cleared and refilled in place, so the shared list stays the one the charts hold.
        baseInit.getInitItems().clear();
        baseInit.getInitItems().addAll(KChartHelper.buildItems(candles, volumes, new ConfigInfo(mode, masterIndicator, minorIndicator)));
        renderAll();
        if (!keepZoom) {
            for (BaseKChart chart : charts()) chart.fitScreen();
        }
        if (scrollToLatest) {
            // The zoom needs the charts' sizes, so before the first layout it waits for it.
            int count = candles.size();
            if (masterView.getWidth() > 0) zoomToLatest(count); else post(() -> zoomToLatest(count));
        }
        if (animate) masterView.animateX(500);
    }

    private void zoomToLatest(int count) {
        for (BaseKChart chart : charts()) {
            chart.setVisibleXRangeMaximum(VISIBLE_CANDLES);
            // With 200 candles, each chart shows at most 60 and starts at x = 140. With 40 candles
            // it starts at 0.
            chart.moveViewToX(Math.max(0, count - VISIBLE_CANDLES));
        }
    }

    public int getItemCount() {
        return baseInit.getInitItems().size();
    }

    /** Scrolls so that the item at x is at the left edge. */
    public void scrollToEntry(float x) {
        for (BaseKChart chart : charts()) chart.moveViewToX(x);
    }

    /** Removes every item. */
    public void clearData() {
        baseInit.getInitItems().clear();
        for (BaseKChart chart : charts()) chart.clear();
    }

    /** Redraws the three charts. */
    public void refreshView() {
        for (BaseKChart chart : charts()) chart.invalidate();
    }

    /**
     * True while the chart holds just the first history page (previousSize items) and its newest
     * candle is in view, so reloading the history loses nothing the user is looking at.
     */
    public boolean shouldRefresh(int previousSize) {
        int count = getItemCount();
        // For example, with previousSize 200 and 200 items this is true once the highest visible x
        // reaches 199. After older pages are added the count differs, so it is false.
        return count > 0 && count == previousSize && masterView.getHighestVisibleX() >= count - 1;
    }

    /** True when the oldest item is in view. */
    public boolean isAtLeftEdge() {
        // The first item sits at x = 0, so a lowest visible x of up to half a candle still counts
        // as showing it.
        return getItemCount() > 0 && masterView.getLowestVisibleX() <= 0.5f;
    }

    private BaseKChart[] charts() {
        // A new array on each call, in the layout order master, volume, minor.
        return new BaseKChart[]{masterView, volView, minorView};
    }

    private void renderAll() {
        for (BaseKChart chart : charts()) chart.render();
    }

    /** The other charts take the zoom and scroll of the one that moved. */
    private void syncViewports(BaseKChart moved) {
        for (BaseKChart chart : charts()) {
            if (chart != moved) {
                // The moved chart's matrix is copied for each receiver, so no two charts share one
                // Matrix object.
                chart.getViewPortHandler().refresh(new Matrix(moved.getViewPortHandler().getMatrixTouch()), chart, true);
            }
        }
    }
}
