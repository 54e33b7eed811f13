/*
 * Static helper for AuthOneBankInfoFragment; a later call overwrites sessionManager, and null is
 * stored as given.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthOneBankInfoFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthOneBankInfoFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
