/*
 * Returns the network DAO that AppModule takes from the given database, after Dagger's check that
 * the result is not null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.NetworkDao;

public final class NetworkDaoModule_ProvideWalletDaoFactory {
    public static NetworkDao provideWalletDao(AppModule instance, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideNetworkDao(database));
    }
}
