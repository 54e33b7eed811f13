/*
 * Static helper that copies a UserPreferences instance into the activity's field during injection;
 * the class keeps no state.
 */
package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.UserPreferences;

public final class WithdrawalActivityNewFieldInjector {
    /**
     * Called during injection. Sets the preferences the screen reads as walletRepository.
     */
    public static void injectUser(WithdrawalActivityNew instance, UserPreferences user) {
        instance.walletRepository = user;
    }
}
