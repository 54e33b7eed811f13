/*
 * Sets the database field directly, replacing whatever UserPreferences held before.
 */
package ir.dalrotor;

import ir.dalrotor.database.WalletDao;

/** Hands UserPreferences the WalletDao that resetCache clears. */
public final class UserPreferencesInjector {
    public static void injectWalletDao(UserPreferences instance, WalletDao walletDao) {
        instance.database = walletDao;
    }
}
