/*
 * Lets the caller supply RegisterFragment's UserPreferences by writing the fragment's field
 * directly.
 */
package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class RegisterFragmentFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(RegisterFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
