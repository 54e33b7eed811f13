/*
 * Both values are fixed by the constructor; neither has a getter or setter.
 */
package ir.dalrotor.models;

/**
 * Body of POST /security/anti-phishing: the one-time code sent by email, then the chosen
 * anti-phishing code.
 */
public class AntiPhishingRequest {

    private String otp;
    private String code;

    public AntiPhishingRequest(String otp, String code) {
        this.otp = otp;
        this.code = code;
    }
}
