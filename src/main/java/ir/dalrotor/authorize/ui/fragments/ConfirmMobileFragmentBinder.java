/*
 * Assigns the given UserPreferences to the ConfirmMobileFragment's sessionManager field, replacing
 * any earlier value.
 */
package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class ConfirmMobileFragmentBinder {
   public static void injectUser(ConfirmMobileFragment fragment, UserPreferences sessionManager) {
      fragment.sessionManager = sessionManager;
   }
}
