/*
 * Two string steps applied before BigDecimal reads typed text: normalizeNumber makes digits ASCII,
 * then cleanNumber strips everything else.
 */
package ir.dalrotor;

/** Clean-up of numbers as the user types them in amount fields. */
public final class Utils {

    private Utils() {
    }

    /**
     * Persian and Arabic-Indic digits become ASCII digits and the Arabic decimal separator becomes
     * ".", so that the text can be read as a number.
     */
    public static String normalizeNumber(String text) {
        return JsonUtils.normalizeDigits(text).replace('\u066B', '.');
    }

    /** Digits (of any script, made ASCII) and "." are kept; every other character is replaced. */
    public static String cleanNumber(String text, String replacement) {
        // Example with an empty replacement: "1,234 USDT" becomes "1234". A minus sign is removed
        // as well.
        return normalizeNumber(text).replaceAll("[^0-9.]", replacement);
    }
}
