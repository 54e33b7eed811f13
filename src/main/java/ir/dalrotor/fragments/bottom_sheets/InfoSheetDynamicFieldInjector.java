/*
 * Assigns the given UserPreferences to the fragment's sessionManager field, overwriting its
 * previous value.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.UserPreferences;

public final class InfoSheetDynamicFieldInjector {
    public static void injectUser(InfoSheetDynamicFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
