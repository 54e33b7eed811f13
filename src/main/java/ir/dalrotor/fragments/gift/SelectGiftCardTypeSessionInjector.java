/*
 * Static helper that sets a SelectGiftCardTypeFragment's preferences from outside the class, which
 * is why that field is public.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class SelectGiftCardTypeSessionInjector {
    /**
     * Assigns the given preferences to the fragment's sessionManager field.
     */
    public static void injectUser(SelectGiftCardTypeFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
