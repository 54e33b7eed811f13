/*
 * Carries the one required email argument of ConfirmEmailFragment. fromBundle rebuilds it from the
 * fragment's arguments and rejects a bundle without it.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments of ConfirmEmailFragment, as AuthOneEmailFragmentDirections puts them: the email
 * address waiting for its code.
 */
public final class ConfirmEmailFragmentArgs implements NavArgs {
    private final String email;

    public ConfirmEmailFragmentArgs(String email) {
        // A null email throws at once, so getEmail never returns null.
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public static final ConfirmEmailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that the bundle can unparcel its values.
        bundle.setClassLoader(ConfirmEmailFragmentArgs.class.getClassLoader());
        String email = bundle.getString("email");
        // A missing key reads as null and stops here with an exception.
        if (email == null) {
            throw new IllegalArgumentException("Required argument \"email\" is missing or null");
        }
        return new ConfirmEmailFragmentArgs(email);
    }
}
