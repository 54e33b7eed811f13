package ir.dalrotor.database;

import ir.dalrotor.models.FavoriteMarket;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Access to the favorite markets table.
 */
public abstract class FavoriteMarketDao {

    public abstract void insert(FavoriteMarket favoriteMarket);

    public abstract void insertAll(List<FavoriteMarket> favoriteMarkets);

    public abstract void delete(FavoriteMarket favoriteMarket);

    public abstract void deleteAll();

    public abstract List<FavoriteMarket> getAll();

    /**
     * Afterwards the table holds only the given favorites. An empty list clears it.
     */
    public void replaceAll(List<FavoriteMarket> favoriteMarkets) {
        Intrinsics.h(favoriteMarkets, "favoriteMarkets");
        deleteAll();
        insertAll(favoriteMarkets);
    }
}
