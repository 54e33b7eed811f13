/*
 * A static helper that assigns a UserPreferences to DepositActivityNew's sessionManager,
 * overwriting any earlier value without a null check.
 */
package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.UserPreferences;

public final class DepositActivityNewFieldInjector {
    /**
     * Called during injection. Sets the field that getSessionManager reads.
     */
    public static void injectUser(DepositActivityNew instance, UserPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
