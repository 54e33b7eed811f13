// MPAndroidChart stand-in (not served by any registry): the small text drawn in a chart's bottom-right corner.
package com.github.mikephil.charting.components;

/**
 * Text size stays at the 10dp default; MPAndroidChart's Description uses 8dp.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
