/*
 * Room row keyed by coin and network, the same key pair that Network uses, so each detail lines up
 * with one Network row. Its only constructor sets all four fields, and Room builds rows through
 * it.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The user's deposit address and tag for one coin on one network, from a wallet's depositInfo or
 * from generating an address.
 */
@Entity(primaryKeys = {"coin", "network"})
public class NetworkDetail {

    @NonNull
    public String coin;
    @NonNull
    public String network;
    public String address;
    public String tag;

    public NetworkDetail(@NonNull String coin, @NonNull String network, String address, String tag) {
        this.coin = coin;
        this.network = network;
        this.address = address;
        this.tag = tag;
    }
}
