/*
 * Draws the highlight crosshair for candlestick data at the candle's closing price. For each
 * highlight, drawHighlighted looks up the data set and its entry. It converts the entry's x and
 * animated close to pixels through the set's axis transformer, stores that pixel on the highlight
 * and draws the highlight lines there.
 */
package ir.dalrotor.utils.mpchartwrapper.view.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

import kotlin.jvm.internal.Intrinsics;

public final class CandleHighlightRenderer extends CandleStickChartRenderer {
    public CandleHighlightRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(animator, "animator");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
    }

    @Override
    // com.github.mikephil.charting.renderer.CandleStickChartRenderer, com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer, com.github.mikephil.charting.renderer.DataRenderer
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(indices, "indices");
        ChartData candleData = this.mChart.getCandleData();
        for (Highlight highlight : indices) {
            // The highlight's data set index selects the set; a missing set or one with
            // highlighting disabled is skipped.
            ICandleDataSet set = (ICandleDataSet) candleData.getDataSetByIndex(highlight.getDataSetIndex());
            if (set != null && set.isHighlightEnabled()) {
                // Finds the entry at the highlight's x, using its y to choose among candidates;
                // only entries inside the visible x range get lines.
                CandleEntry e = set.getEntryForXValue(highlight.getX(), highlight.getY());
                if (isInBoundsX(e, set)) {
                    // The close is scaled by the animation phase, so a close of 100 at phaseY 0.5
                    // is placed at the value 50.
                    MPPointD pix = this.mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), ((float) e.getClose()) * this.mAnimator.getPhaseY());
                    float x = (float) pix.x;
                    float y = (float) pix.y;
                    // Stores the pixel on the highlight so anything reading its draw position uses
                    // the same point as the lines.
                    highlight.setDraw(x, y);
                    drawHighlightLines(canvas, x, y, set);
                }
            }
        }
    }
}
