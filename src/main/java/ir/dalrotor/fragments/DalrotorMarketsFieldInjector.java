/*
 * Holds no state; injectUser writes the given UserPreferences into DalrotorMarketsFragment,
 * storing null as is.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

/**
 * Sets the fragment's sessionManager, replacing any earlier value.
 */
public final class DalrotorMarketsFieldInjector {
    public static void injectUser(DalrotorMarketsFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
