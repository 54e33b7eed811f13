/*
 * Lets a caller of FingerprintAuthenticator.authenticate learn how one fingerprint check ended.
 */
package ir.dalrotor.utils;

/** The outcome of a fingerprint check: success, or an error text to show. */
public interface AuthCallback {
    void onSuccess();

    void onError(String errorMsg);
}
