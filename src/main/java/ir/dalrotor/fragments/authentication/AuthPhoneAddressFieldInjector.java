/*
 * Static setter for AuthPhoneAdderssFragment with no checks: a null instance throws
 * NullPointerException and a null user is stored as is.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthPhoneAddressFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthPhoneAdderssFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
