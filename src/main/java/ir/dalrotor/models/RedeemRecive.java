/*
 * A reply holder with private fields and getters only. Each value stays null when the reply leaves
 * it out, so callers must check lnUrl before using it on a card that is not Lightning.
 */
package ir.dalrotor.models;

/**
 * Reply of a gift redeem (POST /gift/redeem, /gift/redeem-lightning) and of the SMS code resend:
 * status and message, and for a Lightning card the invoice link (lnUrl) the receiver pays out with.
 */
public class RedeemRecive {
    private String status;
    private String message;
    private String lnUrl;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLnUrl() {
        return lnUrl;
    }
}
