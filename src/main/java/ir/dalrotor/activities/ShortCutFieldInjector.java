/*
 * A static helper that assigns a UserPreferences to a ShortCutActivity's sessionManager field,
 * with no null check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class ShortCutFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(ShortCutActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
