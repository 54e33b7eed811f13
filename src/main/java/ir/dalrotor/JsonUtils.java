/*
 * Static helpers that sit between the server's JSON and the screens. JSON goes through the one
 * Gson held by App, so parsing only works once App exists. Coin codes are lower-cased and looked
 * up first in CurrencyUtils, then in the built-in COIN_NAMES map, and finally fall back to the
 * code itself; convertToLocale puts a string-resource lookup in front of that chain. Typed numbers
 * pass through normalizeDigits and Utils before BigDecimal reads them. Dates are tried against
 * several SimpleDateFormat patterns in UTC.
 */
package ir.dalrotor;

import android.content.Context;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.dalrotor.R;
import ir.dalrotor.utils.CurrencyUtils;

/**
 * JSON reading and writing with the app's Gson, and the texts made from the server's words: coin
 * names, translated error codes, numbers typed by the user, dates.
 */
public final class JsonUtils {

    /** Names of the coins the app itself names, for when the options give none. */
    private static final Map<String, String> COIN_NAMES = new HashMap<>();

    static {
        // Keys are lower case because every lookup lower-cases the code first. These entries are
        // only reached when CurrencyUtils.getName returns null.
        COIN_NAMES.put("btc", "Bitcoin");
        COIN_NAMES.put("eth", "Ethereum");
        COIN_NAMES.put("bnb", "BNB");
        COIN_NAMES.put("dai", "Dai");
        COIN_NAMES.put("shib", "Shiba Inu");
    }

    private JsonUtils() {
    }

    // ---- JSON ----

    public static String toJson(Object value) {
        // Every JSON call reads the Gson from App's singleton, so adapters registered on it apply
        // here too.
        return App.getInstance().getGson().toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return App.getInstance().getGson().fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return App.getInstance().getGson().fromJson(json, type);
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> type) {
        return fromJson(json, type);
    }

    /** An array of the given element type, e.g. {@code parseArray(json, Deposit[].class)}. */
    public static <T> T[] parseArray(JsonElement json, Class<T[]> type) {
        // An array class is a plain Class to Gson, so the element type is kept without a
        // TypeToken.
        return fromJson(json, type);
    }

    // ---- names and translations ----

    /**
     * The display name of a coin code such as "btc": toman for the rial codes, tether for "usdt",
     * else the name the server's options give, else the name the app knows, else the code in upper
     * case.
     */
    public static String getCurrencyName(Context context, String code) {
        // A null code throws here. The lower-cased key is used for all lookups, while the
        // upper-case fallback starts from the code as given.
        String key = code.toLowerCase(Locale.ROOT);
        // Both rial codes get the same toman label.
        if (key.equals("rls") || key.equals("irt")) {
            return context.getString(R.string.toman);
        }
        if (key.equals("usdt")) {
            return context.getString(R.string.tether);
        }
        // The server's options are checked before COIN_NAMES, so a name the server sends replaces
        // the built-in one.
        String name = CurrencyUtils.getName(key);
        if (name == null) {
            name = COIN_NAMES.get(key);
        }
        // Example: an unknown "xyz" with no name anywhere comes back as "XYZ".
        return name != null ? name : code.toUpperCase(Locale.ROOT);
    }

    public static String getLocalizedName(Context context, String code) {
        return getCurrencyName(context, code);
    }

    /**
     * The app's text for a word or error code the server sent: the string resource of that name
     * when there is one, the coin's name when it is a coin code, else the text itself.
     */
    public static String convertToLocale(Context context, String key) {
        // Null gives an empty text rather than an exception, unlike getCurrencyName.
        if (key == null) {
            return "";
        }
        // getIdentifier returns 0 when no string resource has that name. A server code such as an
        // error key therefore maps to the resource of the same name, matched with the key's own
        // case.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        }
        String code = key.toLowerCase(Locale.ROOT);
        // Only codes that getCurrencyName names specially are sent there; any other text would
        // come back upper-cased instead of unchanged.
        if (CurrencyUtils.getName(code) != null || COIN_NAMES.containsKey(code)
                || code.equals("rls") || code.equals("irt") || code.equals("usdt")) {
            return getCurrencyName(context, code);
        }
        return key;
    }

    public static String translate(Context context, String key) {
        return convertToLocale(context, key);
    }

    public static String translateError(Context context, String error) {
        return convertToLocale(context, error);
    }

    public static String errorMessage(Context context, String error) {
        return convertToLocale(context, error);
    }

    public static String getErrorMessage(Context context, String error) {
        return convertToLocale(context, error);
    }

    /** The coin's name for searching by name, or the code itself when none is known. */
    public static String getSignWithValue(String code) {
        // Unlike getCurrencyName, there is no toman or tether case, and the fallback keeps the
        // code's own case.
        String key = code.toLowerCase(Locale.ROOT);
        String name = CurrencyUtils.getName(key);
        if (name == null) {
            name = COIN_NAMES.get(key);
        }
        return name != null ? name : code;
    }

    // ---- numbers typed by the user ----

