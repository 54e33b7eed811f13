// MPAndroidChart stand-in (not served by any registry): base of the renderers for x/y charts; knows the visible entry range.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Empty for every renderer in this stub; in MPAndroidChart the bar renderer builds its bar
     * buffers in initBuffers.
     */
    @Override
    public void initBuffers() {
    }

    /** True when the entry is within the part of the set the x animation has revealed. */
    @SuppressWarnings("unchecked")
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        if (e == null) return false;
        float entryIndex = set.getEntryIndex(e);
        return entryIndex >= 0 && entryIndex < set.getEntryCount() * mAnimator.getPhaseX();
    }

    /** Draws each entry's point label above it, when the set draws values. */
    protected void drawPointValues(Canvas c, BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet<?> set) {
        if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) return;
        applyValueTextStyle(set);
        Transformer t = chart.getTransformer(set.getAxisDependency());
        mXBounds.set(chart, set);
        for (int i = mXBounds.min; i <= mXBounds.max; i++) {
            Entry e = set.getEntryForIndex(i);
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            t.pointValuesToPixel(p);
            if (!mViewPortHandler.isInBoundsX(p[0])) continue;
            drawValue(c, set.getValueFormatter().getPointLabel(e), p[0], p[1] - mValuePaint.getTextSize() / 2f, set.getValueTextColor(i));
        }
    }

    /** The indices of the first and last entries inside the visible x range (one more each side). */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        /**
         * MPAndroidChart finds min and max with getEntryForXValue rounding down and up, then sets
         * range to (max - min) times phaseX, and its loops end at min + range. This stub scans
         * linearly, caps max at the first ceil(count × phaseX) entries and sets range to max -
         * min.
         */
        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            int first = count;
            int last = -1;
            for (int i = 0; i < count; i++) {
                float x = dataSet.getEntryForIndex(i).getX();
                if (x >= low && first == count) first = i;
                if (x <= high) last = i;
            }
            min = Math.max(0, first - 1);
            max = Math.min(count - 1, last + 1);
            max = Math.min(max, (int) Math.ceil(count * mAnimator.getPhaseX()) - 1);
            range = max - min;
        }
    }
}
