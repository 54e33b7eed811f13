/*
 * Static setter that writes a UserPreferences into RateAppBottomSheetFragment.sessionManager,
 * which must be visible within this package.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the sheet's sessionManager, replacing any earlier value.
 */
public final class RateAppBottomSheetFieldInjector {
    public static void injectUser(RateAppBottomSheetFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
