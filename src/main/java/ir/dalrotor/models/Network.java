/*
 * Room row keyed by coin and network, also parsed from JSON, where addressReg arrives as
 * addressRegex. Every field is public, and the getters return the fields unchanged.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * One network a coin can be deposited or withdrawn on, with its limits and address rules. Amounts
 * are kept as the server's decimal strings. address and tag are the user's deposit address on this
 * network: CoinDao.getNetwork fills them from NetworkDetail.
 */
@Entity(primaryKeys = {"coin", "network"})
public class Network {

    // The key columns start as empty text rather than null, as their @NonNull marking requires.
    @NonNull
    public String coin = "";
    @NonNull
    public String network = "";
    public String name;
    public String withdrawFee;
    public String withdrawMin;
    public String minDeposit;
    // Kept as the server's string; this class does no arithmetic, so any use as a number must
    // parse it first.
    public String withdrawIntegerMultiple;
    public boolean memoRequired;
    // The JSON name differs from the field name, so the column is called addressReg while the
    // reply key is addressRegex.
    @SerializedName("addressRegex")
    public String addressReg;
    public String contractAddress;
    public String address;
    public String tag;

    @NonNull
    public String getNetwork() {
        return network;
    }

    public String getName() {
        return name;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public String getWithdrawMin() {
        return withdrawMin;
    }

    public String getMinDeposit() {
        return minDeposit;
    }

    public String getWithdrawIntegerMultiple() {
        return withdrawIntegerMultiple;
    }

    public boolean getMemoRequired() {
        return memoRequired;
    }

    public String getAddressReg() {
        return addressReg;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getTag() {
        return tag;
    }
}
