/*
 * Creates the NavDirections for the action R.id.authOneEmailFragmentToConfirmEmailFragment,
 * carrying one string argument, the email. Callers get the action through the shared factory
 * instance, which returns it typed as NavDirections, so the concrete action class stays private to
 * this file.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.Intrinsics;

public final class AuthOneEmailFragmentDirections {
    /**
     * The only Factory instance, since Factory's constructor is private.
     */
    public static final Factory factory = new Factory();

    private static final class AuthOneEmailFragmentToConfirmEmailFragmentAction implements NavDirections {
        private final String email;

        public AuthOneEmailFragmentToConfirmEmailFragmentAction(String email) {
            this.email = email;
        }

        @Override
        public int getActionId() {
            return R.id.authOneEmailFragmentToConfirmEmailFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The destination must read this value under the same key, email; a null email is
            // stored in the bundle as null.
            bundle.putString("email", this.email);
            return bundle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AuthOneEmailFragmentToConfirmEmailFragmentAction)) {
                return false;
            }
            AuthOneEmailFragmentToConfirmEmailFragmentAction authOneEmailFragmentToConfirmEmailFragmentAction = (AuthOneEmailFragmentToConfirmEmailFragmentAction) obj;
            // Equality and the hash code depend only on email, so two actions built for the same
            // email compare equal.
            if (!Intrinsics.areEqual(this.email, authOneEmailFragmentToConfirmEmailFragmentAction.email)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.email.hashCode();
        }

        @Override
        public String toString() {
            return "AuthOneEmailFragmentToConfirmEmailFragment(email=" + this.email + ')';
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final NavDirections createAction(String email) {
            return new AuthOneEmailFragmentToConfirmEmailFragmentAction(email);
        }
    }
}
