/*
 * Holds chart candles as six parallel lists, where index i of every list together describes candle
 * i. The constructor keeps the given lists themselves and each getter hands back that same list,
 * so edits made through a getter change the model.
 */
package ir.dalrotor.models;

import java.util.ArrayList;

/**
 * Candles of a chart as parallel series, one entry per candle: open time, open, high, low, close
 * and volume.
 */
public class CandleDataModel {

    /**
     * Open times as longs; the other five lists must be just as long, since nothing here checks
     * that their lengths match.
     */
    private final ArrayList<Long> time;
    private final ArrayList<Float> open;
    private final ArrayList<Float> high;
    private final ArrayList<Float> low;
    private final ArrayList<Float> close;
    private final ArrayList<Float> volume;

    public CandleDataModel(ArrayList<Long> time, ArrayList<Float> open, ArrayList<Float> high,
                           ArrayList<Float> low, ArrayList<Float> close, ArrayList<Float> volume) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    public ArrayList<Long> getTime() {
        return time;
    }

    public ArrayList<Float> getOpen() {
        return open;
    }

    public ArrayList<Float> getHigh() {
        return high;
    }

    public ArrayList<Float> getLow() {
        return low;
    }

    public ArrayList<Float> getClose() {
        return close;
    }

    public ArrayList<Float> getVolume() {
        return volume;
    }
}
