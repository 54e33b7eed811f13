/*
 * Injection helper that stores the given UserPreferences in the deposit-type sheet's
 * sessionManager field; the class holds no state of its own.
 */
package ir.dalrotor.activities.rial_deposit;

import ir.dalrotor.UserPreferences;

public final class RialDepositTypeSheetFieldInjector {
    /**
     * Called during injection. Sets the field that getSessionManager reads.
     */
    public static void injectUser(RialDepositTypeSheet instance, UserPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
