/*
 * Both queries return LiveData, so Room re-runs them and notifies observers whenever the
 * AddressBook table changes.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import ir.dalrotor.models.AddressBook;

import java.util.List;

/**
 * The saved withdrawal addresses, per user.
 */
@Dao
public abstract class AddressDao {

    @Query("SELECT * FROM AddressBook WHERE user_id = :userId")
    public abstract LiveData<List<AddressBook>> getByUserId(int userId);

    /**
     * Matches the currency argument against the wallet_src column.
     */
    @Query("SELECT * FROM AddressBook WHERE wallet_src = :currency AND user_id = :userId")
    public abstract LiveData<List<AddressBook>> getByCurrencyAndUserId(String currency, int userId);
}
