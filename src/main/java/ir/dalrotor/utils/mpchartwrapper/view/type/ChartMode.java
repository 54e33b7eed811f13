/*
 * Read by MasterView.render(); CANDLE is the default there.
 */
package ir.dalrotor.utils.mpchartwrapper.view.type;

/** How the main chart shows prices: a close-price line (time-sharing) or candles. */
public enum ChartMode {
    TIMESHARING,
    CANDLE
}
