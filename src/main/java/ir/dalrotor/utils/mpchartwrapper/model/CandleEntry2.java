/*
 * An immutable candle value: the five fields are set once in the constructor and only read
 * afterwards.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

/** One candle of the history: its time in seconds and its open, high, low and close. */
public class CandleEntry2 {
    private final long time;
    private final float open;
    private final float high;
    private final float low;
    private final float close;

    /**
     * The values are stored as given, with no check that low and high bound open and close.
     */
    public CandleEntry2(long time, float open, float high, float low, float close) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    public long getTime() {
        return time;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }
}
