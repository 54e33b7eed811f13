/*
 * Stores the given UserPreferences in the fragment's sessionManager field, replacing any earlier
 * value.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.UserPreferences;

public final class ConfirmOrderSheetFieldInjector {
    public static void injectUser(ConfirmOrderSheetFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
