/*
 * Four tables are filled from the server's options and answer lookups, with fixed steps as the
 * fallback when a table has no entry. Each setter replaces a whole table at once. Every lookup
 * first turns its argument into the key form the setters used: lower case for currencies, and for
 * markets upper case with separators dropped and RLS read as IRT. All table access goes through
 * static synchronized methods, so readers and setters share the class lock. The alias methods and
 * the nested CurrencyFormatter only forward to the four lookups.
 */
package ir.dalrotor.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The precision of each currency and market, as the server's options give them, and the display
 * name of each coin. A precision is the smallest step of a number, written as text: "1" for whole
 * tomans, "0.01" for cents, "0.00000001" for satoshis. {@link ir.dalrotor.NumberFormatter} turns a
 * step into a number of decimals.
 *
 * <p>The options hold {@code coins}, an array of {@code {"coin": "btc", "name": "Bitcoin",
 * "precision": "0.00000001"}} (name and precision may be left out), and {@code amountPrecisions}
 * and {@code pricePrecisions}, objects from a market symbol such as "BTCIRT" to its step. Until
 * the options arrive, or for a code they do not name, a toman step is "1", a tether step "0.01"
 * and any other "0.00000001".
 *
 * <p>The screens reach the same lookups under several names; each name below says which lookup it
 * is.
 */
public final class CurrencyUtils {
    /**
     * INSTANCE, Companion and formatter let callers reach the static lookups through an object
     * reference; they hold no state, so all of them lead to the same tables.
     */
    public static final CurrencyUtils INSTANCE = new CurrencyUtils();
    /** The same object as {@link #INSTANCE}. */
    public static final CurrencyUtils Companion = INSTANCE;
    public static final CurrencyFormatter formatter = CurrencyFormatter.INSTANCE;

    private static final String TOMAN_STEP = "1";
    private static final String TETHER_STEP = "0.01";
    private static final String COIN_STEP = "0.00000001";

    /**
     * These four maps are touched only inside static synchronized methods; readMarketSteps is
     * called only from the two synchronized setters. The coin maps are keyed by currencyKey and
     * the market maps by marketKey.
     */
    private static final Map<String, String> coinPrecisions = new HashMap<>();
    private static final Map<String, String> coinNames = new HashMap<>();
    private static final Map<String, String> amountPrecisions = new HashMap<>();
    private static final Map<String, String> pricePrecisions = new HashMap<>();

    private CurrencyUtils() {
    }

