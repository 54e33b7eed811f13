/*
 * Assigns the given UserPreferences, null included, to TreeChartActivity's sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class TreeChartFieldInjector {
    public static void injectUser(TreeChartActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
