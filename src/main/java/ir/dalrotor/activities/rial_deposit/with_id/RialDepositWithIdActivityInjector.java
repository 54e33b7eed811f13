/*
 * Assigns the UserPreferences dependency straight into the activity's public sessionManager field,
 * which getSessionManager reads.
 */
package ir.dalrotor.activities.rial_deposit.with_id;

import ir.dalrotor.UserPreferences;

public final class RialDepositWithIdActivityInjector {

    public static void injectSessionManager(RialDepositWithIdActivity activity, UserPreferences sessionManager) {
        activity.sessionManager = sessionManager;
    }
}
