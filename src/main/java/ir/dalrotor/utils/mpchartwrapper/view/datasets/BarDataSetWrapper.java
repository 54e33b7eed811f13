/*
 * A bar data set that takes the shared DataSetStyler look as soon as it is built and finds entries
 * by plain list lookup.
 */
package ir.dalrotor.utils.mpchartwrapper.view.datasets;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import ir.dalrotor.utils.mpchartwrapper.view.style.DataSetStyler;

public final class BarDataSetWrapper extends BarDataSet {
    public BarDataSetWrapper(List<? extends BarEntry> yValue, String label) {
        super((List<BarEntry>) yValue, label);
        applyStyle();

    }
    private final void applyStyle() {
        new DataSetStyler().styleDataSet(this);
    }
    @Override
    public int getEntryIndex(BarEntry e) {
        // Uses List.indexOf, so it returns the first position whose entry equals e, or -1 when
        // there is none.
        return this.mValues.indexOf(e);
    }
}
