/*
 * Assigns the given UserPreferences, null included, to PortfolioActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class PortfolioFieldInjector {
    public static void injectUser(PortfolioActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
