/*
 * Holds no state; injectUser writes the given UserPreferences into DashboardFragment, storing null
 * as is.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class DashboardFieldInjector {
    public static void injectUser(DashboardFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
