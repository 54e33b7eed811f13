/*
 * Sets a ChangeMobileStep2Fragment's sessionManager field to the given UserPreferences, as a
 * static helper that an injector can call.
 */
package ir.dalrotor.changemobile.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class ChangeMobileStep2Binder {
    public static void injectViewModelFactory(ChangeMobileStep2Fragment changeMobileStep2Fragment, UserPreferences viewModelFactory) {
        changeMobileStep2Fragment.sessionManager = viewModelFactory;
    }
}
