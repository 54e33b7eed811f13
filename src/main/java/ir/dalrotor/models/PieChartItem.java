/*
 * An immutable value holder: the constructor takes all four values once, and the getters hand them
 * back unchanged, with no range or null checks.
 */
package ir.dalrotor.models;

/**
 * One slice of the portfolio pie, as its legend row shows it: the slice colour, its value in
 * rials, the wallet (null for the slice that groups the small wallets) and its share in percent.
 */
public class PieChartItem {
    private final int color;
    private final double balance;
    /**
     * Kept by reference, not copied, so later changes to that Wallet show through getWallet().
     */
    private final Wallet wallet;
    private final double percent;

    public PieChartItem(int color, double balance, Wallet wallet, double percent) {
        this.color = color;
        this.balance = balance;
        this.wallet = wallet;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public double getBalance() {
        return balance;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public double getPercent() {
        return percent;
    }
}
