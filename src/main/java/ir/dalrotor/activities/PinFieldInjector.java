/*
 * Assigns the given UserPreferences, null included, to PinActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class PinFieldInjector {
    public static void injectUser(PinActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
