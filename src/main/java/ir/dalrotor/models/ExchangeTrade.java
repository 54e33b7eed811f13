/*
 * Read-only record of one trade, filled from the server's JSON; it has no setters. createdAt stays
 * the server's text and is not parsed here, and id is a long.
 */
package ir.dalrotor.models;

/**
 * An instant-exchange trade, as created by exchange/create-trade and listed by
 * /exchange/trades-list: the side, the pair, the amount of src and the price in dst.
 */
public class ExchangeTrade {

    private long id;
    private String type;
    private String srcCurrency;
    private String dstCurrency;
    private double amount;
    private double price;
    private String createdAt;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSrcCurrency() {
        return srcCurrency;
    }

    public String getDstCurrency() {
        return dstCurrency;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
