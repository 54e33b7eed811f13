package ir.dalrotor.database;

import ir.dalrotor.models.Coin;
import ir.dalrotor.models.CoinWithNetworks;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coin and network tables, with replace helpers that delete everything before inserting.
 */
public abstract class CoinDao {
    
    // --- Coin ---
    public abstract void insertCoins(List<Coin> coins);

    /**
     * Deletes first, so afterwards the table holds only the given coins. An empty list leaves it
     * empty.
     */
    public void replaceCoins(List<Coin> coins) {
        Intrinsics.h(coins, "coins");
        deleteAllCoins();
        insertCoins(coins);
    }
    
    public abstract CoinWithNetworks getCoinWithNetworks(String coin);
    
    public abstract void deleteAllCoins();
    
    // --- Network ---

    public abstract void insertNetworks(List<Network> networks);

    /**
     * Same order as replaceCoins: every network is removed, then the given list is inserted.
     */
    public void replaceNetworks(List<Network> networks) {
        Intrinsics.h(networks, "networks");
        deleteAllNetworks();
        insertNetworks(networks);
    }

    public abstract void deleteAllNetworks();
    
    public abstract Network getNetwork(String coin, String chain);
    
    public abstract NetworkDetail getNetworkDetail(String coin, String network);

    public abstract int updateNetworkTag(String coin, String chain, String address, String tag);

    public abstract void insertNetworkDetail(NetworkDetail networkDetail);
}
