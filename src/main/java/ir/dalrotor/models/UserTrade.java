/*
 * A read-only reply item; the date field is filled from the timestamp key and kept as text. price,
 * amount and total all come from the server, and nothing here works out total from the other two.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

/** One fill of the user's orders, as /market/trades/list returns it. */
public class UserTrade {
    private long id;
    private String srcCurrency;
    private String dstCurrency;
    private String type;
    private double price;
    private double amount;
    private double total;
    private double fee;
    @SerializedName("timestamp")
    private String date;

    /** The user's side of the trade: buy or sell. */
    public String getType() {
        return type;
    }

    public String getSrcCurrency() {
        return srcCurrency;
    }

    public String getDstCurrency() {
        return dstCurrency;
    }

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public double getTotal() {
        return total;
    }

    public String getDate() {
        return date;
    }
}
