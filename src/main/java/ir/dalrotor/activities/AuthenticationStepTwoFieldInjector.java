/*
 * Stores the given UserPreferences, null included, in an AuthenticationStepTwoActivity's
 * sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class AuthenticationStepTwoFieldInjector {
    public static void injectUser(AuthenticationStepTwoActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
