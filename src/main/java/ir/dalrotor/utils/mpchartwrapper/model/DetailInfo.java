/*
 * Immutable per-candle figures from KChartHelper.buildItems. Volume is as given or 0, change is
 * close minus open, and the percent is change / open * 100, or 0 when open is 0.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

/** What one candle did: its volume, its change from open to close, and that change in percent. */
public class DetailInfo {
    private final float volume;
    private final float change;
    private final float changePercent;

    public DetailInfo(float volume, float change, float changePercent) {
        this.volume = volume;
        this.change = change;
        this.changePercent = changePercent;
    }

    public float getVolume() {
        return volume;
    }

    public float getChange() {
        return change;
    }

    public float getChangePercent() {
        return changePercent;
    }
}
