/*
 * Extends line rendering with a filled circle on the newest point, the last entry of the last line
 * data set. drawExtras runs drawLastPoint when lastPointEnabled is set and then the inherited
 * extras, so the standard circles are painted after the marker. drawLastPoint converts the entry's
 * x and animated y to pixels in a two-slot buffer reused on every call. It draws only when that
 * pixel lies inside the viewport.
 */
package ir.dalrotor.utils.mpchartwrapper.view.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class LastPointLineRenderer extends LineChartRenderer {
    /**
     * Source of the y phase that scales the marked point during animation.
     */
    private final ChartAnimator animator;
    private boolean lastPointEnabled;
    /**
     * Holds x then y, first as chart values and then, after the transform, as pixels.
     */
    private final float[] pointBuffer;

    public LastPointLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(animator, "animator");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
        this.animator = animator;
        this.lastPointEnabled = true;
        this.pointBuffer = new float[]{0.0f, 0.0f};
    }

    // Draws a circle on the last entry of the last data set.
    public final void drawLastPoint(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        // The inherited render paint is set to fill and recolored here, and those settings stay on
        // it after this method returns.
        Paint paint = this.mRenderPaint;
        paint.setStyle(Paint.Style.FILL);
        float phaseY = this.animator.getPhaseY();
        float[] buffer = this.pointBuffer;
        buffer[0] = 0.0f;
        buffer[1] = 0.0f;
        LineData lineData = this.mChart.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        if (dataSets == null || dataSets.isEmpty()) {
            return;
        }
        // Only the last set in the list is marked; if it is hidden or has no entries, nothing is
        // drawn.
        ILineDataSet iLineDataSet = dataSets.get(dataSets.size() - 1);
        if (!iLineDataSet.isVisible() || iLineDataSet.getEntryCount() == 0) {
            return;
        }
        // The fill uses the set's first circle color and the hole uses its hole color.
        paint.setColor(iLineDataSet.getCircleColor(0));
        this.mCirclePaintInner.setColor(iLineDataSet.getCircleHoleColor());
        Transformer transformer = this.mChart.getTransformer(iLineDataSet.getAxisDependency());
        this.mXBounds.set(this.mChart, iLineDataSet);
        float circleRadius = iLineDataSet.getCircleRadius();
        float circleHoleRadius = iLineDataSet.getCircleHoleRadius();
        // A hole is drawn only when enabled and its radius is above zero and below the circle's:
        // radius 4 with hole 2 gets a hole, hole 4 does not.
        boolean drawHole = iLineDataSet.isDrawCircleHoleEnabled() && circleHoleRadius < circleRadius && circleHoleRadius > 0.0f;
        Entry entryForIndex = iLineDataSet.getEntryForIndex(iLineDataSet.getEntryCount() - 1);
        if (entryForIndex == null) {
            return;
        }
        float[] valueBuffer = this.pointBuffer;
        valueBuffer[0] = entryForIndex.getX();
        this.pointBuffer[1] = entryForIndex.getY() * phaseY;
        transformer.pointValuesToPixel(this.pointBuffer);
        // Checks x against both viewport edges, then y; a point scrolled or zoomed out of view is
        // not drawn.
        if (this.mViewPortHandler.isInBoundsRight(this.pointBuffer[0]) && this.mViewPortHandler.isInBoundsLeft(this.pointBuffer[0])) {
            float[] pixelBuffer = this.pointBuffer;
            float pixelY = pixelBuffer[1];
            if (!this.mViewPortHandler.isInBoundsY(pixelY))
                return;
            float[] center = this.pointBuffer;
            c.drawCircle(center[0], center[1], circleRadius, this.mRenderPaint);
            if (drawHole) {
                float[] holeCenter = this.pointBuffer;
                c.drawCircle(holeCenter[0], holeCenter[1], circleHoleRadius, this.mCirclePaintInner);
            }
        }
    }

    public final boolean getLastPointEnabled() {
        return this.lastPointEnabled;
    }

    /**
     * Returns this for chaining; drawExtras reads the flag on each draw, so a change applies from
     * the next draw.
     */
    public final LastPointLineRenderer setLastPointEnabled(boolean enabled) {
        this.lastPointEnabled = enabled;
        return this;
    }

    @Override
    // com.github.mikephil.charting.renderer.LineChartRenderer
    public void drawExtras(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        if (getLastPointEnabled()) {
            drawLastPoint(c);
        }
        super.drawExtras(c);
    }
}
