/*
 * Sets one dependency on an AccountFragment by writing its sessionManager field directly, which
 * needs that field to be visible within this package.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

public final class AccountFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager.
     */
    public static void injectUser(AccountFragment fragment, UserPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
