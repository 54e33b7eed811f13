/*
 * Checks for a reader with BiometricManager and runs a BiometricPrompt, passing the result to an
 * AuthCallback. authenticate first calls canAuthenticate. When that fails, the callback gets an
 * error at once on the caller's thread; otherwise the prompt's results arrive through the
 * activity's main executor. Only success and errors reach the callback, since a finger that does
 * not match calls neither method.
 */
package ir.dalrotor.utils;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import app.dalrotor.R;

/**
 * The device's fingerprint reader, through the platform's biometric API (Android 10 and later
 * tell whether a reader is there; older devices count as having none).
 */
public class FingerprintAuthenticator {

    private final Activity activity;

    public FingerprintAuthenticator(Activity activity) {
        this.activity = activity;
    }

    /** The device has a biometric reader, whether or not a fingerprint is enrolled. */
    public boolean isSupported() {
        // BiometricManager and its no-argument canAuthenticate exist from API 29, so earlier
        // versions return false without touching them.
        if (Build.VERSION.SDK_INT < 29) return false;
        int status = manager().canAuthenticate();
        // A device with a reader but no enrolled fingerprint gets BIOMETRIC_ERROR_NONE_ENROLLED,
        // which counts as supported here, while canAuthenticate returns false for it.
        return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /** A reader is there and a fingerprint is enrolled, so authenticate can succeed. */
    public boolean canAuthenticate() {
        return Build.VERSION.SDK_INT >= 29 && manager().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Asks for the fingerprint; the answer comes to callback on the main thread. */
    public void authenticate(AuthCallback callback) {
        if (!canAuthenticate()) {
            callback.onError(activity.getString(R.string.fingerprint_unavailable));
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.fingerprint_prompt_title))
                .setNegativeButton(activity.getString(R.string.cancel), activity.getMainExecutor(), (dialog, which) ->
                        callback.onError(activity.getString(R.string.fingerprint_cancelled)))
                .build();
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onSuccess();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onError(String.valueOf(errString));
            }
        });
    }

    private BiometricManager manager() {
        return activity.getSystemService(BiometricManager.class);
    }
}
