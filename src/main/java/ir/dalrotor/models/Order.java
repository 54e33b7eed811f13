/*
 * Models an order in three roles: an order-book row built by the three-argument constructor, an
 * order parsed from the orders list, and a new order that setters fill before add sends it. add
 * maps the side to the request's "type" key and the execution type to "execution". It writes
 * numbers as plain decimals through plain and leaves out every optional field that is still null.
 * The display getters look up precision by a market key and show "-" or 0 where values are
 * missing.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

import ir.dalrotor.App;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An order: a row of a market's order book (side, price, amount), one of the user's orders as
 * /market/orders/list returns it, or a new order that add() sends to /market/orders/add.
 */
public class Order {

    /** The two sides, as the server writes them. */
    public static final class SIDES {
        /**
         * Lower-case values; isBuy and isSell compare ignoring case, so "BUY" also counts as a
         * buy.
         */
        public static final String buy = "buy";
        public static final String sell = "sell";

        private SIDES() {
        }
    }

    private long id;
    /** Execution type: limit, market, stoplimit or stopmarket (see getProperExecutionType). */
    private String type;
    private String side;
    private String srcCurrency;
    private String dstCurrency;
    private Double price;
    private Double amount;
    private Double matchedAmount;
    private Double averagePrice;
    private Double stopPrice;
    private Double stopLimitPrice;
    /** "oco" for the two legs of a one-cancels-the-other order, else null. */
    private String mode;
    private String status;
    @SerializedName("created_at")
    private String date;

    public Order() {
    }

    /** A row of an order book. */
    public Order(String side, Double price, Double amount) {
        this.side = side;
        this.price = price;
        this.amount = amount;
    }

    /** The execution type sent for the trade screen's order type ids (0 limit .. 4 OCO). */
    public static String getProperExecutionType(int orderType) {
        // Example: id 1 gives "market", while 0, 4 and any unknown id give "limit".
        switch (orderType) {
            case 1:
                return "market";
            case 2:
                return "stoplimit";
            case 3:
                return "stopmarket";
            default:
                // Limit, and the limit leg of an OCO order (its mode says "oco").
                return "limit";
        }
    }

    /**
     * Sends this order to /market/orders/add. The callback gets the server's answer, or the reason
     * no answer came.
     */
    public void add(ApiCallback callback) {
        Map<String, String> body = new HashMap<>();
        // The server's "type" is the side and its "execution" is this order's type field, so the
        // two names swap meaning here.
        body.put("type", side);
        body.put("execution", type);
        body.put("srcCurrency", srcCurrency);
        body.put("dstCurrency", dstCurrency);
        // amount goes into every request, while the four values below are sent only when set; a
        // market order with no price therefore omits the price key.
        body.put("amount", plain(amount));
        if (price != null) body.put("price", plain(price));
        if (stopPrice != null) body.put("stopPrice", plain(stopPrice));
        if (stopLimitPrice != null) body.put("stopLimitPrice", plain(stopLimitPrice));
        if (mode != null) body.put("mode", mode);
        App.getInstance().getApi().addOrder(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every HTTP reply lands here, error statuses included, wrapped in ApiResponse.
                callback.onResponse(new ApiResponse(response));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached only when no reply arrived; the Throwable's message may be null.
                callback.onFailure(t.getMessage());
            }
        });
    }

    static String plain(Double value) {
        // BigDecimal.valueOf works from the shortest decimal text of the double, and toPlainString
        // avoids exponents: 1500.0 gives "1500", and 0.00012 gives "0.00012" rather than "1.2E-4".
        return value == null ? null : java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public boolean isBuy() {
        // The constant comes first, so a null side returns false instead of throwing.
        return SIDES.buy.equalsIgnoreCase(side);
    }

    public Boolean isSell() {
        return SIDES.sell.equalsIgnoreCase(side);
    }

    public String getSrc() {
        return srcCurrency;
    }

    public void setSrcCurrency(String srcCurrency) {
        this.srcCurrency = srcCurrency;
    }

    public String getDst() {
        return dstCurrency;
    }

    public void setDstCurrency(String dstCurrency) {
        this.dstCurrency = dstCurrency;
    }

    /** 0 for an empty book row and for a stop-market order. */
    public Double getPrice() {
        return price == null ? 0d : price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /** Null for the empty rows a book shows before its first snapshot. */
    public Double getAmount() {
        return amount;
    }

    /**
     * Takes a primitive, so an amount set here is never null, unlike one that was never set or was
     * missing from the reply.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Number getMatchedAmount() {
        // Returns 0 when the server sent no matched amount, so callers can do arithmetic without a
        // null check.
        return matchedAmount == null ? 0d : matchedAmount;
    }

    /**
     * stopPrice and stopLimitPrice have setters but no getters; only add reads them.
     */
    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setStopLimitPrice(double stopLimitPrice) {
        this.stopLimitPrice = stopLimitPrice;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    /** Market key of the precision tables: "btc" + "irt" for a rial market. */
    private String marketKey() {
        // The destination goes through toDisplayCurrency while the source stays as stored.
        return srcCurrency + ViewUtilsKt.toDisplayCurrency(dstCurrency);
    }

    /** The average fill price with the market's price precision; "-" before any fill. */
    public String getAveragePriceDisplay(boolean isRial) {
        // The null check comes before the comparison with 0, which unboxes the value and would
        // throw on null.
        if (averagePrice == null || averagePrice == 0) return "-";
        // Rial formatting applies when the caller asks for it or when ViewUtilsKt.isRial reports
        // the destination as rial.
        return NumberFormatter.format(averagePrice, CurrencyUtils.CurrencyFormatter.getPricePrecision(marketKey()),
                ValueType.PRICE, isRial || ViewUtilsKt.isRial(dstCurrency));
    }

    /** The ordered amount with the market's amount precision. */
    public String getAmountDisplay(Boolean isRial) {
        // Unlike the average price, a missing amount shows as a formatted 0, and only the caller's
        // isRial decides rial formatting.
        return NumberFormatter.format(amount == null ? 0d : amount, CurrencyUtils.CurrencyFormatter.getAmountPrecision(marketKey()),
                ValueType.AMOUNT, isRial);
    }
}
