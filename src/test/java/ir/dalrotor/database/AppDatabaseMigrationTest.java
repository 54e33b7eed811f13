package ir.dalrotor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.Wallet;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens database files written as an older version of the app left them. The tables the entities
 * hold and the migrations do not create stood already at version 5; wallet then lacked the columns
 * MIGRATION_5_6 and MIGRATION_7_8 add.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseMigrationTest {

    /**
     * These tables are in the file whatever its version. CustomMesssage, ProfitsData and
     * FavoriteMarket are not among them, so when from7To10 finds them, the migrations created
     * them.
     */
    private static final String[] UNMIGRATED_TABLES = {
            "CREATE TABLE `AddressBook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_src` TEXT, `address` TEXT, `tag` TEXT, `title` TEXT, `user_id` TEXT)",
            "CREATE TABLE `Coin` (`coin` TEXT NOT NULL, PRIMARY KEY(`coin`))",
            "CREATE TABLE `ExChange` (`src` TEXT NOT NULL, `dest` TEXT NOT NULL, `srcPrecision` TEXT, `dstPrecision` TEXT, `minSrc` REAL NOT NULL, `minDst` REAL NOT NULL, `maxSrc` REAL NOT NULL, `maxDst` REAL NOT NULL, `isClosed` INTEGER NOT NULL, PRIMARY KEY(`src`, `dest`))",
            "CREATE TABLE `MarketStat` (`srcCurrency` TEXT NOT NULL, `dstCurrency` TEXT NOT NULL, `marketType` TEXT NOT NULL, `isClosed` INTEGER, `bestSell` REAL, `latest` REAL, `dayLow` REAL, `dayHigh` REAL, `volumeDst` REAL, `dayChange` REAL, PRIMARY KEY(`srcCurrency`, `dstCurrency`, `marketType`))",
            "CREATE TABLE `Network` (`coin` TEXT NOT NULL, `network` TEXT NOT NULL, `name` TEXT, `withdrawFee` TEXT, `withdrawMin` TEXT, `minDeposit` TEXT, `withdrawIntegerMultiple` TEXT, `memoRequired` INTEGER NOT NULL, `addressReg` TEXT, `contractAddress` TEXT, `address` TEXT, `tag` TEXT, PRIMARY KEY(`coin`, `network`))",
            "CREATE TABLE `NetworkDetail` (`coin` TEXT NOT NULL, `network` TEXT NOT NULL, `address` TEXT, `tag` TEXT, PRIMARY KEY(`coin`, `network`))",
    };
    /**
     * %s takes the extra wallet columns, placed just before the primary key clause. It is empty
     * for version 5 and a list starting with a comma for version 7.
     */
    private static final String WALLET_TABLE = "CREATE TABLE `wallet` (`id` INTEGER NOT NULL, `currency` TEXT NOT NULL, `balance` REAL NOT NULL, `blockedBalance` REAL NOT NULL, `activeBalance` REAL NOT NULL, `rialBalance` REAL NOT NULL%s, PRIMARY KEY(`currency`))";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes the file as the app at the given version left it, with one btc wallet in it. */
    private void createOldDatabase(String name, int version, String walletExtraColumns) {
        // Removes any file left by an earlier run, so openOrCreateDatabase always starts from an
        // empty file.
        context.deleteDatabase(name);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        for (String sql : UNMIGRATED_TABLES) db.execSQL(sql);
        db.execSQL(String.format(WALLET_TABLE, walletExtraColumns));
        // Only the base columns are filled, so every address column in this row is null, whether
        // it exists now or is added later.
        db.execSQL("INSERT INTO wallet (id, currency, balance, blockedBalance, activeBalance, rialBalance) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{7, "btc", 1.5, 0.5, 1.0, 3000000.0});
        // Sets the file's user version, which the open helpers read to decide whether to create,
        // upgrade or open it as it is.
        db.setVersion(version);
        db.close();
    }

    private static boolean hasColumn(SupportSQLiteDatabase db, String table, String column) {
        // table_info gives one row per column, with its name in "name". A missing table gives no
        // rows, so the result is false.
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                if (column.equals(c.getString(c.getColumnIndexOrThrow("name")))) return true;
            }
        }
        return false;
    }

    @Test
    public void migration5To6AddsAddressColumnsAndKeepsTheWallet() {
        createOldDatabase("v5.db", 5, "");
        // The callback's version 5 matches the file, so neither onCreate nor onUpgrade runs and
        // the file opens as written.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("v5.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(5) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        // Called directly on the open database, so only this one migration runs.
        AppDatabase.MIGRATION_5_6.migrate(db);

        assertTrue(hasColumn(db, "wallet", "legacy_tag"));
        // The btc row keeps its balance of 1.5, and its new btc_address reads null.
        try (Cursor c = db.query("SELECT balance, btc_address FROM wallet WHERE currency = ?", new Object[]{"btc"})) {
            assertTrue(c.moveToFirst());
            assertEquals(1.5, c.getDouble(0), 0);
            assertTrue(c.isNull(1));
        }
        helper.close();
    }

    @Test
    public void from7To10TheGivenMigrationsKeepTheWallets() {
        // A version 7 file already has the four address columns, so only the migrations from 7
        // onward apply.
        createOldDatabase("v7.db", 7, ", `btc_address` text, `btc_tag` text, `legacy_address` text, `legacy_tag` text");
        // Room opens the file on the first DAO call and runs 7 to 8, 8 to 9 and 9 to 10 in turn.
        // MIGRATION_5_6 is listed but starts below this file's version.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "v7.db")
                .addMigrations(AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10)
                .allowMainThreadQueries()
                .build();

        Wallet btc = db.walletDao().findWallet("btc");
        assertEquals(1.5, btc.getBalance(), 0);
        // The id 7 and balance 1.5 written at version 7 come through all three migrations, and
        // bscAddress, a later column, is null.
        assertEquals(7, btc.getId());
        assertNull(btc.bscAddress);
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        assertTrue(hasColumn(sqlite, "CustomMesssage", "viewd"));
        assertTrue(hasColumn(sqlite, "ProfitsData", "total_balance_d"));
        assertTrue(hasColumn(sqlite, "FavoriteMarket", "market_type"));
        db.close();
    }

    /**
     * There is no MIGRATION_6_7, so no path leads from 5 to 10: getInstance's
     * fallbackToDestructiveMigration drops every table and the user's wallets are lost.
     */
    @Test
    public void from5GetInstanceFallsBackAndDropsTheWallets() throws Exception {
        createOldDatabase("dalrotor", 5, "");
        ExecutorService io = Executors.newSingleThreadExecutor();
        AppDatabase db = AppDatabase.getInstance(context);
        // The count runs on io, and get() waits for it, since Room by default refuses queries on
        // the main thread.
        Callable<Integer> count = () -> db.walletDao().getWalletList().size();

        assertEquals(0, (int) io.submit(count).get());
        // The rebuilt wallet table has the current columns, bsc_tag among them, but none of the
        // old rows.
        assertTrue(hasColumn(db.getOpenHelper().getWritableDatabase(), "wallet", "bsc_tag"));
        io.shutdown();
    }

    @Test
    public void favoriteInsertIgnoresAPairAlreadyStoredForTheSameMarketType() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        FavoriteMarketDao dao = db.favoriteMarketDao();

        dao.insert(new FavoriteMarket("Dalrotor", "BTCIRT"));
        // The first of these two matches the row already stored and is ignored. The second differs
        // only in its first field and is kept, so 1 + 1 rows remain.
        dao.insertAll(Arrays.asList(new FavoriteMarket("Dalrotor", "BTCIRT"), new FavoriteMarket("Binance", "BTCIRT")));

        assertEquals(2, dao.getAll().size());
        db.close();
    }
}
