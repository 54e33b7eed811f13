/*
 * Assigns the given UserPreferences, null included, to MainActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class MainFieldInjector {
    public static void injectUser(MainActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
