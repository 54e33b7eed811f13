/*
 * Stores the passed UserPreferences in the LoginFragment's sessionManager field and sets nothing
 * else.
 */
package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.UserPreferences;

public final class LoginFragmentBinder {
   public static void injectViewModelFactory(LoginFragment fragment, UserPreferences sessionManager) {
      fragment.sessionManager = sessionManager;
   }
}
