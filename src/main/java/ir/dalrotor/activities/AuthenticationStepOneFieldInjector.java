/*
 * Assigns the activity's UserPreferences field directly, so sessionManager must stay reachable
 * from this package.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class AuthenticationStepOneFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(AuthenticationStepOneActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
