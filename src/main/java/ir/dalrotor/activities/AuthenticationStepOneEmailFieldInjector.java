/*
 * Assigns the activity's UserPreferences field directly, so sessManager must stay reachable from
 * this package.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class AuthenticationStepOneEmailFieldInjector {
    /**
     * Stores the given UserPreferences in sessManager, replacing any earlier value.
     */
    public static void injectUser(AuthenticationStepOneEmailActivity receiver, UserPreferences field) {
        receiver.sessManager = field;
    }
}
