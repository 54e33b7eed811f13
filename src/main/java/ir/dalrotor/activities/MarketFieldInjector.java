/*
 * Assigns the given UserPreferences, null included, to MarketActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class MarketFieldInjector {
    public static void injectUser(MarketActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
