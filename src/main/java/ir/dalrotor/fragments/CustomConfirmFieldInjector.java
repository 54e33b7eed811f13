/*
 * A static setter with no state that puts a UserPreferences into CustomConfirmFragment's
 * sessionManager field; null is stored as given.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.UserPreferences;

public final class CustomConfirmFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(CustomConfirmFragment receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
