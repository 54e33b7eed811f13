/*
 * Holds the mobile and token arguments for the set-new-password screen and rebuilds them from a
 * navigation Bundle. The static fromBundle delegates to the shared factory. That factory reads
 * both keys and throws IllegalArgumentException when a key is absent or maps to null. As a result,
 * every instance it returns holds two non-null strings. The keys match the ones written by
 * ConfirmMobileDirections.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetNewPassFragmentArgs implements NavArgs {
    /**
     * Rejects null for both values, so the getters never return null.
     */
    public SetNewPassFragmentArgs(String mobile, String token) {
        Intrinsics.checkNotNullParameter(mobile, "mobile");
                Intrinsics.checkNotNullParameter(token, "token");
                                        this.mobile = mobile;
        this.token = token;
    }

    
    private final String mobile;

    private final String token;

    public final String getMobile() {
        return this.mobile;
    }

    public final String getToken() {
        return this.token;
    }

    
    public static final SetNewPassFragmentArgsFactory factory =
            new SetNewPassFragmentArgsFactory(null);

    
    /**
     * Convenience static entry point; any exception thrown by the factory propagates to the caller
     * unchanged.
     */
    public static final SetNewPassFragmentArgs fromBundle(Bundle extras) {
        return factory.fromBundle(extras);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetNewPassFragmentArgs)) {
            return false;
        }

        SetNewPassFragmentArgs other = (SetNewPassFragmentArgs) obj;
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
        // No null guard is needed because the constructor rejects null. The result is
        // mobile.hashCode()*31 + token.hashCode().
        int result = this.mobile.hashCode();
        result = result * 31 + this.token.hashCode();
                return result;
    }

    @Override
    public String toString() {
        return "SetNewPassFragmentArgs(mobile=" + this.mobile + ", token=" + this.token + ")";
    }

    
    public static final class SetNewPassFragmentArgsFactory {
        private SetNewPassFragmentArgsFactory() {
        }

        // Synthetic constructor used by the outer class.
        public SetNewPassFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        
        public final SetNewPassFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read, so the Bundle unparcels using the loader of
            // this class.
            bundle.setClassLoader(SetNewPassFragmentArgs.class.getClassLoader());
                        String mobile;
            // A key mapped to null fails differently from a missing key. For example,
            // putString("mobile", null) leads to the non-null message, while a Bundle without
            // "mobile" leads to the missing-argument message.
            if (bundle.containsKey("mobile")) {
                mobile = bundle.getString("mobile");
                if (mobile == null) {
                    throw new IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue");
            }

            String token;
            // Checked only after mobile succeeds, so when both keys are missing the error names
            // mobile.
            if (bundle.containsKey("token")) {
                token = bundle.getString("token");
                if (token == null) {
                    throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
            }

            return new SetNewPassFragmentArgs(mobile, token);
        }
    }
}
