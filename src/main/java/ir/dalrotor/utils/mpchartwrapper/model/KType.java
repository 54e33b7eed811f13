/*
 * Chart periods, each with a numeric id and the label shown in the period popup.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

/**
 * A candle period of the in-app chart. The id picks the history resolution (see MarketActivity):
 * 1 is the time-sharing line, 2..13 run from one minute to three days.
 */
public enum KType {
    /**
     * Declaration order is the order in which KViewTypePop lists the periods. Only K_TIMESHARE
     * switches the chart to a line.
     */
    K_TIMESHARE(1, "Line"),
    K_1M(2, "1m"),
    K_5M(3, "5m"),
    K_15M(4, "15m"),
    K_30M(5, "30m"),
    K_1H(6, "1h"),
    K_3H(7, "3h"),
    K_4H(8, "4h"),
    K_6H(9, "6h"),
    K_12H(10, "12h"),
    K_1D(11, "1D"),
    K_2D(12, "2D"),
    K_3D(13, "3D");

    private final int typeId;
    private final String title;

    KType(int typeId, String title) {
        this.typeId = typeId;
        this.title = title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }
}
