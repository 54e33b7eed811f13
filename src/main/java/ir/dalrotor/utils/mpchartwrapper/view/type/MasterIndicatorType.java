/*
 * Chooses MasterView's line labels and MetaInfo array; MA is the default.
 */
package ir.dalrotor.utils.mpchartwrapper.view.type;

/** The indicator drawn over the prices: moving averages (5, 10, 20), Bollinger bands, or none. */
public enum MasterIndicatorType {
    MA,
    BOLL,
    NONE
}
