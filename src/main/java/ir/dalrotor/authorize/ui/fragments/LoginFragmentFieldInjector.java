/*
 * Lets the caller supply LoginFragment's UserPreferences by writing the fragment's field directly.
 */
package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class LoginFragmentFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(LoginFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
