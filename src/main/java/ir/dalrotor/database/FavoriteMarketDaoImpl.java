/*
 * Implements FavoriteMarketDao on top of a RoomDatabase, wrapping each write in its own
 * transaction and preparing each statement once for reuse. Inserts and deletes go through adapters
 * that bind the market type and then the currency pair, writing SQL NULL for a null field.
 * deleteAll acquires a shared statement and releases it after each run. getAll turns each cursor
 * row into a FavoriteMarket. replaceAll runs the inherited delete-then-insert inside one outer
 * transaction.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.FavoriteMarket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoriteMarketDaoImpl extends FavoriteMarketDao {
  /**
   * The database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteMarket> __insertionAdapterOfFavoriteMarket;

  private final EntityDeletionOrUpdateAdapter<FavoriteMarket> __deletionAdapterOfFavoriteMarket;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteMarketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteMarket = new EntityInsertionAdapter<FavoriteMarket>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row whose (currency_pair, market_type) key is already stored be
        // skipped without error. Adding the same favourite twice leaves one row.
        return "INSERT OR IGNORE INTO `FavoriteMarket` (`market_type`,`currency_pair`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMarket value) {
        // Placeholders count from 1 in the column order of the query above, so market type binds
        // to 1 and currency pair to 2. Swapping the two binds would store each value in the other
        // column.
        if (value.getMarketType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMarketType());
        }
        if (value.getCurrencyPair() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencyPair());
        }
      }
    };
    this.__deletionAdapterOfFavoriteMarket = new EntityDeletionOrUpdateAdapter<FavoriteMarket>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match, so exactly one favourite is removed. A null field binds
        // NULL, and "= NULL" matches no row, so such a delete removes nothing.
        return "DELETE FROM `FavoriteMarket` WHERE `market_type` = ? AND `currency_pair` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMarket value) {
        if (value.getMarketType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMarketType());
        }
        if (value.getCurrencyPair() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencyPair());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteMarket";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteMarket favoriteMarket) {
    // Throws if called while a suspending (coroutine) transaction is open, before any work is
    // done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteMarket.insert(favoriteMarket);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() sits in finally so it runs even when the body throws.
      // setTransactionSuccessful() is reached only when the body succeeds.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FavoriteMarket> favoriteMarkets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row goes in under one transaction, so a failure partway rolls back the rows already
      // written. An empty list changes nothing.
      __insertionAdapterOfFavoriteMarket.insert(favoriteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteMarket favoriteMarket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the prepared delete for this object; the count of removed rows is not used.
      __deletionAdapterOfFavoriteMarket.handle(favoriteMarket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns to Room for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Wraps super.replaceAll, so the deleteAll and insertAll it calls both run between this method's
   * beginTransaction() and endTransaction().
   */
  @Override
  public void replaceAll(final List<FavoriteMarket> favoriteMarkets) {
    // If the inherited insertAll throws, setTransactionSuccessful is skipped and the outer
    // endTransaction rolls back the delete as well. The old favourites then survive a failed
    // replace.
    __db.beginTransaction();
    try {
      super.replaceAll(favoriteMarkets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteMarket> getAll() {
    final String _sql = "SELECT * FROM FavoriteMarket";
    // The query takes no bind arguments. The object comes from Room's pool and is returned by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // instead of reading the wrong data on every row.
      final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
      final int _cursorIndexOfCurrencyPair = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_pair");
      // An empty table gives an empty list, never null.
      final List<FavoriteMarket> _result = new ArrayList<FavoriteMarket>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteMarket _item;
        final String _tmpMarketType;
        if (_cursor.isNull(_cursorIndexOfMarketType)) {
          _tmpMarketType = null;
        } else {
          _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
        }
        final String _tmpCurrencyPair;
        if (_cursor.isNull(_cursorIndexOfCurrencyPair)) {
          _tmpCurrencyPair = null;
        } else {
          _tmpCurrencyPair = _cursor.getString(_cursorIndexOfCurrencyPair);
        }
        // The constructor takes market type first and currency pair second, the same order the
        // adapters bind.
        _item = new FavoriteMarket(_tmpMarketType,_tmpCurrencyPair);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both columns are plain strings, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
