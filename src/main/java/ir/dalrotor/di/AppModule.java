/*
 * Hands out one database and the three DAOs taken from it. Each DAO method reads from the database
 * it is passed, so the database has to be provided before any DAO.
 */
package ir.dalrotor.di;

import android.content.Context;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;
import ir.dalrotor.database.NetworkDao;
import ir.dalrotor.database.WalletDao;

/** Provides the database and the DAOs that the graph hands out. */
public class AppModule {
    public AppDatabase provideAppDatabase(Context context) {
        return AppDatabase.getInstance(context);
    }

    public WalletDao provideWalletDao(AppDatabase database) {
        return database.walletDao();
    }

    public NetworkDao provideNetworkDao(AppDatabase database) {
        return database.getNetworkDao();
    }

    public CoinDao provideCoinDao(AppDatabase database) {
        return database.getCoinDao();
    }
}
