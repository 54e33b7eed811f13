/*
 * A request body with no getters: it is only built through the constructor, and with no
 * @SerializedName, the field names themselves are the keys sent.
 */
package ir.dalrotor.models;

/**
 * Body of POST /users/tfa/confirm: the device from the setup request, the authenticator's code,
 * whether to enable, and the confirmation code.
 */
public class TFAEnabel {

    private int device;
    private String otp;
    private boolean enable;
    private String code;

    public TFAEnabel(int device, String otp, boolean enable, String code) {
        this.device = device;
        this.otp = otp;
        this.enable = enable;
        this.code = code;
    }
}
