// MPAndroidChart stand-in (not served by any registry): one legend item.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public float formSize = Float.NaN;
    public int formColor;

    public LegendEntry() {
    }

    /**
     * MPAndroidChart's constructor also takes line width and dash effect.
     */
    public LegendEntry(String label, Legend.LegendForm form, float formSize, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formColor = formColor;
    }
}
