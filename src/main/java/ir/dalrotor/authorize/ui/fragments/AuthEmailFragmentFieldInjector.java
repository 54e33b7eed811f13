package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class AuthEmailFragmentFieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's userPreferences field.
     */
    public static void injectUser(AuthEmailFragment instance, UserPreferences user) {
        instance.userPreferences = user;
    }
}
