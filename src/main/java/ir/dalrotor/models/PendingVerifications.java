/*
 * Read-only flags filled from JSON, one per verification step, with no setters; a key missing from
 * the reply leaves its flag false, the default of a boolean field. The field names match the
 * reply's keys, so auto_kyc keeps its underscore and its getter keeps the same spelling.
 */
package ir.dalrotor.models;

/**
 * The verification steps the user has submitted and that await review.
 */
public class PendingVerifications {

    private boolean mobile;
    private boolean email;
    private boolean identity;
    private boolean bankCard;
    private boolean bankAccount;
    private boolean selfie;
    private boolean auto_kyc;
    private boolean phone;

    public boolean getMobile() {
        return mobile;
    }

    public boolean getEmail() {
        return email;
    }

    public boolean getIdentity() {
        return identity;
    }

    public boolean getBankCard() {
        return bankCard;
    }

    public boolean getBankAccount() {
        return bankAccount;
    }

    public boolean getSelfie() {
        return selfie;
    }

    public boolean getAuto_kyc() {
        return auto_kyc;
    }

    public boolean getPhone() {
        return phone;
    }
}
