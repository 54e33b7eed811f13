/*
 * Turns candles into chart items in two passes. First it copies close, high and low into arrays
 * and computes moving averages, Bollinger bands, MACD, KDJ and RSI for every index. Then it pairs
 * each candle with its volume, its open-to-close change and those indicator values. Every window
 * ends at the current candle, so each value depends only on that candle and earlier ones. All
 * items share the one ConfigInfo passed in.
 */
package ir.dalrotor.utils.mpchartwrapper;

import ir.dalrotor.utils.mpchartwrapper.model.CandleEntry2;
import ir.dalrotor.utils.mpchartwrapper.model.ConfigInfo;
import ir.dalrotor.utils.mpchartwrapper.model.DetailInfo;
import ir.dalrotor.utils.mpchartwrapper.model.InitItem;
import ir.dalrotor.utils.mpchartwrapper.model.MetaInfo;
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType;
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType;

import java.util.ArrayList;
import java.util.List;

/** The in-app chart's default indicators, and the items (with indicator values) built from candles. */
public final class KChartHelper {
    private KChartHelper() {
    }

    public static MasterIndicatorType defaultMasterIndicator() {
        return MasterIndicatorType.MA;
    }

    public static MinorIndicatorType defaultMinorIndicator() {
        return MinorIndicatorType.MACD;
    }

    /** One item per candle; volumes[i] belongs to candles[i] (0 where missing). */
    public static List<InitItem> buildItems(List<CandleEntry2> candles, List<Float> volumes, ConfigInfo config) {
        int n = candles.size();
        float[] close = new float[n];
        float[] high = new float[n];
        float[] low = new float[n];
        for (int i = 0; i < n; i++) {
            close[i] = candles.get(i).getClose();
            high[i] = candles.get(i).getHigh();
            low[i] = candles.get(i).getLow();
        }
        MetaInfo[] meta = new MetaInfo[n];
        for (int i = 0; i < n; i++) {
            meta[i] = new MetaInfo();
            // These are windows of 5, 10 and 20 closes ending at i. With 12 candles, MA5 starts at
            // index 4 and MA10 at index 9, while MA20 stays NaN throughout.
            meta[i].ma[0] = average(close, i, 5);
            meta[i].ma[1] = average(close, i, 10);
            meta[i].ma[2] = average(close, i, 20);
            // The bands use the 20-close mean and its population standard deviation (the sum is
            // divided by 20, not 19), placed two deviations either side. They are NaN until index
            // 19.
            float mid = average(close, i, 20);
            float deviation = deviation(close, i, 20, mid);
            meta[i].boll[0] = mid + 2 * deviation;
            meta[i].boll[1] = mid;
            meta[i].boll[2] = mid - 2 * deviation;
        }
        fillMacd(close, meta);
        fillKdj(close, high, low, meta);
        fillRsi(close, meta);
        List<InitItem> items = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            CandleEntry2 c = candles.get(i);
            // A volume list shorter than the candle list, or a null entry in it, gives 0 for that
            // candle.
            float volume = i < volumes.size() && volumes.get(i) != null ? volumes.get(i) : 0f;
            float change = c.getClose() - c.getOpen();
            // A zero open gives 0% instead of dividing by zero. Open 200 and close 210 give a
            // change of 10 and 5%.
            float percent = c.getOpen() == 0f ? 0f : change / c.getOpen() * 100f;
            items.add(new InitItem(c, config, new DetailInfo(volume, change, percent), meta[i]));
        }
        return items;
    }

    /** The mean of the period values ending at i, or NaN before the period is full. */
    private static float average(float[] values, int i, int period) {
        if (i + 1 < period) return Float.NaN;
        float sum = 0f;
        for (int j = i - period + 1; j <= i; j++) sum += values[j];
        return sum / period;
    }

    private static float deviation(float[] values, int i, int period, float mean) {
        // A NaN mean means the window was short, so the deviation, and with it both outer bands,
        // are NaN too.
        if (Float.isNaN(mean)) return Float.NaN;
        float sum = 0f;
        for (int j = i - period + 1; j <= i; j++) sum += (values[j] - mean) * (values[j] - mean);
        return (float) Math.sqrt(sum / period);
    }

    /** DIF = EMA12 - EMA26, DEA = EMA9 of DIF, histogram = 2 * (DIF - DEA). */
    private static void fillMacd(float[] close, MetaInfo[] meta) {
        float ema12 = 0f, ema26 = 0f, dea = 0f;
        for (int i = 0; i < close.length; i++) {
            // These are exponential averages seeded with the first close, using weight 2/(n+1):
            // 2/13 for 12, 2/27 for 26, and 2/10 for the 9-period DEA. Unlike MA, MACD has a value
            // from the first candle on.
            ema12 = i == 0 ? close[0] : ema12 + (close[i] - ema12) * 2f / 13f;
            ema26 = i == 0 ? close[0] : ema26 + (close[i] - ema26) * 2f / 27f;
            float dif = ema12 - ema26;
            dea = i == 0 ? dif : dea + (dif - dea) * 2f / 10f;
            meta[i].macd[0] = dif;
            meta[i].macd[1] = dea;
            meta[i].macd[2] = 2f * (dif - dea);
        }
    }

    /** RSV over 9 candles, K and D smoothed by 3, J = 3K - 2D. */
    private static void fillKdj(float[] close, float[] high, float[] low, MetaInfo[] meta) {
        // K and D start at 50 and carry across the loop, so each value depends on every earlier
        // candle.
        float k = 50f, d = 50f;
        for (int i = 0; i < close.length; i++) {
            float highest = -Float.MAX_VALUE, lowest = Float.MAX_VALUE;
            // The window holds up to 9 candles ending at i; near the start it is shorter, for
            // example 3 candles at i = 2.
            for (int j = Math.max(0, i - 8); j <= i; j++) {
                highest = Math.max(highest, high[j]);
                lowest = Math.min(lowest, low[j]);
            }
            // A flat window gives RSV 50 instead of dividing by zero. For example, high 110, low
            // 100 and close 108 give RSV 80; with K and D at 50 this yields K = 60, D ≈ 53.33 and
            // J ≈ 73.33.
            float rsv = highest == lowest ? 50f : (close[i] - lowest) / (highest - lowest) * 100f;
            k = (2f * k + rsv) / 3f;
            d = (2f * d + k) / 3f;
            meta[i].kdj[0] = k;
            meta[i].kdj[1] = d;
            meta[i].kdj[2] = 3f * k - 2f * d;
        }
    }

    /** RSI over 6, 12 and 24 candles: the share of gains in all moves, in percent. */
    private static void fillRsi(float[] close, MetaInfo[] meta) {
        int[] periods = {6, 12, 24};
        for (int p = 0; p < periods.length; p++) {
            for (int i = 0; i < close.length; i++) {
                // Each move needs the close before it, so the first value appears at index
                // periods[p]. RSI6 starts at i = 6.
                if (i < periods[p]) {
                    meta[i].rsi[p] = Float.NaN;
                    continue;
                }
                float gain = 0f, loss = 0f;
                for (int j = i - periods[p] + 1; j <= i; j++) {
                    float move = close[j] - close[j - 1];
                    if (move > 0) gain += move; else loss -= move;
                }
                // A window with no movement at all gives 50. For example, total gains of 3 and
                // losses of 1 give 75.
                meta[i].rsi[p] = gain + loss == 0f ? 50f : gain / (gain + loss) * 100f;
            }
        }
    }
}