    /** Reads the options' coins array (as JSON text). */
    public static synchronized void setCoins(String json) {
        // Both maps are emptied first, so a coin left out of the new options goes back to its
        // default step and a null name. If an element is not an object or lacks "coin", parsing
        // throws part way, and the maps then hold only the coins read before it.
        coinPrecisions.clear();
        coinNames.clear();
        JsonArray coins = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : coins) {
            JsonObject coin = element.getAsJsonObject();
            // Stored under the trimmed lower-case code, e.g. " BTC " becomes "btc", so a lookup in
            // any case finds it.
            String code = currencyKey(coin.get("coin").getAsString());
            // A coin without a precision keeps the step from defaultStep, and a coin without a
            // name makes getName return null.
            if (coin.has("precision")) {
                coinPrecisions.put(code, coin.get("precision").getAsString());
            }
            if (coin.has("name")) {
                coinNames.put(code, coin.get("name").getAsString());
            }
        }
    }

    /** Reads the options' pricePrecisions object (as JSON text). */
    public static synchronized void setPricePrecisions(String json) {
        readMarketSteps(json, pricePrecisions);
    }

    /** Reads the options' amountPrecisions object (as JSON text). */
    public static synchronized void setAmountPrecisions(String json) {
        readMarketSteps(json, amountPrecisions);
    }

    private static void readMarketSteps(String json, Map<String, String> into) {
        // The old table is dropped, so a symbol missing from the new options falls back to its
        // default step. Each key passes through marketKey, so "btc_rls" in the options is stored
        // as "BTCIRT"; when two keys reduce to the same form, the one read last is kept.
        into.clear();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            into.put(marketKey(entry.getKey()), entry.getValue().getAsString());
        }
    }

    // ---- the lookups ----

    /** The step of amounts of one currency, e.g. "btc". */
    public static synchronized String getPrecision(String currency) {
        // Example: "USDT" with no options entry becomes "usdt" and gets "0.01".
        String code = currencyKey(currency);
        String step = coinPrecisions.get(code);
        return step != null ? step : defaultStep(code);
    }

    /** The step of amounts traded on a market, e.g. "btcirt" or "BTC/IRT". */
    public static synchronized String getMarketAmountPrecision(String market) {
        String step = amountPrecisions.get(marketKey(market));
        // Unlike the price step, this fallback ignores the quote currency: any unknown market gets
        // the coin step.
        return step != null ? step : COIN_STEP;
    }

    /** The step of prices on a market, e.g. "btcirt" or "BTC/IRT". */
    public static synchronized String getMarketPrecision(String market) {
        // Example: "btc/rls" becomes "BTCIRT"; with no options entry it ends in IRT and gets "1",
        // while "ETH-USDT" gets "0.01" and "ETHBTC" the coin step.
        String key = marketKey(market);
        String step = pricePrecisions.get(key);
        if (step != null) {
            return step;
        }
        if (key.endsWith("IRT")) {
            return TOMAN_STEP;
        }
        return key.endsWith("USDT") ? TETHER_STEP : COIN_STEP;
    }

    /** The coin's name from the options, or null when they give none. */
    public static synchronized String getName(String currency) {
        return coinNames.get(currencyKey(currency));
    }

    /** A market symbol as the options write it: upper case, no separators, rial as "IRT". */
    public static String normalizeMarket(String market) {
        return marketKey(market);
    }

    private static String currencyKey(String currency) {
        // Only currency codes are trimmed; market keys lose their spaces through the regex in
        // marketKey instead. A null argument throws here.
        return currency.trim().toLowerCase(Locale.ROOT);
    }

    private static String marketKey(String market) {
        // Locale.ROOT keeps the result independent of the device language. Every character outside
        // A-Z and 0-9 is then dropped, e.g. "btc/rls" -> "BTCRLS" -> "BTCIRT". Only a trailing RLS
        // is rewritten.
        String key = market.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
        return key.endsWith("RLS") ? key.substring(0, key.length() - 3) + "IRT" : key;
    }

    private static String defaultStep(String code) {
        if (code.equals("irt") || code.equals("rls")) {
            return TOMAN_STEP;
        }
        return code.equals("usdt") ? TETHER_STEP : COIN_STEP;
    }

    // ---- other names of the currency step ----

    public static String getCurrencyPrecision(String currency) {
        return getPrecision(currency);
    }

    public static String getCurrencyFormat(String currency) {
        return getPrecision(currency);
    }

    public static String getDecimals(String currency) {
        return getPrecision(currency);
    }

    public static String getCurrencyType(String currency) {
        return getPrecision(currency);
    }

    /**
     * Returns the amount step, not a symbol, like every method in this group.
     */
    public static String getSymbol(String currency) {
        return getPrecision(currency);
    }

    public static String symbol(String currency) {
        return getPrecision(currency);
    }

    public static String convert(String currency) {
        return getPrecision(currency);
    }

    public static String amountFormatKey(String currency) {
        return getPrecision(currency);
    }

    // ---- other names of the market steps ----

    public static String normalize(String market) {
        // Returns the market's amount step, not a normalized symbol; normalizeMarket gives the
        // symbol.
        return getMarketAmountPrecision(market);
    }

    public static String currencyForAmount(String market) {
        return getMarketAmountPrecision(market);
    }

    public static String priceFormatKey(String market) {
        return getMarketPrecision(market);
    }

    public static String currencyForPrice(String market) {
        return getMarketPrecision(market);
    }

    /** The lookups under the names the order and wallet screens use. */
    public static final class CurrencyFormatter {
        public static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

        private CurrencyFormatter() {
        }

        public static String getPrecision(String currency) {
            // Qualified because inside this class an unqualified getPrecision would resolve to
            // this same method and call itself without end; the same holds for getMarketPrecision
            // below.
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getCurrencyPrecision(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getCurrencyFormat(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getFormat(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getCurrency(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getTotalDecimals(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String formatterFor(String currency) {
            return CurrencyUtils.getPrecision(currency);
        }

        public static String getAmountPrecision(String market) {
            // Left unqualified because this class has no method of that name, so the call reaches
            // the outer one.
            return getMarketAmountPrecision(market);
        }

        public static String getAmountDecimals(String market) {
            return getMarketAmountPrecision(market);
        }

        public static String getMarketAmountFormat(String market) {
            return getMarketAmountPrecision(market);
        }

        public static String getPricePrecision(String market) {
            return CurrencyUtils.getMarketPrecision(market);
        }

        public static String getPriceDecimals(String market) {
            return CurrencyUtils.getMarketPrecision(market);
        }

        public static String getMarketPrecision(String market) {
            return CurrencyUtils.getMarketPrecision(market);
        }

        public static String getMarketPriceFormat(String market) {
            return CurrencyUtils.getMarketPrecision(market);
        }
    }
}
