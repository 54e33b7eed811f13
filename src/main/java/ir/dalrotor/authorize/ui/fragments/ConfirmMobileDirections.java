/*
 * Builds the navigation request that leads from the mobile-confirmation screen to the
 * set-new-password screen and carries a mobile number and a token. Callers go through the shared
 * static factory. Its toSetNewPassword rejects a null for either string, then wraps both in a
 * private NavDirections. That object pairs a fixed action id with a Bundle holding the two values.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmMobileDirections {
    
    /**
     * The factory has no fields, so this one shared instance serves every caller.
     */
    public static final ConfirmMobileDirectionsFactory factory =
            new ConfirmMobileDirectionsFactory(null);

    /**
     * Immutable value holder: equals, hashCode and toString all cover exactly the mobile and token
     * fields.
     */
    private static final class ConfirmMobileToSetNewPasswordAction implements NavDirections {
        private final String mobile;

        private final String token;

        public ConfirmMobileToSetNewPasswordAction(String mobile, String token) {
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                        Intrinsics.checkNotNullParameter(token, "token");
                                                this.mobile = mobile;
            this.token = token;
        }

        
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call. The keys "mobile" and "token" must match what
            // the receiving side reads, as SetNewPassFragmentArgs.fromBundle does.
            Bundle result = new Bundle();
                        result.putString("mobile", this.mobile);
            result.putString("token", this.token);
            return result;
        }

        
        @Override
        public int getActionId() {
            return R.id.confirmMobile_to_setNewPassword;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfirmMobileToSetNewPasswordAction)) {
                return false;
            }

            ConfirmMobileToSetNewPasswordAction other = (ConfirmMobileToSetNewPasswordAction) obj;
            if (!Intrinsics.areEqual(this.mobile, other.mobile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, other.token)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // No null guard is needed because the constructor rejects null. For mobile m and token
            // t the result is m.hashCode()*31 + t.hashCode(), with int overflow wrapping.
            int result = this.mobile.hashCode();
            result = result * 31 + this.token.hashCode();
                        return result;
        }

        @Override
        public String toString() {
            return "ConfirmMobileToSetNewPassword(mobile=" + this.mobile + ", token=" + this.token + ")";
        }
    }

    
    public static final class ConfirmMobileDirectionsFactory {
        private ConfirmMobileDirectionsFactory() {
        }

        // Synthetic constructor used by the outer class.
        public ConfirmMobileDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        
        /**
         * Throws before any action object is created if either argument is null.
         */
        public final NavDirections toSetNewPassword(String mobile, String token) {
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                        Intrinsics.checkNotNullParameter(token, "token");
                        return new ConfirmMobileToSetNewPasswordAction(mobile, token);
        }
    }
}
