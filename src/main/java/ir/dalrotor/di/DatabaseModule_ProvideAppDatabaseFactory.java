/*
 * Builds the database through AppModule with the given context. Dagger's check throws
 * NullPointerException if the module returns null.
 */
package ir.dalrotor.di;

import android.content.Context;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;

public final class DatabaseModule_ProvideAppDatabaseFactory {
    public static AppDatabase provideAppDatabase(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
    }
}
