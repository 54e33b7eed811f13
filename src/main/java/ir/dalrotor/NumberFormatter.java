/*
 * Every display path ends in the private format. It builds a DecimalFormat with ',' grouping and
 * '/' as the decimal separator, sets the decimal count from the precision step and picks the
 * rounding from ValueType. The public overload divides rial values by ten first. The many one-line
 * methods below only forward to format, getDecimalPlaces, formatSymbol or dpToPx. Steps come from
 * CurrencyUtils as decimal text, so their scale, not their value, decides the number of decimals.
 */
package ir.dalrotor;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * Numbers as the screens show them: "," between thousands, "/" before the decimals, as many
 * decimals as the precision step allows (e.g. step "0.001" gives up to 3) and no trailing zeros.
 * A price is rounded to the nearest step; an amount or a withdrawal is cut down to the step.
 * A rial value is shown in tomans, a tenth of it.
 *
 * <p>Several screens call the same formatting under other names; each says which one it is.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * {@code value} formatted with the decimals of the step {@code precision} (see
     * {@link CurrencyUtils}); when {@code isRial} the value is in rials and is shown in tomans.
     */
    public static String format(double value, String precision, ValueType type, boolean isRial) {
        // The value is divided before formatting, so rounding applies to the toman value: 12345
        // rials with step "1" shows 1,234 as an amount and 1,235 as a price.
        double shown = isRial ? value / 10 : value;
        // getDecimalPlaces reads only the step; type and isRial do not change the count.
        return format(shown, getDecimalPlaces(precision, type, isRial), type);
    }

    /**
     * {@code value} with at least {@code decimals} decimals allowed even when the step of
     * {@code precision} has fewer, for fees smaller than one step.
     */
    public static String formatWithDecimals(double value, int decimals, String precision, ValueType type) {
        // Example: a fee with decimals 6 and step "0.01" keeps up to 6 decimals, while decimals 1
        // keeps 2. Rial scaling is not applied here.
        return format(value, Math.max(decimals, getDecimalPlaces(precision, type, false)), type);
    }

    private static String format(double value, int decimals, ValueType type) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(',');
        // Because the decimal separator is '/', the output is not readable as a Java number until
        // that is replaced, as JsonUtils.parseNumber does.
        symbols.setDecimalSeparator('/');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        // Only a maximum is set, so trailing zeros never show: 1.50 with two decimals prints
        // "1/5".
        format.setMaximumFractionDigits(decimals);
        format.setMinimumFractionDigits(0);
        // AMOUNT and WITHDRAWAL are cut toward zero; only PRICE rounds half up.
        format.setRoundingMode(type == ValueType.PRICE ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        // NaN and infinities have no decimal text that BigDecimal accepts, so they go to
        // DecimalFormat as doubles.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return format.format(value);
        }
        // Through the decimal text of the double, so that 0.3 is cut down as 0.3, not 0.2999...
        return format.format(new BigDecimal(Double.toString(value)));
    }

    /** The number of decimals of a step: "1" and "10" give 0, "0.01" gives 2. */
    public static int getDecimalPlaces(String precision, ValueType type, boolean isRial) {
        // Example: "10" strips to 1E+1, scale -1, which max turns into 0, while "0.0100" strips to
        // 0.01, scale 2. A step that is not a number makes BigDecimal throw NumberFormatException.
        return Math.max(0, new BigDecimal(precision.trim()).stripTrailingZeros().scale());
    }

    /** The step of amounts of a currency, as a number. */
    public static double getAmountStep(String currency, ValueType type) {
        // type is not used; the step is whatever decimal text CurrencyUtils gives for the code.
        return Double.parseDouble(CurrencyUtils.getPrecision(currency));
    }

    /** The step of prices on the market of {@code base} against {@code quote}, as a number. */
    public static double getPriceStep(String base, String quote, ValueType type) {
        // The market key is the two codes joined with nothing between them, so "btc" and "usdt"
        // give "btcusdt".
        return Double.parseDouble(CurrencyUtils.getMarketPrecision(base + quote));
    }

    /** A double without the noise of binary fractions, e.g. 0.30000000000000004 becomes 0.3. */
    public static double normalize(double value) {
        // new BigDecimal(double) holds the exact binary value. Rounding it half up at ten decimals
        // and converting back drops the noise, but also drops any real digits past the tenth
        // decimal.
        return new BigDecimal(value).setScale(10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A currency code as shown: the rial code "rls" is shown as toman, "irt" (in the same case);
     * any other code is kept.
     */
    public static String formatSymbol(String code) {
        // Only exact lower or upper case matches; "Rls" is returned unchanged.
        if (code.equals("rls")) {
            return "irt";
        }
        return code.equals("RLS") ? "IRT" : code;
    }

    /** The bank's two-digit code in an IBAN such as "IR06 0170 ...", the key of BankLogos. */
    public static String getBankKey(String sheba) {
        // Example: "IR06 0170 ..." loses its spaces and the "IR" prefix (in any case), leaving
        // "060170...". Its characters at indexes 3 and 4 give "17". At least five characters must
        // remain, or substring throws.
        String digits = sheba.replace(" ", "");
        if (digits.regionMatches(true, 0, "IR", 0, 2)) {
            digits = digits.substring(2);
        }
        return digits.substring(3, 5);
    }

    /** A text with its digits in Persian when the app runs in Persian, else unchanged. */
    public static String formatText(String text) {
        // The default locale is checked on every call, so a language change applies to the next
        // text.
        if (!Locale.getDefault().getLanguage().equals("fa")) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each ASCII digit is shifted by its offset from '0' onto the Persian digits starting
            // at U+06F0. Other characters, including ',' and '/', are kept.
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    /** Density-independent pixels to whole pixels. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel.
        return Math.round(ViewUtilsKt.dpToPx(context, dp));
    }

    // ---- other names of format ----

    public static String formatAmount(double value, String precision, ValueType type, boolean isRial) {
        // Forwards to format(double, String, ValueType, boolean), so rial scaling and rounding by
        // type both apply.
        return format(value, precision, type, isRial);
    }

    public static String formatNumber(double value, String precision, ValueType type, boolean isRial) {
        return format(value, precision, type, isRial);
    }

    public static String formatValue(double value, String precision, ValueType type, boolean isRial) {
        return format(value, precision, type, isRial);
    }

    // ---- other names of getDecimalPlaces ----

    public static int precision(String precision, ValueType type, boolean isRial) {
        return getDecimalPlaces(precision, type, isRial);
    }

    public static int getPrecision(String precision, ValueType type, boolean isRial) {
        return getDecimalPlaces(precision, type, isRial);
    }

    public static int formatPriceInput(String precision, ValueType type, boolean isRial) {
        return getDecimalPlaces(precision, type, isRial);
    }

    // ---- other names of formatSymbol ----

    public static String formatLabel(String code) {
        return formatSymbol(code);
    }

    public static String displayCurrency(String code) {
        return formatSymbol(code);
    }

    public static String formatCurrency(String code) {
        return formatSymbol(code);
    }

    public static String formatCurrencyName(String code) {
        return formatSymbol(code);
    }

    public static String showProperCurrencyName(String code) {
        return formatSymbol(code);
    }

    public static String formatCode(String code) {
        return formatSymbol(code);
    }

    // ---- other name of dpToPx ----

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
