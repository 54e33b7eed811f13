/*
 * Writes the given UserPreferences directly into a MarketsFragment's sessionManager field, which
 * must be reachable from this package.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class MarketsFieldInjector {
    public static void injectUser(MarketsFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
