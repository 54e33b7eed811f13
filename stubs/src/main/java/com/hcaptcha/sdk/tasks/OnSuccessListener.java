// hCaptcha success callback: a stand-in (the SDK is not served).
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
