/*
 * Static helper that writes the user preferences into a SentGiftCardHistoryFragment field from
 * outside the class, so the field must be package-visible.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class SentGiftCardHistorySessionInjector {
    /**
     * Assigns the given preferences to the fragment's viewModelFactory field.
     */
    public static void injectUser(SentGiftCardHistoryFragment instance, UserPreferences user) {
        instance.viewModelFactory = user;
    }
}
