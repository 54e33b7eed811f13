/*
 * A plain holder of five three-slot arrays that KChartHelper fills in place. The array references
 * are final, but their contents are public and writable.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

/**
 * The indicator values at one candle. A value is NaN where its window is not full yet.
 * ma: MA5, MA10, MA20; boll: upper, middle, lower; macd: DIF, DEA, histogram; kdj: K, D, J;
 * rsi: RSI6, RSI12, RSI24.
 */
public class MetaInfo {
    public final float[] ma = new float[3];
    public final float[] boll = new float[3];
    public final float[] macd = new float[3];
    public final float[] kdj = new float[3];
    public final float[] rsi = new float[3];
}
