/*
 * Defines the app's Room database of eleven entity tables and hands out one shared instance of it
 * per process. getInstance builds the instance lazily, using double-checked locking on the class.
 * It registers the four hand-written migrations and falls back to a destructive rebuild for any
 * version step that none of them covers. Callers reach each table through the abstract DAO
 * getters, whose bodies Room generates.
 */
package ir.dalrotor.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.Coin;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.models.ExChange;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.States;
import ir.dalrotor.models.Wallet;

/**
 * A database at version 7, 8 or 9 upgrades to 10 through the registered migrations and keeps its
 * rows. A database at 6 has no 6-to-7 step, so the destructive fallback drops every table and
 * recreates it empty at 10. Raising this version without adding a Migration sends existing
 * installs down that same path.
 */
@Database(entities = {AddressBook.class, Coin.class, CustomMesssage.class, ExChange.class, FavoriteMarket.class, MarketStat.class, Network.class, NetworkDetail.class, ProfitsData.class, States.class, Wallet.class}, version = 10, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // ADD COLUMN keeps every existing wallet row and leaves the four new columns null in them.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE wallet ADD COLUMN btc_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN btc_tag text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN legacy_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN legacy_tag text");
        }
    };
    // Adds two nullable text columns to wallet, so existing rows keep their data and read null for
    // the new columns.
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE wallet ADD COLUMN bsc_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN bsc_tag text");
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Room compares the schema after migrating against the entity classes and throws on a
            // mismatch. These table and column names and types must therefore match the entities
            // exactly, spelling included.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CustomMesssage` (`id` INTEGER NOT NULL, `form` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `link` TEXT, `image` TEXT, `viewd` INTEGER NOT NULL,`importance` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `States` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL)");
            database.execSQL(" CREATE TABLE IF NOT EXISTS `ProfitsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_date` TEXT NOT NULL, `total_profit` TEXT NOT NULL, `total_profit_percentage` TEXT NOT NULL, `total_balance` TEXT NOT NULL, `total_profit_d` REAL NOT NULL, `total_profit_percentage_d` REAL NOT NULL, `total_balance_d` REAL NOT NULL)");
        }
    };
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The composite key allows one row per currency pair and market type. The same pair
            // can be a favourite under two market types, but not twice under one.
            database.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteMarket` (`currency_pair` TEXT NOT NULL, `market_type` TEXT NOT NULL, PRIMARY KEY(`currency_pair`, `market_type`) )");
        }
    };
    // Set once in the static block and passed to Room as the database file name.
    private static volatile String databaseName;
    private static volatile AppDatabase instance;

    public abstract AddressDao getAddressDao();

    public abstract CoinDao getCoinDao();

    public abstract UserDao getUserDao();

    public abstract FavoriteMarketDao favoriteMarketDao();

    public abstract MarketStatDao marketStatDao();

    public abstract CustomMessageDao messageDao();

    public abstract NetworkDao getNetworkDao();

    public abstract ProfitsDao getProfitsDao();

    public abstract StatesDao getStatesDao();

    public abstract WalletDao walletDao();

    static {
        // The file name Room opens is "dalrotor".
        String valueOf = String.valueOf("dalrotor");
        databaseName = valueOf;
    }

    // The outer null check skips the lock once the instance exists. The inner check stops two
    // threads that both saw null from each building a database. Marking instance volatile makes
    // the fully built object visible to other threads. Passing the application context keeps the
    // singleton from holding on to whatever Activity was passed in.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, databaseName).addMigrations(MIGRATION_5_6, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10);
                    builder.fallbackToDestructiveMigration();
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
