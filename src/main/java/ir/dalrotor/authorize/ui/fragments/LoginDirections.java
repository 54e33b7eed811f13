/*
 * Supplies the two argument-free navigation actions that lead away from the login screen, one to
 * registration and one to forgot-password, through a shared static factory. Each call returns a
 * new ActionOnlyNavDirections holding only its action id.
 */
package ir.dalrotor.authorize.ui.fragments;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginDirections {
    
    public static final LoginDirectionsFactory factory =
            new LoginDirectionsFactory(null);

    
    public static final class LoginDirectionsFactory {
        private LoginDirectionsFactory() {
        }

        // Synthetic constructor used by the outer class.
        public LoginDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        
        /**
         * Each call builds a fresh object; no argument Bundle is attached.
         */
        public final NavDirections actionToRegister() {
            return new androidx.navigation.ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
        }

        
        public final NavDirections actionToForgetPassword() {
            return new androidx.navigation.ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetPasswordFragment);
        }
    }
}
