/*
 * Sets a ChangeMobileStep1Fragment's sessionManager field to the given UserPreferences, as a
 * static helper that an injector can call.
 */
package ir.dalrotor.changemobile.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class ChangeMobileStep1Binder {
    public static void injectViewModelFactory(ChangeMobileStep1Fragment changeMobileStep1Fragment, UserPreferences viewModelFactory) {
        changeMobileStep1Fragment.sessionManager = viewModelFactory;
    }
}
