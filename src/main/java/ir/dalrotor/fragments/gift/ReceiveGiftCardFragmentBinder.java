/*
 * Writes the given UserPreferences into the sessionManager field of an existing
 * ReceiveGiftCardFragment; no other state changes.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class ReceiveGiftCardFragmentBinder {
    public static void injectViewModel(ReceiveGiftCardFragment receiveGiftCardFragment, UserPreferences userPreferences) {
        receiveGiftCardFragment.sessionManager = userPreferences;
    }
}
