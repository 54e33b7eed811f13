/*
 * Holds no state; injectUser writes the given UserPreferences into DashboardCoinsFragment, storing
 * null as is.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class DashboardCoinsFieldInjector {
    public static void injectUser(DashboardCoinsFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
