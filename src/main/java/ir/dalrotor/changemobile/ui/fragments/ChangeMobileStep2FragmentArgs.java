/*
 * Holds the single argument of the step 2 screen, the new mobile number, and rebuilds it from a
 * Bundle. The static fromBundle forwards to the companion. The companion requires the key
 * "newMobile" with a non-null string and throws IllegalArgumentException otherwise. Equality, hash
 * and text form depend only on that number.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileStep2FragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);
    private final String newMobile;

    /**
     * A null number is refused here at once, so getNewMobile never returns null.
     */
    public ChangeMobileStep2FragmentArgs(String newMobile) {
        Intrinsics.checkNotNullParameter(newMobile, "newMobile");
        this.newMobile = newMobile;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ChangeMobileStep2FragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read, so the Bundle unparcels its contents with
            // this class's loader rather than a default one.
            bundle.setClassLoader(ChangeMobileStep2FragmentArgs.class.getClassLoader());
            String str = "newMobile";
            // Three cases are handled here. {newMobile="123"} returns args holding "123".
            // {newMobile=null} passes this check and then hits the non-null error below. A Bundle
            // without the key skips to the missing-argument error.
            if (bundle.containsKey(str)) {
                String string = bundle.getString(str);
                if (string != null) {
                    return new ChangeMobileStep2FragmentArgs(string);
                }
                throw new IllegalArgumentException("Argument \"newMobile\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"newMobile\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final String getNewMobile() {
        return this.newMobile;
    }

    /**
     * Static entry point, so callers can skip naming the companion.
     */
    public static final ChangeMobileStep2FragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeMobileStep2FragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newMobile, ((ChangeMobileStep2FragmentArgs) other).newMobile)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.newMobile.hashCode();
    }

    public String toString() {
        return "ChangeMobileStep2FragmentArgs(newMobile=" + this.newMobile + ")";
    }
}
