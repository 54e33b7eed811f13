/*
 * Writes the given UserPreferences into the sessionManager field of an existing
 * GiftCardRulesFragment and changes nothing else.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class GiftCardRulesFragmentInjector2 {
    public static void injectViewModel(GiftCardRulesFragment giftCardRulesFragment, UserPreferences userPreferences) {
        giftCardRulesFragment.sessionManager = userPreferences;
    }
}
