/*
 * Serves both as a Room row of the wallet table and as a reply item. It adds helpers: summing rial
 * values over a list, renaming the rial code for display, detecting a required tag, and requesting
 * a deposit address. Room builds rows through the no-argument constructor and the setters, because
 * the full constructor is marked @Ignore. Fields without a @ColumnInfo use their own names as
 * columns. generateAddress only starts a request and does not update this object's address fields.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One wallet of the user, as the wallets endpoints return it and as the wallet table stores it.
 * The table is keyed by currency, so the zero-balance placeholders (all with id 0) that the
 * repository adds for currencies the server did not return get a row each.
 */
@Entity(tableName = "wallet")
public class Wallet {

    /**
     * An ordinary column, not the key, so wallets should be looked up by currency rather than by
     * id.
     */
    private int id;
    @PrimaryKey
    @NonNull
    private String currency = "";
    private double balance;
    private double blockedBalance;
    private double activeBalance;
    /**
     * The wallet's value in rials, which getEstimatedTotalValue adds up across wallets.
     */
    private double rialBalance;

    /**
     * Deposit addresses and tags, columns added by MIGRATION_5_6 and MIGRATION_7_8.
     */
    @ColumnInfo(name = "btc_address")
    @SerializedName("btc_address")
    public String btcAddress;
    @ColumnInfo(name = "btc_tag")
    @SerializedName("btc_tag")
    public String btcTag;
    @ColumnInfo(name = "legacy_address")
    @SerializedName("legacy_address")
    public String legacyAddress;
    @ColumnInfo(name = "legacy_tag")
    @SerializedName("legacy_tag")
    public String legacyTag;
    @ColumnInfo(name = "bsc_address")
    @SerializedName("bsc_address")
    public String bscAddress;
    @ColumnInfo(name = "bsc_tag")
    @SerializedName("bsc_tag")
    public String bscTag;

    public Wallet() {
    }

    /**
     * Leaves every address and tag field null; only the key and the four amounts are set.
     */
    @Ignore
    public Wallet(int id, @NonNull String currency, double balance, double blockedBalance, double activeBalance, double rialBalance) {
        this.id = id;
        this.currency = currency;
        this.balance = balance;
        this.blockedBalance = blockedBalance;
        this.activeBalance = activeBalance;
        this.rialBalance = rialBalance;
    }

    /**
     * Sum of the rial values of the given wallets.
     */
    public static double getEstimatedTotalValue(List<Wallet> wallets) {
        double total = 0;
        // A null list gives 0, the same as an empty list. Example: rial values of 1000 and 2500
        // sum to 3500.
        if (wallets == null) return total;
        for (Wallet wallet : wallets) {
            total += wallet.getRialBalance();
        }
        return total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    /**
     * With toman set, the rial wallet's "rls" is given as "irt", the code the screens show; every
     * other currency comes back as stored.
     */
    public String getCurrency(boolean toman) {
        // Example: a rls wallet gives irt with toman true and rls with toman false, while a btc
        // wallet gives btc either way.
        if (toman && isRial()) return "irt";
        return currency;
    }

    public void setCurrency(@NonNull String currency) {
        this.currency = currency;
    }

    public boolean isRial() {
        return "rls".equals(currency);
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(double blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public double getActiveBalance() {
        return activeBalance;
    }

    public void setActiveBalance(double activeBalance) {
        this.activeBalance = activeBalance;
    }

    public double getRialBalance() {
        return rialBalance;
    }

    public void setRialBalance(double rialBalance) {
        this.rialBalance = rialBalance;
    }

    /**
     * Updates the three amounts together but leaves rialBalance unchanged, so the rial value lags
     * until setRialBalance is called.
     */
    public void setNewBalance(double balance, double blockedBalance, double activeBalance) {
        this.balance = balance;
        this.blockedBalance = blockedBalance;
        this.activeBalance = activeBalance;
    }

    /**
     * Asks the server for a deposit address of this wallet's currency, on the given network or of
     * the given address type (either may be null and is then not sent). Transport errors reach
     * callback as t.toString().
     */
    public void generateAddress(String network, String addressType, ApiCallback callback) {
        // A fresh map is built for each call, and a null network or addressType is left out of it
        // rather than sent as a null value.
        Map<String, String> body = new HashMap<>();
        body.put("currency", currency);
        if (network != null)
            body.put("network", network);
        if (addressType != null)
            body.put("addressType", addressType);
        App.getInstance().getApi().generateAddress(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls onResponse for every HTTP reply, error codes included; whether
                // the request succeeded is not checked here.
                callback.onResponse(new ApiResponse(response));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFailure(t.toString());
            }
        });
    }

    /**
     * True when one of the wallet's stored deposit addresses carries a tag (memo): an address of
     * that currency then needs a tag as well.
     */
    public boolean isAddressTagRequired() {
        // Null and empty both count as no tag, and one non-empty tag among the three is enough.
        // Example: btcTag null, legacyTag empty and bscTag "x" give true.
        return (btcTag != null && !btcTag.isEmpty()) || (legacyTag != null && !legacyTag.isEmpty())
                || (bscTag != null && !bscTag.isEmpty());
    }
}
