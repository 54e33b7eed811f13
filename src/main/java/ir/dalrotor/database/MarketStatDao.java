package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.MarketStat;

import java.util.List;

/**
 * Market statistics, stored per market type.
 */
public abstract class MarketStatDao {

    public abstract List<MarketStat> getAll();

    /**
     * Note the parameter order: getLiveByType takes type then category, while getLiveByCategory
     * takes category then type.
     */
    public abstract List<MarketStat> getByCurrencyPairs(List<String> pairs);

    public abstract MarketStat getByKey(String pair, String type, String key);

    public abstract LiveData<List<MarketStat>> getLiveByPair(String pair, String type);

    public abstract LiveData<List<MarketStat>> getLiveByType(String type, String category);

    public abstract LiveData<List<MarketStat>> getLiveByCategory(String category, String type);

    public abstract LiveData<MarketStat> getLatest();

    public abstract LiveData<List<MarketStat>> getAllLive();

    public abstract List<MarketStat> getAllSnapshot();

    public abstract LiveData<List<MarketStat>> getAllLiveSorted();

    public abstract void insertMarketStats(List<MarketStat> stats);

    /**
     * Package-private, so code outside the package replaces rows through replaceMarketStats.
     */
    abstract void deleteByMarketType(String marketType);

    /**
     * Only rows of the given marketType are removed, and other types stay. Every stat in the list
     * is then inserted, whatever its type.
     */
    public void replaceMarketStats(List<MarketStat> stats, String marketType) {
        deleteByMarketType(marketType);
        insertMarketStats(stats);
    }
}
