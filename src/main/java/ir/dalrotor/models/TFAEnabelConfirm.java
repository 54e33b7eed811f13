/*
 * Has no getters; its two field names are the keys of the body it becomes.
 */
package ir.dalrotor.models;

/**
 * Body of POST /users/tfa/request, which starts the 2FA setup.
 */
public class TFAEnabelConfirm {

    private String otp;
    private boolean enable;

    public TFAEnabelConfirm(String otp, boolean enable) {
        this.otp = otp;
        this.enable = enable;
    }
}
