/*
 * Sets the sessionManager field of GiftCardReceiverInfoFragment directly, which needs that field
 * to be non-private and visible from this package.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class GiftCardReceiverInfoFieldInjector {
    /**
     * Assigns the given preferences to the fragment's sessionManager field.
     */
    public static void injectUser(GiftCardReceiverInfoFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
