/*
 * Writes the given UserPreferences, null included, into a GiftCardHistoryActivity's sessionManager
 * field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class GiftCardHistoryFieldInjector {
    public static void injectUser(GiftCardHistoryActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
