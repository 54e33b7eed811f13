/*
 * Holds one withdrawal, filled from server JSON through Gson's field names or through the setters,
 * and sends it to the server. withdraw packs the fields into a form map and enqueues the request,
 * while cancel sends only the id. Both calls return at once and reach the caller's ApiCallback
 * later, wrapped in ApiResponse. getCurrency rewrites a stored "rls" to "irt", and isRial and
 * getAmountDisplay read the currency through it, so they always see "irt" for the rial.
 */
package ir.dalrotor.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.ValueType;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdrawal {

    private int id;
    private Double amount;
    @SerializedName("wallet_id")
    private int walletId;
    private String address;
    private String currency;
    private String status;
    @SerializedName("blockchain_url")
    private String blockchainUrl;
    @SerializedName("createdAt")
    private String date;
    @SerializedName("is_cancelable")
    private Boolean isCancelable;

    /**
     * Boxes the primitive field, so this never returns null; it is 0 until JSON or setWalletId
     * sets it.
     */
    public Integer getWalletId() {
        return walletId;
    }

    public String getTag() {
        return tag;
    }

    public Integer getId() {

        return id;
    }

    public String getCurrency() {
        // The field itself is overwritten, so after one read the object holds "irt". currency must
        // be non-null here, since equals is called on it.
        if (currency.equals("rls")) {
            currency = "irt";
        }
        return currency;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public String getNetwork() {
        return network;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getBlockchainUrl() {
        return this.blockchainUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    String network;
    String invoice;

    private String tag;
    private boolean noTag;

    public boolean isRial() {
        return getCurrency().equals("irt");
    }


    /**
     * One percent of the amount for amounts above 10000, capped at max_fee. For amount 50000 and
     * max_fee 300 the fee is 500, cut to 300; amount 10000 gives 0 because the test is strictly
     * greater.
     */
    public static double calculateFeeRial(double amount, double max_fee) {
        Double fee = 0.0;
        if (amount > 10000)
            fee = amount * 0.01;
        if (fee > max_fee)
            fee = max_fee;
        return fee;
    }

    /**
     * The format string and the rial flag both come from the normalized currency, so "rls" and
     * "irt" amounts are shown alike.
     */
    public String getAmountDisplay() {
        String currencyFormat = CurrencyUtils.CurrencyFormatter.getFormat(getCurrency());
        return NumberFormatter.format(getAmount(), currencyFormat, ValueType.AMOUNT, ViewUtilsKt.currencyMode(getCurrency()));
    }

    public void setNoTag(boolean noTag) {
        this.noTag = noTag;
    }

    /**
     * Posts the withdrawal with the given 2FA code (sent as X-TOTP) and forwards the wrapped
     * response to callback.
     * Transport errors reach callback as t.toString().
     */
    public void withdraw(String totp, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("wallet", String.valueOf(walletId));
        // An invoice replaces the amount: when one is set, the amount is not sent at all.
        if (invoice == null)
            map.put("amount", String.valueOf(amount));
        else
            map.put("invoice", invoice);

        map.put("address", address);
        map.put("tag", tag);
        map.put("network", network);
        // The key is added only when noTag is true, so an absent key stands for false.
        if (noTag)
            map.put("noTag", String.valueOf(noTag));
        App.getInstance().getApi().withdrawRequest(totp, map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFailure(t.toString());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls onResponse for every HTTP reply, error codes included, and
                // ApiResponse is left to tell success from failure.
                ApiResponse apiCallback = new ApiResponse(response);
                callback.onResponse(apiCallback);
            }
        });
    }

    public void cancel(ApiCallback callback) {
        App.getInstance().getApi().cancelWithdraw(new HashMap<String, String>() {{
            put("withdraw", String.valueOf(id));
        }}).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiCallback = new ApiResponse(response);
                JsonObject res = apiCallback.getBody();
                // Only successful replies reach the callback; a failed reply shows the body's
                // "message" string as a toast instead.
                if (apiCallback.isSuccess())
                    callback.onResponse(apiCallback);
                else
                    App.getInstance().showToast(res.get("message").getAsString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Boxed, so it is null when the JSON had no is_cancelable field.
     */
    public Boolean isCancelable() {
        return isCancelable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setStatus(String status) {

        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBlockchainUrl(String network) {
        this.blockchainUrl = network;
    }
}
