/*
 * Static setter that writes a UserPreferences into TradesFragment.session, a field reachable from
 * this package.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's session, replacing any earlier value.
 */
public final class TradesFieldInjector {
    public static void injectUser(TradesFragment fragment, UserPreferences userPreferences) {
        fragment.session = userPreferences;
    }
}
