// AnyChart stand-in (not served by any registry): the look of points in one state (e.g. hovered).
package com.anychart.core;

public class StateSettings {
    private String fillColor;
    private Number fillOpacity;

    public StateSettings fill(String color, Number opacity) {
        fillColor = color;
        fillOpacity = opacity;
        return this;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Number getFillOpacity() {
        return fillOpacity;
    }
}