    /** Persian and Arabic-Indic digits become ASCII digits; everything else is kept. */
    public static String normalizeDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Persian digits U+06F0 to U+06F9 and Arabic-Indic digits U+0660 to U+0669 both map by
            // their offset from their own zero, so U+06F3 becomes '3'.
            if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            out.append(c);
        }
        return out.toString();
    }

    public static String englishNumbers(String text) {
        return normalizeDigits(text);
    }

    /**
     * A number as typed or shown: any digits, "," grouping, "." or "/" or the Arabic decimal
     * separator. No digits gives 0. A rial amount (currency ending in "rls") is typed in tomans, so
     * it is returned in rials, ten times the typed value.
     */
    public static double parseNumber(String text, String currency) {
        // Example: "1,250/5" with currency "rls". The '/' becomes '.', giving "1,250.5";
        // cleanNumber drops the comma, giving "1250.5". That reads as 1250.5, and the rial step
        // makes it 12505.0. Every character except digits and '.' is removed, so a minus sign is
        // lost too.
        String number = Utils.cleanNumber(Utils.normalizeNumber(text).replace('/', '.'), "");
        // Text with no digit left, such as "" or ".", would make BigDecimal throw, so it is read
        // as 0.
        if (!number.matches(".*[0-9].*")) {
            return 0.0;
        }
        double value = new BigDecimal(number).doubleValue();
        // Only the currency's suffix is checked, in any case, so "RLS" counts. A null currency
        // means no scaling.
        return currency != null && currency.toLowerCase(Locale.ROOT).endsWith("rls") ? value * 10 : value;
    }

    public static double parseAmount(String text, String currency) {
        return parseNumber(text, currency);
    }

    /** The Luhn check of a 16-digit bank card number. */
    public static boolean isValidCardNumber(String number) {
        String digits = normalizeDigits(number);
        // Only exactly sixteen digits, after digit normalization, are checked; spaces or dashes
        // make the number invalid.
        if (!digits.matches("[0-9]{16}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = digits.charAt(i) - '0';
            // With sixteen digits, the even indexes from the left are the positions Luhn doubles
            // when counting from the right. A doubled 7 gives 14, and 14 - 9 = 5, which is the sum
            // of its digits.
            if (i % 2 == 0) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        // The number is valid when the total is a multiple of ten.
        return sum % 10 == 0;
    }

    // ---- dates ----

    /**
     * A server date (ISO 8601 such as "2024-05-01T10:20:30Z", or seconds since 1970) as
     * "2024/05/01", with " 10:20" after it when {@code withTime}, and ":30" too when
     * {@code withSeconds}. With {@code localTime} it is shown in the device's time zone, else in
     * UTC. Text that is not a date is returned as it is.
     */
    public static String formatDate(String date, boolean localTime, boolean withTime, boolean withSeconds) {
        if (date == null) {
            return "";
        }
        // Text that no pattern reads is shown unchanged rather than dropped.
        Date parsed = parseDate(date);
        if (parsed == null) {
            return date;
        }
        // withSeconds matters only together with withTime.
        String pattern = "yyyy/MM/dd" + (withTime ? (withSeconds ? " HH:mm:ss" : " HH:mm") : "");
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Parsing always uses UTC, so only this choice moves the shown clock.
        format.setTimeZone(localTime ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        return format.format(parsed);
    }

    public static String formatDateTime(String date, boolean localTime, boolean withTime, boolean withSeconds) {
        return formatDate(date, localTime, withTime, withSeconds);
    }

    private static Date parseDate(String date) {
        String text = date.trim();
        // Text made only of digits is taken as seconds since the epoch and multiplied to
        // milliseconds for Date.
        if (text.matches("[0-9]+")) {
            return new Date(Long.parseLong(text) * 1000);
        }
        // Fractions of a second are dropped and "Z" is read as UTC.
        String iso = text.replaceFirst("\\.[0-9]+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-][0-9]{2}):([0-9]{2})$", "$1$2");
        // SimpleDateFormat.parse may stop before the end of the text, so the longest pattern must
        // come first. If it were tried first, the date-only pattern would accept a full timestamp
        // and drop its time.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Texts without a zone are taken as UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them over.
            format.setLenient(false);
            try {
                return format.parse(iso);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // No pattern matched; formatDate then returns the input unchanged.
        return null;
    }

    /** The currencies the app shows before the server's options arrive. */
    public static final class CurrencySign {
        /**
         * ALL serves as both the active and the full default list.
         */
        private static final String[] ALL = {"rls", "usdt", "btc", "eth", "bnb", "dai", "shib"};
        private static final String[] TOP = {"btc", "eth", "usdt"};

        private CurrencySign() {
        }

        public static List<String> getDefaultActiveCurrencies() {
            // Each call returns a fresh ArrayList, so callers may add or remove items without
            // changing the defaults or each other's lists.
            return new ArrayList<>(Arrays.asList(ALL));
        }

        public static List<String> getDefaultAllCurrencies() {
            return new ArrayList<>(Arrays.asList(ALL));
        }

        public static List<String> getDefaultTopCurrencies() {
            return new ArrayList<>(Arrays.asList(TOP));
        }

        public static String getSignWithValue(String code) {
            return JsonUtils.getSignWithValue(code);
        }
    }
}
