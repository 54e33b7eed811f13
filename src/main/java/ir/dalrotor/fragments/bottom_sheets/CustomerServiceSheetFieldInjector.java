/*
 * Stores the given UserPreferences in the fragment's sessionManager field, replacing any earlier
 * value.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.UserPreferences;

public final class CustomerServiceSheetFieldInjector {
    public static void injectUser(CustomerServiceSheetFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
