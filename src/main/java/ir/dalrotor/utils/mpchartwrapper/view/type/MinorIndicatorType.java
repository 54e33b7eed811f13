/*
 * MinorView maps MACD, KDJ and RSI to LABELS rows 0–2; NONE draws nothing.
 */
package ir.dalrotor.utils.mpchartwrapper.view.type;

/** The indicator drawn under the volume: MACD (12, 26, 9), KDJ (9, 3, 3), RSI (6, 12, 24), or none. */
public enum MinorIndicatorType {
    MACD,
    KDJ,
    RSI,
    NONE
}
