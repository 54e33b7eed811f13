/*
 * Static helper used during the sheet's injection to store the UserPreferences instance in the
 * sheet's lateinit property.
 */
package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.UserPreferences;

public final class WithdrawalSelectNetworkSheetFieldInjector {
    /**
     * Called during injection. Sets the sheet's sessionManager.
     */
    public static void injectUser(WithdrawalSelectNetworkSheet instance, UserPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
