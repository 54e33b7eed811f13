package ir.dalrotor.database;

import androidx.room.Dao;

/**
 * Declared by AppDatabase; the profits are read and written through UserDao.
 */
@Dao
public abstract class ProfitsDao {
}
