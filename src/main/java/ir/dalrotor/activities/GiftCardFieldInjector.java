/*
 * Writes the given UserPreferences into a GiftCardActivity's sessionManager field, null included.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class GiftCardFieldInjector {
    public static void injectUser(GiftCardActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
