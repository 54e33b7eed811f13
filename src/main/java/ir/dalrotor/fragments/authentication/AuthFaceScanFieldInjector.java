/*
 * Static helper for AuthFaceScanFragment; each call overwrites sessionManager, and a null argument
 * is stored as null.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthFaceScanFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthFaceScanFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
