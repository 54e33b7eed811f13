/*
 * Sets ChangeMobileStep1Fragment's sessionManager field from outside the class, so the fragment
 * needs neither a setter nor a constructor argument for it.
 */
package ir.dalrotor.changemobile.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class ChangeMobileStep1FieldInjector {
    /**
     * Stores the given UserPreferences in the fragment's sessionManager field.
     */
    public static void injectUser(ChangeMobileStep1Fragment fragment, UserPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
