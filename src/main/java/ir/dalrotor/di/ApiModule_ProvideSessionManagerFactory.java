/*
 * Asks the given NetworkModule for the API and passes the result through Dagger's check, which
 * throws if it is null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.api.DalrotorApi;

public final class ApiModule_ProvideSessionManagerFactory {
    public static DalrotorApi provideSessionManager(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDalrotorApi());
    }
}
