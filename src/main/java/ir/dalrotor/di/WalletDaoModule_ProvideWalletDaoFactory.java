/*
 * Returns the wallet DAO that AppModule takes from the given database, once Dagger's check
 * confirms the result is not null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.WalletDao;

public final class WalletDaoModule_ProvideWalletDaoFactory {
    public static WalletDao provideWalletDao(AppModule instance, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideWalletDao(database));
    }
}
