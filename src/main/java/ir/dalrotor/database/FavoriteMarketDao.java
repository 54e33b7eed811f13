/*
 * Keeps the user's favourite markets, one row per currency pair and market type. Single and bulk
 * inserts skip a favourite that is already stored. replaceAll swaps in a whole new set inside one
 * transaction by clearing the table first.
 */
package ir.dalrotor.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import ir.dalrotor.models.FavoriteMarket;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Dao
public abstract class FavoriteMarketDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(FavoriteMarket favoriteMarket);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertAll(List<FavoriteMarket> favoriteMarkets);

    /**
     * Deletes the row whose key columns match the given object, and does nothing when no row
     * matches.
     */
    @Delete
    public abstract void delete(FavoriteMarket favoriteMarket);

    @Query("DELETE FROM FavoriteMarket")
    public abstract void deleteAll();

    @Query("SELECT * FROM FavoriteMarket")
    public abstract List<FavoriteMarket> getAll();

    @Transaction
    public void replaceAll(List<FavoriteMarket> favoriteMarkets) {
        Intrinsics.checkNotNullParameter(favoriteMarkets, "favoriteMarkets");
        deleteAll();
        insertAll(favoriteMarkets);
    }
}
