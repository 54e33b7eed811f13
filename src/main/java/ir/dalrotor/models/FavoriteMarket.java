/*
 * Holds one favourite both as a Room row and as a JSON object, with the column name and the JSON
 * name both set to market_type and currency_pair. equals and hashCode use exactly the two key
 * columns, so sets and lists treat favourites the way the table does. containThisMarketStat
 * matches a favourite against market stats through the pair symbol that MarketStat builds.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * A market the user marked as favourite: the pair symbol (e.g. "BTCIRT") and the market type
 * (e.g. "Dalrotor"). The table is the one MIGRATION_9_10 creates, keyed by both columns.
 */
@Entity(primaryKeys = {"currency_pair", "market_type"})
public class FavoriteMarket {

    @NonNull
    @ColumnInfo(name = "market_type")
    @SerializedName("market_type")
    private String marketType;

    @NonNull
    @ColumnInfo(name = "currency_pair")
    @SerializedName("currency_pair")
    private String currencyPair;

    public FavoriteMarket(@NonNull String marketType, @NonNull String currencyPair) {
        this.marketType = marketType;
        this.currencyPair = currencyPair;
    }

    @NonNull
    public String getMarketType() {
        return marketType;
    }

    @NonNull
    public String getCurrencyPair() {
        return currencyPair;
    }

    /**
     * True when one of the given stats is this market: same pair symbol and market type. A null
     * list contains nothing.
     */
    public boolean containThisMarketStat(List<MarketStat> marketStats) {
        // A null list is treated as empty rather than throwing.
        if (marketStats == null) return false;
        for (MarketStat stat : marketStats) {
            // The comparison is case-sensitive, so "BTCIRT" matches only a stat whose
            // getPairSymbol gives exactly that text.
            if (currencyPair.equals(stat.getPairSymbol()) && marketType.equals(stat.getMarketType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two favourites are the same market when pair and type match, as in the table's key.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof FavoriteMarket)) return false;
        FavoriteMarket other = (FavoriteMarket) o;
        return currencyPair.equals(other.currencyPair) && marketType.equals(other.marketType);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal favourites always hash alike.
        return Objects.hash(currencyPair, marketType);
    }
}
