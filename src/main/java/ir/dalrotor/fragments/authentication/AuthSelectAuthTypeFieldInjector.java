/*
 * Static setter for AuthSelectAuthTypeFragment with no checks: a null instance throws
 * NullPointerException, and a null user is simply stored.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthSelectAuthTypeFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthSelectAuthTypeFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
