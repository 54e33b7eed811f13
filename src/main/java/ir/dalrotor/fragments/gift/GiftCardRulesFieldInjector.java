/*
 * Writes the preferences straight into GiftCardRulesFragment's sessionManager field, which must
 * stay visible to this package.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.UserPreferences;

public final class GiftCardRulesFieldInjector {
    /**
     * Assigns the given preferences to the fragment's sessionManager field.
     */
    public static void injectUser(GiftCardRulesFragment instance, UserPreferences user) {
        instance.sessionManager = user;
    }
}
