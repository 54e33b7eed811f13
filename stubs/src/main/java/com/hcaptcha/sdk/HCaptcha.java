// hCaptcha client: a stand-in (the SDK is not served). No hCaptcha service is reachable from here,
// so every verification fails and the failure listeners are told.
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public final class HCaptcha {
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private HCaptchaException failure;

    private HCaptcha() {
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha();
    }

    /** Starts a verification; it fails (no hCaptcha service here) and the failure listeners hear it. */
    public HCaptcha verifyWithHCaptcha(String siteKey) {
        failure = new HCaptchaException("hCaptcha is not available in this build (site key " + siteKey + ")");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnFailureListener listener : new ArrayList<>(failureListeners)) listener.onFailure(failure);
        });
        return this;
    }

    /** Never called here: no token can be issued. */
    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }
}
