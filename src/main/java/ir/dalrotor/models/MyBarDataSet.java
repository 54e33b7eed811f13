/*
 * Colours each bar by the sign of its Y value, provided the set has at least two colours.
 */
package ir.dalrotor.models;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The daily profit bars: a day with a profit (or none) takes the first colour, a day with a loss
 * the second.
 */
public class MyBarDataSet extends BarDataSet {

    public MyBarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public int getColor(int index) {
        // With fewer than two colours, it falls back to the library's per-index colour.
        if (getColors().size() < 2) return super.getColor(index);
        // Example: a day at -5 takes colour 1, and a day at 0 or at 12 takes colour 0.
        return getEntryForIndex(index).getY() < 0 ? getColors().get(1) : getColors().get(0);
    }
}
