/*
 * A read-only reply item. createdAt is mapped from the created_at key and kept as text; every
 * other field maps to a key of the same name. amount is a double, so it has no currency-specific
 * precision.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet transaction: a change of one currency's balance (signed amount). type is the label the
 * server gives (trade, deposit, withdrawal or other).
 */
public class Transaction {

    private String type;
    private String currency;
    private double amount;
    private String description;
    @SerializedName("created_at")
    private String createdAt;

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Values of the "type" extra that opens a history screen on a given tab.
     */
    public static final class TYPE {
        /**
         * The only tab value defined here; it reuses the same text that the server sends as a
         * transaction type label.
         */
        public static final String withdrawal = "withdrawal";
    }
}
