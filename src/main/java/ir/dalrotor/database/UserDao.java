/*
 * insertProfits is the only public write: it empties ProfitsData and inserts the new list in one
 * transaction. getAllProfits observes the result sorted by report_date.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import ir.dalrotor.models.ProfitsData;

import java.util.List;

/**
 * The user's daily profits (the ProfitsData table of MIGRATION_8_9).
 */
@Dao
public abstract class UserDao {

    /**
     * The server sends the whole recent series each time, so it replaces what is stored.
     */
    @Transaction
    public void insertProfits(List<ProfitsData> profits) {
        // If the insert fails, the transaction rolls back this delete too, so the old series
        // stays; an empty list leaves the table empty.
        deleteProfits();
        insertAll(profits);
    }

    @Query("SELECT * FROM ProfitsData ORDER BY report_date")
    public abstract LiveData<List<ProfitsData>> getAllProfits();

    @Insert
    abstract void insertAll(List<ProfitsData> profits);

    @Query("DELETE FROM ProfitsData")
    abstract void deleteProfits();
}
