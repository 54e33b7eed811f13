/*
 * Wallets are written with insertWallets or updateWallet. They are read either once
 * (getWalletList, findWallet) or as LiveData that Room refreshes after each change. clearAll
 * empties both tables together.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.Wallet;

import java.util.List;

/**
 * The user's wallets (one row per currency) and the deposit addresses stored with them.
 */
@Dao
public abstract class WalletDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertWallets(List<Wallet> wallets);

    @Update
    public abstract void updateWallet(Wallet wallet);

    @Query("SELECT * FROM wallet")
    public abstract List<Wallet> getWalletList();

    @Query("SELECT * FROM wallet")
    public abstract LiveData<List<Wallet>> getAllWalletsLive();

    /**
     * An empty currency list matches no rows.
     */
    @Query("SELECT * FROM wallet WHERE currency IN (:currencies)")
    public abstract LiveData<List<Wallet>> getWalletsLiveByCurrencies(List<String> currencies);

    /**
     * Emits null while no wallet of that currency is stored.
     */
    @Query("SELECT * FROM wallet WHERE currency = :currency")
    public abstract LiveData<Wallet> getWalletLiveByCurrency(String currency);

    /**
     * The stored wallet of the currency, or null when there is none.
     */
    @Query("SELECT * FROM wallet WHERE currency = :currency")
    public abstract Wallet findWallet(String currency);

    /**
     * Replaces any stored deposit-address row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNetworkDetails(List<NetworkDetail> networkDetails);

    @Query("DELETE FROM wallet")
    public abstract void deleteAll();

    @Query("DELETE FROM NetworkDetail")
    abstract void deleteNetworkDetails();

    /**
     * Removes the user's wallets and deposit addresses, as on logging out.
     */
    @Transaction
    public void clearAll() {
        // Both deletes run in one transaction, so either both tables are emptied or, on failure,
        // neither is.
        deleteAll();
        deleteNetworkDetails();
    }
}
