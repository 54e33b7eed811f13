/*
 * Queries the cached market statistics, mostly filtered by market type and ordered by destination
 * volume. Results come either as LiveData that Room refreshes when the table changes or as plain
 * lists for one-off reads. Several public helpers fix the market type to "Dalrotor" and forward to
 * a parameterised query. updateMarkets replaces all rows of one market type in a single
 * transaction and leaves other types in place.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import ir.dalrotor.models.MarketStat;

import java.util.List;

@Dao
public abstract class MarketStatDao {

    /**
     * Returns every row, with no filter or order.
     */
    @Query("SELECT * FROM MarketStat")
    public abstract List<MarketStat> getAllMarkets();

    /**
     * The stats of the markets whose source currency is one of the given codes (e.g. "btc").
     */
    @Query("SELECT * FROM MarketStat WHERE srcCurrency IN (:pairs)")
    public abstract List<MarketStat> getMarketsByPairs(List<String> pairs);

    /**
     * Returns null when no row matches all three values. LIMIT 1 picks an arbitrary row if several
     * do.
     */
    @Query("SELECT * FROM MarketStat WHERE srcCurrency = :srcCurrency AND dstCurrency = :dstCurrency AND marketType = :marketType LIMIT 1")
    public abstract MarketStat findMarket(String srcCurrency, String dstCurrency, String marketType);

    /**
     * Unlike getMarketsByTypeAndDst, this query has no ORDER BY, so the order of the emitted list
     * is not defined.
     */
    @Query("SELECT * FROM MarketStat WHERE srcCurrency = :srcCurrency AND marketType = :marketType")
    public abstract LiveData<List<MarketStat>> getMarketsByCurrency(String srcCurrency, String marketType);

    /**
     * loadRlsMarkets and loadUsdtMarkets both go through this query with the market type
     * "Dalrotor".
     */
    @Query("SELECT * FROM MarketStat WHERE marketType = :marketType AND dstCurrency = :dstCurrency ORDER BY volumeDst DESC")
    public abstract LiveData<List<MarketStat>> getMarketsByTypeAndDst(String marketType, String dstCurrency);

    /**
     * Emits the "Dalrotor" markets priced in "rls", highest volumeDst first.
     */
    public LiveData<List<MarketStat>> loadRlsMarkets() {
        return getMarketsByTypeAndDst("Dalrotor", "rls");
    }

    /**
     * Emits the "Dalrotor" markets priced in "usdt", highest volumeDst first.
     */
    public LiveData<List<MarketStat>> loadUsdtMarkets() {
        return getMarketsByTypeAndDst("Dalrotor", "usdt");
    }

    /**
     * Markets of the type whose source currency contains the title, e.g. "bt" finds btc.
     */
    @Query("SELECT * FROM MarketStat WHERE marketType = :marketType AND srcCurrency LIKE '%' || :title || '%' ORDER BY volumeDst DESC")
    public abstract LiveData<List<MarketStat>> getFilteredMarkets(String marketType, String title);

    /**
     * The busiest market of the exchange's own (Dalrotor) markets.
     */
    public LiveData<MarketStat> getFeaturedMarket() {
        return getFeaturedMarket("Dalrotor");
    }

    /**
     * Package-private, so callers outside the package use the form without arguments. When no row
     * of the type exists, the LiveData emits null.
     */
    @Query("SELECT * FROM MarketStat WHERE marketType = :marketType ORDER BY volumeDst DESC LIMIT 1")
    abstract LiveData<MarketStat> getFeaturedMarket(String marketType);

    @Query("SELECT * FROM MarketStat")
    public abstract LiveData<List<MarketStat>> getAllLive();

    /**
     * The ten busiest markets of the exchange's own (Dalrotor) markets.
     */
    public List<MarketStat> getTopMarkets() {
        return getTopMarkets("Dalrotor", 10);
    }

    /**
     * The limit is a bound value, so the result holds at most that many rows, and fewer when the
     * type has fewer markets.
     */
    @Query("SELECT * FROM MarketStat WHERE marketType = :marketType ORDER BY volumeDst DESC LIMIT :limit")
    abstract List<MarketStat> getTopMarkets(String marketType, int limit);

    /**
     * Sorting by type, then source, then destination gives a stable order across emissions, so
     * list positions do not jump when values update.
     */
    @Query("SELECT * FROM MarketStat ORDER BY marketType, srcCurrency, dstCurrency")
    public abstract LiveData<List<MarketStat>> getAllLiveSorted();

    /**
     * A row that clashes with a stored one on its key overwrites it, so re-sending a market
     * refreshes it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMarketStats(List<MarketStat> stats);

    /**
     * Package-private, so code outside the package replaces rows through updateMarkets.
     */
    @Query("DELETE FROM MarketStat WHERE marketType = :marketType")
    abstract void deleteByMarketType(String marketType);

    /**
     * Delete and insert share one transaction, so readers never see the type empty and a failed
     * insert restores the deleted rows. Markets of that type missing from stats disappear instead
     * of lingering. The list is inserted as given, whatever marketType its rows carry.
     */
    @Transaction
    public void updateMarkets(List<MarketStat> stats, String marketType) {
        deleteByMarketType(marketType);
        insertMarketStats(stats);
    }
}
