/*
 * Static setter for one field of AuthPhoneConfirmFragment; it checks nothing, so a null instance
 * throws NullPointerException and a null user is kept.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.UserPreferences;

public final class AuthPhoneConfirmFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(AuthPhoneConfirmFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
