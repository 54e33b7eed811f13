/*
 * Called with the fragment and its UserPreferences during injection; the value is stored without a
 * null check.
 */
package ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class ExChangeFragmentFieldInjector {
    public static void injectUser(ExChangeFragment fragment, UserPreferences userPreferences) {
        fragment.sessionManager = userPreferences;
    }
}
