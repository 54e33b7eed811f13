/*
 * Holds the four arguments of ConfirmMobileFragment and rebuilds them from a bundle. source and
 * mobile are required and are checked both in the constructor and in fromBundle. password and
 * referrerCode may be null, and callers must allow for that.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments of ConfirmMobileFragment, as RegisterDirections and ForgetPasswordDirections put them:
 * the flow ("register" or "forget"), the mobile number, and for registration the password and the
 * referral code.
 */
public final class ConfirmMobileFragmentArgs implements NavArgs {
    private final String source;
    private final String mobile;
    private final String password;
    private final String referrerCode;

    public ConfirmMobileFragmentArgs(String source, String mobile, String password, String referrerCode) {
        // Only source and mobile are checked, and password and referrerCode are stored even when
        // null.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.source = source;
        this.mobile = mobile;
        this.password = password;
        this.referrerCode = referrerCode;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getReferrerCode() {
        return this.referrerCode;
    }

    public static final ConfirmMobileFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that stored values unparcel with this app's
        // classes.
        bundle.setClassLoader(ConfirmMobileFragmentArgs.class.getClassLoader());
        String source = bundle.getString("source");
        // source is checked first, so a bundle lacking both keys reports source.
        if (source == null) {
            throw new IllegalArgumentException("Required argument \"source\" is missing or null");
        }
        String mobile = bundle.getString("mobile");
        if (mobile == null) {
            throw new IllegalArgumentException("Required argument \"mobile\" is missing or null");
        }
        // Absent optional keys read as null and pass through unchecked.
        return new ConfirmMobileFragmentArgs(source, mobile, bundle.getString("password"), bundle.getString("referrerCode"));
    }
}
