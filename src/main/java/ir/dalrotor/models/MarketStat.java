/*
 * Stores one market's day figures both as a Room row, keyed by source, destination and market
 * type, and as a parsed reply. setMarketPair fills the two currencies from a pair key. The display
 * methods derive upper-case codes, the joined pair symbol that favourites are matched by, and
 * formatted prices. Room builds rows through the no-argument constructor and the getters and
 * setters.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Locale;

/**
 * Day statistics of one market, as the market-stats endpoint returns them (one object per pair key
 * such as "btc-rls") and as the MarketStat table caches them per market type.
 */
@Entity(primaryKeys = {"srcCurrency", "dstCurrency", "marketType"})
public class MarketStat {

    @NonNull
    public String srcCurrency = "";
    @NonNull
    public String dstCurrency = "";
    @NonNull
    private String marketType = "";
    private Boolean isClosed;
    private Double bestSell;
    private Double latest;
    private Double dayLow;
    private Double dayHigh;
    private Double volumeDst;
    // Day change as a Float; its sign alone decides isAscending and isDescending.
    private Float dayChange;

    // The constructor Room uses; the two-argument one is marked @Ignore so that Room does not
    // choose it.
    public MarketStat() {
    }

    @Ignore
    public MarketStat(@NonNull String srcCurrency, @NonNull String dstCurrency) {
        this.srcCurrency = srcCurrency;
        this.dstCurrency = dstCurrency;
    }

    /**
     * Takes the currencies from a pair key, e.g. "btc-rls" gives "btc" and "rls".
     */
    public void setMarketPair(String marketPair) {
        // With no dash, indexOf gives -1 and substring(0, -1) then throws
        // StringIndexOutOfBoundsException. Only the first dash splits the key, so "a-b-c" gives
        // "a" and "b-c".
        int dash = marketPair.indexOf('-');
        srcCurrency = marketPair.substring(0, dash);
        dstCurrency = marketPair.substring(dash + 1);
    }

    public String getSrc() {
        return srcCurrency;
    }

    public String getDst() {
        return dstCurrency;
    }

    @NonNull
    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(@NonNull String marketType) {
        this.marketType = marketType;
    }

    public Boolean isClosed() {
        return isClosed;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public Double getBestSell() {
        return bestSell;
    }

    public void setBestSell(Double bestSell) {
        this.bestSell = bestSell;
    }

    public Double getLatest() {
        return latest;
    }

    public void setLatest(Double latest) {
        this.latest = latest;
    }

    public Double getDayLow() {
        return dayLow;
    }

    public void setDayLow(Double dayLow) {
        this.dayLow = dayLow;
    }

    public Double getDayHigh() {
        return dayHigh;
    }

    public void setDayHigh(Double dayHigh) {
        this.dayHigh = dayHigh;
    }

    public Double getVolumeDst() {
        return volumeDst;
    }

    public void setVolumeDst(Double volumeDst) {
        this.volumeDst = volumeDst;
    }

    public Float getDayChange() {
        return dayChange;
    }

    public void setDayChange(Float dayChange) {
        this.dayChange = dayChange;
    }

    // A null or zero change counts as neither rising nor falling, so this method and isDescending
    // both return false.
    public boolean isAscending() {
        return dayChange != null && dayChange > 0;
    }

    public boolean isDescending() {
        return dayChange != null && dayChange < 0;
    }

    /**
     * The code shown for the source currency: upper case, with the rial "rls" shown as "IRT".
     */
    public String getDisplaySrcCurrency() {
        return displayCode(srcCurrency);
    }

    public String getDisplayDstCurrency() {
        return displayCode(dstCurrency);
    }

    /**
     * The pair as one symbol, e.g. "BTCIRT" for btc-rls; favourites and charts name markets so.
     */
    public String getPairSymbol() {
        // Example: src "eth" and dst "usdt" give "ETHUSDT"; FavoriteMarket stores and compares
        // this exact text.
        return getDisplaySrcCurrency() + getDisplayDstCurrency();
    }

    /**
     * The pair for display: "BTC/IRT" when separated, otherwise "BTCIRT".
     */
    public String getPairDisplay(boolean separated) {
        return getDisplaySrcCurrency() + (separated ? "/" : "") + getDisplayDstCurrency();
    }

    public String getLatestDisplay() {
        return formatPrice(latest);
    }

    public String getBestSellDisplay() {
        return formatPrice(bestSell);
    }

    /**
     * The small price-chart image of the market, from the same CDN as the currency icons.
     */
    public String getDiagramURL() {
        // Built from the raw lower-case currencies, not from the display codes, so btc-rls gives a
        // path ending in "btc-rls.svg".
        return "https://cdn.exchange.example/charts/" + srcCurrency + "-" + dstCurrency + ".svg";
    }

    public FavoriteMarket toFavoriteMarket() {
        // Uses the display pair symbol, so the favourite matches this stat again in
        // containThisMarketStat.
        return new FavoriteMarket(marketType, getPairSymbol());
    }

    private static String displayCode(String currency) {
        // The comparison is exact, so only lower-case "rls" becomes "IRT"; "RLS" stays "RLS".
        if (currency.equals("rls")) return "IRT";
        // Locale.ROOT makes the upper-casing the same on every device, whatever the user's
        // language settings.
        return currency.toUpperCase(Locale.ROOT);
    }

    /**
     * As the high, low and volume beside it: to the market's price step, a rial price in tomans
     * (the IRT of its label). A missing price shows as "-".
     */
    private String formatPrice(Double price) {
        if (price == null) return "-";
        // The format key is built from the separated display pair, e.g. "BTC/IRT", while the rial
        // flag comes from the raw dstCurrency.
        return NumberFormatter.format(price, CurrencyUtils.priceFormatKey(getPairDisplay(true)), ValueType.PRICE, ViewUtilsKt.isRialCode(dstCurrency));
    }
}
