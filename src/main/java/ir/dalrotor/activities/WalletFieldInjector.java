/*
 * Assigns the given UserPreferences, null included, to WalletActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class WalletFieldInjector {
    public static void injectUser(WalletActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
