/*
 * Static setter writing a UserPreferences into SupportFragment.sessionManager; that field must be
 * reachable from this package.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

public final class SupportFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(SupportFragment receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
