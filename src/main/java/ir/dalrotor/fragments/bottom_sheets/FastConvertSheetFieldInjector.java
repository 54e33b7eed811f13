/*
 * Assigns the given UserPreferences to the fragment's sessionManager field, overwriting its
 * previous value.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.UserPreferences;

public final class FastConvertSheetFieldInjector {
    public static void injectUser(FastConvertSheetFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
