// AnyChart stand-in (not served by any registry): a tree map chart: rows naming their parent, sized by "size" (or "value").
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.StateSettings;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.core.ui.Tooltip;
import com.anychart.enums.SelectionMode;
import com.anychart.enums.TreeFillingMethod;

import java.util.ArrayList;
import java.util.List;

public class TreeMap extends Chart {
    private final List<DataEntry> data = new ArrayList<>();
    private final LabelsFactory labels = new LabelsFactory();
    private final LabelsFactory headers = new LabelsFactory();
    private final Tooltip tooltip = new Tooltip();
    private final StateSettings hovered = new StateSettings();
    private final float[] padding = new float[4];
    private Number maxDepth = 1;
    private SelectionMode selectionMode = SelectionMode.SINGLE_SELECT;
    private boolean autoRedraw = true;

    public void autoRedraw() {
        autoRedraw = true;
    }

    /** Replaces the rows and redraws. */
    public TreeMap data(List<DataEntry> rows, TreeFillingMethod fillMethod) {
        // The fill method is ignored, so rows are always read as a table that names parents, even
        // where AnyChart would read AS_TREE data as nested.
        data.clear();
        data.addAll(rows);
        if (autoRedraw) redraw();
        return this;
    }

    public List<DataEntry> getData() {
        return data;
    }

    public LabelsFactory headers() {
        return headers;
    }

    public StateSettings hovered() {
        return hovered;
    }

    public LabelsFactory labels() {
        return labels;
    }

    /**
     * This value is only kept, and the view draws every leaf at any depth.
     */
    public TreeMap maxDepth(Number value) {
        maxDepth = value;
        return this;
    }

    /** Top, right, bottom, left, in pixels. */
    public TreeMap padding(Number top, Number right, Number bottom, Number left) {
        padding[0] = top.floatValue();
        padding[1] = right.floatValue();
        padding[2] = bottom.floatValue();
        padding[3] = left.floatValue();
        return this;
    }

    public float[] getPadding() {
        return padding;
    }

    public TreeMap selectionMode(SelectionMode value) {
        selectionMode = value;
        return this;
    }

    public Tooltip tooltip() {
        return tooltip;
    }
}
