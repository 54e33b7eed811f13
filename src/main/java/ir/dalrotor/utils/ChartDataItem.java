/*
 * Builds tree-map rows for AnyChart: the two-argument constructor makes a group row with only id
 * and parent, and the four-argument one adds size and value for a tile.
 */
package ir.dalrotor.utils;

import com.anychart.chart.common.dataentry.DataEntry;

/**
 * One row of a tree map: its id (x), the id of its parent row, and for a tile its size and the
 * value it shows.
 */
public class ChartDataItem extends DataEntry {
    public ChartDataItem(String x, String parent, Number size, Number value) {
        this(x, parent);
        setValue("size", size);
        setValue("value", value);
    }

    public ChartDataItem(String x, String parent) {
        setValue("id", x);
        setValue("parent", parent);
    }
}
