/*
 * Immutable: both strings are final and kept as given, so no rounding happens until a caller
 * parses them. Nothing checks them for null or number format.
 */
package ir.dalrotor.models;

/**
 * One order book level of a depth snapshot: a price and the amount at it, both as the server's
 * text.
 */
public class BidAsk {
    private final String price;
    private final String amount;

    public BidAsk(String price, String amount) {
        this.price = price;
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }
}
