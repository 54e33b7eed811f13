package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.CustomMesssage;

import java.util.List;

/**
 * Access to the CustomMesssage table created in MIGRATION_8_9.
 */
public abstract class CustomMessageDao {
    public abstract void insert(CustomMesssage message);

    public abstract void insertAll(List<CustomMesssage> messages);

    public abstract LiveData<List<CustomMesssage>> getAllMessagesLive();

    public abstract List<CustomMesssage> getAllMessages();

    public abstract List<CustomMesssage> getMessagesSnapshot();
}
