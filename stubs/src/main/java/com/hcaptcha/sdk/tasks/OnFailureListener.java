// hCaptcha failure callback: a stand-in (the SDK is not served).
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
