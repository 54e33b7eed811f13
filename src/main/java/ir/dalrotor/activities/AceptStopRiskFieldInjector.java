/*
 * A plain static setter that writes the given UserPreferences into the activity's public field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

/**
 * Sets the activity's sessionManager, replacing any earlier value.
 */
public final class AceptStopRiskFieldInjector {
    public static void injectUser(AceptStopRiskActivity activity, UserPreferences userPreferences) {
        activity.sessionManager = userPreferences;
    }
}
