/*
 * Static helper that writes the user preferences into a ReceivedGiftCardHistoryFragment field from
 * outside the class, so the field must be package-visible.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class ReceivedGiftCardHistoryFieldInjector {
    /**
     * Assigns the given preferences to the fragment's listBinding field.
     */
    public static void injectUser(ReceivedGiftCardHistoryFragment instance, UserPreferences user) {
        instance.listBinding = user;
    }
}
