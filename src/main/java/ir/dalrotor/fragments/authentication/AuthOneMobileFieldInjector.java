/*
 * Static helper for AuthOneMobileFragment; each call replaces sessionManager, and null is written
 * as given.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthOneMobileFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthOneMobileFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
