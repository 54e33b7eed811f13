/*
 * A read-only map value; the amount free to use is balance minus blocked.
 */
package ir.dalrotor.models;

/**
 * One currency's entry in the /v2/wallets balance map: the total and the blocked part.
 */
public class WalletBalance {

    private int id;
    private double balance;
    private double blocked;

    public double getBalance() {
        return balance;
    }

    public double getBlocked() {
        return blocked;
    }
}
