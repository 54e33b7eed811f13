/*
 * A static helper that assigns a UserPreferences to a SettingsActivity's public sessionManager
 * field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class SettingsFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(SettingsActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
