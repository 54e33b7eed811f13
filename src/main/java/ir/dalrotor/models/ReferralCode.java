/*
 * A read-only reply item with getters only. The int fields default to 0 when the reply omits them,
 * so a missing share looks the same as a zero share, and a missing code is null.
 */
package ir.dalrotor.models;

/**
 * One referral link of /users/referral/links-list: the code, the shares (percent) of the fee the
 * user and the invited friend get, and how many signed up with it.
 */
public class ReferralCode {
    private String referralCode;
    private int userShare;
    private int friendShare;
    private int statsRegisters;

    public String getReferralCode() {
        return referralCode;
    }

    public int getUserShare() {
        return userShare;
    }

    public int getFriendShare() {
        return friendShare;
    }

    public int getStatsRegisters() {
        return statsRegisters;
    }
}
