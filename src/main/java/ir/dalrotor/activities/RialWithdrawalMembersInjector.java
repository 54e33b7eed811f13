package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class RialWithdrawalMembersInjector {
	
	/**
	 * Writes sessionManager directly, so the field must stay writable from here.
	 */
	public static void injectFactory(RialWithdrawalActivity activity, UserPreferences sessionManager) {
		activity.sessionManager = sessionManager;
	}
}
