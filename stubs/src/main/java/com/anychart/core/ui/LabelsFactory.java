// AnyChart stand-in (not served by any registry): label settings (the format is a chart-side script; the stand-in view draws plain text).
package com.anychart.core.ui;

public class LabelsFactory {
    private boolean useHtml;
    private String fontColor = "#000000";
    private Number fontSize = 12;
    private String format;

    /**
     * This value is only kept; the view draws plain text where AnyChart would render HTML labels.
     */
    public LabelsFactory useHtml(Boolean value) {
        useHtml = Boolean.TRUE.equals(value);
        return this;
    }

    public LabelsFactory fontColor(String value) {
        fontColor = value;
        return this;
    }

    public LabelsFactory fontSize(Number value) {
        fontSize = value;
        return this;
    }

    public LabelsFactory format(String value) {
        format = value;
        return this;
    }

    public String getFontColor() {
        return fontColor;
    }

    public Number getFontSize() {
        return fontSize;
    }

    public String getFormat() {
        return format;
    }
}
