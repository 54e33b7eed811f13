// AnyChart stand-in (not served by any registry): tooltip settings (kept, not shown by the stand-in view).
package com.anychart.core.ui;

public class Tooltip {
    private Number fontSize = 12;
    private String format;
    private String titleFormat;
    private Number hideDelay = 0;
    private Number offsetX = 10;

    public Tooltip fontSize(Number value) {
        fontSize = value;
        return this;
    }

    public Tooltip format(String value) {
        format = value;
        return this;
    }

    public Tooltip titleFormat(String value) {
        titleFormat = value;
        return this;
    }

    public Tooltip hideDelay(Number value) {
        hideDelay = value;
        return this;
    }

    public Tooltip offsetX(Number value) {
        offsetX = value;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public String getTitleFormat() {
        return titleFormat;
    }
}
