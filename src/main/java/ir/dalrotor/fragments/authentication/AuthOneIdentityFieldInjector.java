/*
 * Static helper for AuthOneIdentityFragment, whose sessionManager is public and marked @Inject;
 * each call overwrites it.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthOneIdentityFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthOneIdentityFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
