/*
 * Formats doubles for chart labels with a DecimalFormat that uses US symbols, after rounding the
 * value exactly through BigDecimal.
 */
package ir.dalrotor.utils.mpchartwrapper.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number text for the chart's labels. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The value rounded half-up to scale decimals, with thousands grouping. */
    public static String formatNumber(double value, int scale) {
        return formatNumber(value, scale, true, false);
    }

    /** grouping puts thousands separators in; stripZeros drops trailing zero decimals. */
    public static String formatNumber(double value, int scale, boolean grouping, boolean stripZeros) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN and infinities print as "--", because BigDecimal cannot hold them.
            return "--";
        }
        // valueOf starts from the double's shortest decimal text, so 2.675 rounds half-up to 2.68.
        // A negative scale is treated as 0.
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(Math.max(0, scale), RoundingMode.HALF_UP);
        if (stripZeros) {
            rounded = rounded.stripTrailingZeros();
        }
        DecimalFormat format = new DecimalFormat(grouping ? "#,##0" : "0", DecimalFormatSymbols.getInstance(Locale.US));
        // Fraction digits are pinned to the rounded scale, so 1234.5 at scale 2 prints 1,234.50,
        // or 1,234.5 with zeros stripped. Stripping 100.00 gives scale -2, which the max turns
        // into 0, so it prints 100.
        int decimals = Math.max(0, rounded.scale());
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(rounded);
    }
}
