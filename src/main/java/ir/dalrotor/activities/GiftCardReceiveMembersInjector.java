/*
 * Assigns the given UserPreferences to the activity's sessionManager field, nothing more.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class GiftCardReceiveMembersInjector {

	public static void injectFactory(GiftCardReciveActivity activity, UserPreferences sessionManager) {
		activity.sessionManager = sessionManager;
	}
}
