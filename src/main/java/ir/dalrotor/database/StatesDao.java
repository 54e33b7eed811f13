package ir.dalrotor.database;

import androidx.room.Dao;

/**
 * Declared by AppDatabase for the States table; nothing reads or writes it yet.
 */
@Dao
public abstract class StatesDao {
}
