// hCaptcha failure: a stand-in (the SDK is not served).
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    public HCaptchaException(String message) {
        super(message);
    }
}
