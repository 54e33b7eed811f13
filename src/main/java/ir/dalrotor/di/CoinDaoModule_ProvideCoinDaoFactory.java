/*
 * Gets the coin DAO from AppModule using the given database, and Dagger's provides check rejects a
 * null result.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;

public final class CoinDaoModule_ProvideCoinDaoFactory {
    public static CoinDao provideCoinDao(AppModule instance, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideCoinDao(database));
    }
}
