package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class ConfirmOrderSheetFieldInjector {
    public static void injectField(ConfirmOrderSheetFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
