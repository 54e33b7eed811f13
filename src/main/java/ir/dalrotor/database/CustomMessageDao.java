/*
 * Stores in-app messages and serves them by importance, highest first and then by highest id.
 * Results come either as live lists for observers or as plain lists for one-off reads. insert
 * overwrites a message with the same id. insertAll leaves stored messages untouched.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.dalrotor.models.CustomMesssage;

import java.util.List;

@Dao
public abstract class CustomMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CustomMesssage message);

    /**
     * Messages already stored are kept as they are, so one the user has seen stays seen when the
     * feed brings it again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertAll(List<CustomMesssage> messages);

    /**
     * Room re-runs this query and emits a new list whenever the CustomMesssage table changes, so
     * observers refresh after any insert.
     */
    @Query("SELECT * FROM CustomMesssage ORDER BY importance DESC, id DESC")
    public abstract LiveData<List<CustomMesssage>> getAllMessagesLive();

    /**
     * Only rows whose viewd column is 0, in the same order as the full list.
     */
    @Query("SELECT * FROM CustomMesssage WHERE viewd = 0 ORDER BY importance DESC, id DESC")
    public abstract LiveData<List<CustomMesssage>> getunReadMessagesLiveData();

    @Query("SELECT * FROM CustomMesssage ORDER BY importance DESC, id DESC")
    public abstract List<CustomMesssage> getAllMessages();

    /**
     * Unlike getAllMessages, this query applies no ORDER BY, so the row order is not defined.
     */
    @Query("SELECT * FROM CustomMesssage")
    public abstract List<CustomMesssage> getMessagesSnapshot();
}
