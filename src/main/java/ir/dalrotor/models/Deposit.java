/*
 * Read-only record filled from the server's JSON; it has no setters, so its values change only by
 * parsing a new reply.
 */
package ir.dalrotor.models;

/**
 * A deposit as the wallets' deposits list returns it. depositType tells how it came in
 * ("shetabDeposit" for the card gateway, "bankDeposit", "coinDeposit").
 */
public class Deposit {

    private int id;
    private String currency;
    /**
     * Amount as a double, in the unit of currency.
     */
    private double amount;
    private String depositType;
    private String status;
    /**
     * Creation time as the server's text, not parsed here.
     */
    private String createdAt;

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getDepositType() {
        return depositType;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
