// AnyChart stand-in (not served by any registry): remembers the chart view charts are being built for.
package com.anychart;

public class APIlib {
    private static final APIlib instance = new APIlib();
    private AnyChartView activeView;

    public static APIlib getInstance() {
        return instance;
    }

    public void setActiveAnyChartView(AnyChartView view) {
        activeView = view;
    }

    public AnyChartView getActiveAnyChartView() {
        return activeView;
    }
}
