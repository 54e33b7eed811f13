/*
 * Flags read only through getters, one for each verification step. Each is false when the reply
 * omits it, so a missing step looks the same as one not yet done. getAuto_kyc keeps the snake-case
 * name of its field, while the other getters follow camel-case fields.
 */
package ir.dalrotor.models;

/**
 * The verification steps the user has completed. mobileIdentity means the mobile number belongs to
 * the identity on file; phoneCode means a code for the landline phone is still to be confirmed.
 */
public class Verifications {

    private boolean mobile;
    private boolean email;
    private boolean identity;
    private boolean bankCard;
    private boolean bankAccount;
    private boolean selfie;
    private boolean auto_kyc;
    private boolean phone;
    /**
     * Unlike the other flags, true here means a step is still pending, so a check that every step
     * is complete must not count this flag.
     */
    private boolean phoneCode;
    private boolean mobileIdentity;
    private boolean address;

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

    public boolean getPhoneCode() {
        return phoneCode;
    }

    public boolean getMobileIdentity() {
        return mobileIdentity;
    }

    public boolean getAddress() {
        return address;
    }
}
