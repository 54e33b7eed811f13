/*
 * Builds the navigation requests that lead away from the registration screen: a plain action to
 * login, and one to mobile confirmation that carries four strings. Both are reached through the
 * shared static factory. actionToConfirmMobile requires source and mobile to be non-null but
 * accepts null for password and referrerCode. The private action class stores the four values,
 * writes them into a Bundle under their own names, and reports the registration-to-confirmation
 * action id.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterDirections {
    
    public static final RegisterDirectionsFactory factory =
            new RegisterDirectionsFactory(null);

    /**
     * Immutable argument holder; equality and hashing consider all four fields, and two null
     * values count as equal.
     */
    private static final class ActionRegisterToConfirmMobile implements NavDirections {
        private final String source;

        private final String mobile;

        private final String password;

        private final String referrerCode;

        public ActionRegisterToConfirmMobile(String source, String mobile, String password, String referrerCode) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                                                this.source = source;
            this.mobile = mobile;
            this.password = password;
            this.referrerCode = referrerCode;
        }

        
        @Override
        public Bundle getArguments() {
            // Keys written here are "source", "mobile", "password" and "referrerCode". A null
            // value is stored as a present key mapped to null.
            Bundle result = new Bundle();
                        result.putString("source", this.source);
            result.putString("mobile", this.mobile);
            result.putString("password", this.password);
            result.putString("referrerCode", this.referrerCode);
            return result;
        }

        
        @Override
        public int getActionId() {
            // Returns the fixed navigation action id that leads from the registration screen to
            // mobile confirmation.
            return R.id.action_registerFragment_to_ConfirmMobileFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionRegisterToConfirmMobile)) {
                return false;
            }

            ActionRegisterToConfirmMobile other = (ActionRegisterToConfirmMobile) obj;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobile, other.mobile)) {
                return false;
            }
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
            // A null field adds 0. For example, with source s, mobile m and both other fields
            // null, the result is (s.hashCode()*31 + m.hashCode())*31*31, wrapping on int
            // overflow.
            String str = this.password;
            result = result * 31 + (str == null ? 0 : str.hashCode());
            str = this.referrerCode;
            result = result * 31 + (str == null ? 0 : str.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The label printed here differs from the class name, so searching logs for the class
            // name will not find these strings.
            return "ActionRegisterFragmentToConfirmMobileFragment(source=" + this.source + ", mobile=" + this.mobile + ", password=" + this.password + ", referrerCode=" + this.referrerCode + ")";
        }
    }

    
    public static final class RegisterDirectionsFactory {
        private RegisterDirectionsFactory() {
        }

        // Synthetic constructor used by the outer class.
        public RegisterDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        
        public final NavDirections actionToLogin() {
            // Carries only the action id; the login destination gets no arguments from this call.
            return new androidx.navigation.ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment);
        }

        
        /**
         * Null source or mobile throws before construction. Password and referrerCode are passed
         * through unchecked.
         */
        public final NavDirections actionToConfirmMobile(String source, String mobile, String password, String referrerCode) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(mobile, "mobile");
                        return new ActionRegisterToConfirmMobile(source, mobile, password, referrerCode);
        }
    }
}
