// AnyChart stand-in (not served by any registry): base of the charts an AnyChartView shows.
package com.anychart.core;

import com.anychart.AnyChartView;

import java.lang.ref.WeakReference;

public abstract class Chart {
    private WeakReference<AnyChartView> view;

    /** Called by the view that shows this chart. */
    public void attach(AnyChartView chartView) {
        view = new WeakReference<>(chartView);
    }

    /** Redraws the view showing this chart, if any. */
    protected void redraw() {
        AnyChartView v = view == null ? null : view.get();
        if (v != null) v.postInvalidate();
    }
}
