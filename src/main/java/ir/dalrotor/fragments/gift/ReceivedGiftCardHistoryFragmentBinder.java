/*
 * Writes the given UserPreferences into the listBinding field of an existing
 * ReceivedGiftCardHistoryFragment; no other state changes.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class ReceivedGiftCardHistoryFragmentBinder {
    public static void injectViewModel(ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment, UserPreferences userPreferences) {
        receivedGiftCardHistoryFragment.listBinding = userPreferences;
    }
}
