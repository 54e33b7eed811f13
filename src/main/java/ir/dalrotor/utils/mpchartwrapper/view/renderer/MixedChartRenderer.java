/*
 * Builds the list of sub-renderers for a combined chart, following the chart's draw order. For
 * each order entry it adds a renderer only when that kind of data exists. Lines get
 * LastPointLineRenderer, candles get CandleHighlightRenderer, and bars, bubbles and scatter get
 * the library's own renderers. The line renderer's last-point flag is copied from this renderer's
 * lastPointEnabled at build time.
 */
package ir.dalrotor.utils.mpchartwrapper.view.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import kotlin.jvm.internal.Intrinsics;

public final class MixedChartRenderer extends CombinedChartRenderer {
    /**
     * Read only when createRenderers runs, and copied into the line renderer it creates.
     */
    private boolean lastPointEnabled;

    public MixedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(animator, "animator");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
        this.lastPointEnabled = true;
        // Rebuilds the renderers after lastPointEnabled is set, so the line renderer receives the
        // value true.
        createRenderers();
    }

    public final boolean getLastPointEnabled() {
        return this.lastPointEnabled;
    }

    @Override
    // com.github.mikephil.charting.renderer.CombinedChartRenderer
    public void createRenderers() {
        // Clearing first makes each call a full rebuild rather than appending to earlier
        // renderers.
        this.mRenderers.clear();
        Chart chart = (Chart) this.mChart.get();
        // If the reference yields null or a chart that is not a CombinedChart, the list is left
        // empty.
        if (chart instanceof CombinedChart) {
            CombinedChart combinedChart = (CombinedChart) chart;
            CombinedChart.DrawOrder[] orders = combinedChart.getDrawOrder();
            Intrinsics.checkNotNullExpressionValue(orders, "orders");
            // Renderers are appended in the order getDrawOrder returns, so with order BAR, LINE,
            // CANDLE and no bar data the list holds the line renderer and then the candle
            // renderer.
            for (CombinedChart.DrawOrder order : orders) {
                // A switch on a null enum value throws NullPointerException, so null entries are
                // skipped.
                if (order == null) {
                    continue;
                }
                BarLineScatterCandleBubbleRenderer renderer = null;
                switch (order) {
                    case BAR:
                        if (combinedChart.getBarData() != null) {
                            // The chart is cast to each provider interface it implements, so every
                            // created renderer reads its data from the same chart.
                            renderer = new BarChartRenderer((BarDataProvider) chart, this.mAnimator, this.mViewPortHandler);
                            break;
                        }
                        break;
                    case LINE:
                        if (combinedChart.getLineData() != null) {
                            LastPointLineRenderer lastPointLineRenderer = new LastPointLineRenderer((LineDataProvider) chart, this.mAnimator, this.mViewPortHandler);
                            // Passes this renderer's flag on, so the line renderer's drawExtras
                            // decides whether to draw the marker.
                            lastPointLineRenderer.setLastPointEnabled(this.lastPointEnabled);
                            renderer = lastPointLineRenderer;
                            break;
                        }
                        break;
                    case CANDLE:
                        if (combinedChart.getCandleData() != null) {
                            renderer = new CandleHighlightRenderer((CandleDataProvider) chart, this.mAnimator, this.mViewPortHandler);
                            break;
                        }
                        break;
                    case BUBBLE:
                        if (combinedChart.getBubbleData() != null) {
                            renderer = new BubbleChartRenderer((BubbleDataProvider) chart, this.mAnimator, this.mViewPortHandler);
                            break;
                        }
                        break;
                    case SCATTER:
                        if (combinedChart.getScatterData() != null) {
                            renderer = new ScatterChartRenderer((ScatterDataProvider) chart, this.mAnimator, this.mViewPortHandler);
                            break;
                        }
                        break;
                    default:
                        break;
                }
                // Orders whose data is absent leave renderer null and add nothing.
                if (renderer != null) {
                    this.mRenderers.add(renderer);
                }
            }
        }
    }
}
