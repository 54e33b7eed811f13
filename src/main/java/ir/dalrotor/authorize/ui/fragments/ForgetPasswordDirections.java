/*
 * Builds the navigation requests that lead away from the forgot-password screen. One is an
 * argument-free action back to login. The other leads to mobile confirmation and carries source,
 * mobile, password and referrerCode. Callers use the shared static factory. On the confirm-mobile
 * path, source and mobile must be non-null while password and referrerCode may be null. The
 * private action class packs all four values into a Bundle and pairs it with its action id.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordDirections {
    
    public static final ForgetPasswordDirectionsFactory factory =
            new ForgetPasswordDirectionsFactory(null);

    /**
     * Immutable holder of the four arguments; equals, hashCode and toString all cover every field.
     */
    private static final class ActionForgetPasswordToConfirmMobile implements NavDirections {
        private final String source;

        private final String mobile;

        private final String password;

        private final String referrerCode;

        public ActionForgetPasswordToConfirmMobile(String source, String mobile, String password, String referrerCode) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                                                this.source = source;
            this.mobile = mobile;
            this.password = password;
            this.referrerCode = referrerCode;
        }

        
        @Override
        public Bundle getArguments() {
            // A null password or referrerCode is still written under its key. The receiver
            // therefore finds the key present but mapped to null, rather than absent.
            Bundle result = new Bundle();
                        result.putString("source", this.source);
            result.putString("mobile", this.mobile);
            result.putString("password", this.password);
            result.putString("referrerCode", this.referrerCode);
            return result;
        }

        
        @Override
        public int getActionId() {
            // Returns the fixed navigation action id that leads from the forgot-password screen to
            // mobile confirmation.
            return R.id.action_forgetPassword_to_confirmMobile;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionForgetPasswordToConfirmMobile)) {
                return false;
            }

            ActionForgetPasswordToConfirmMobile other = (ActionForgetPasswordToConfirmMobile) obj;
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobile, other.mobile)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal, which matters for the two nullable
            // fields checked here and below.
            if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.referrerCode, other.referrerCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.source.hashCode();
            result = result * 31 + this.mobile.hashCode();
            // Nullable fields contribute 0 instead of calling hashCode on null. For example, with
            // password and referrerCode both null, the result is (source.hashCode()*31 +
            // mobile.hashCode())*961, with int overflow wrapping.
            String str = this.password;
            result = result * 31 + (str == null ? 0 : str.hashCode());
            str = this.referrerCode;
            result = result * 31 + (str == null ? 0 : str.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ActionForgetPasswordToConfirmMobile(source=" + this.source + ", mobile=" + this.mobile + ", password=" + this.password + ", referrerCode=" + this.referrerCode + ")";
        }
    }

    
    public static final class ForgetPasswordDirectionsFactory {
        private ForgetPasswordDirectionsFactory() {
        }

        // Synthetic constructor used by the outer class.
        public ForgetPasswordDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        
        /**
         * ActionOnlyNavDirections carries only the action id, so the login destination receives no
         * arguments.
         */
        public final NavDirections actionToLogin() {
            return new androidx.navigation.ActionOnlyNavDirections(R.id.action_forgetPassword_to_login);
        }

        
        /**
         * Only source and mobile are checked. Password and referrerCode pass through as given,
         * null included.
         */
        public final NavDirections actionToConfirmMobile(String source, String mobile, String password, String referrerCode) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                        return new ActionForgetPasswordToConfirmMobile(source, mobile, password, referrerCode);
        }
    }
}
