/*
 * Carries one flag between destinations as a Bundle under the key "isStandalone". fromBundle reads
 * a missing key as false and toBundle always writes it, so a round trip keeps the value.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The arguments of the level 1 graph's mobile step: isStandalone is set when only the mobile
 * number is being verified (a change of number), so the step ends the screen instead of moving on.
 */
public final class AuthOneArgs implements NavArgs {
    private final boolean isStandalone;

    public AuthOneArgs(boolean isStandalone) {
        this.isStandalone = isStandalone;
    }

    public static AuthOneArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AuthOneArgs.class.getClassLoader());
        // An empty Bundle thus gives isStandalone() == false.
        return new AuthOneArgs(bundle.containsKey("isStandalone") && bundle.getBoolean("isStandalone"));
    }

    public boolean isStandalone() {
        return isStandalone;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStandalone", isStandalone);
        return bundle;
    }
}
