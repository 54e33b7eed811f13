/*
 * Static helper that sets a ReceiveGiftCardFragment's preferences from outside the class, so the
 * field must be at least package-visible.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class ReceiveGiftCardFieldInjector {
    /**
     * Assigns the given preferences to the fragment's sessionManager field.
     */
    public static void injectUser(ReceiveGiftCardFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
