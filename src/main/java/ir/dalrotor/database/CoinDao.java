/*
 * Reads and writes the coin catalogue and its networks through Room. Coins and networks are
 * replaced wholesale. Per-network deposit details live separately in NetworkDetail and are updated
 * or inserted one at a time. getNetwork joins the two tables, so a Network comes back with the
 * stored address and tag filled in.
 */
package ir.dalrotor.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import ir.dalrotor.models.Coin;
import ir.dalrotor.models.CoinWithNetworks;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Dao
public abstract class CoinDao {
    
    // --- Coin ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCoins(List<Coin> coins);

    /**
     * The delete and the insert run in one transaction, so readers never see an empty or
     * half-filled table. If the insert fails, the delete is rolled back and the old coins remain.
     */
    @Transaction
    public void replaceCoins(List<Coin> coins) {
        Intrinsics.checkNotNullParameter(coins, "coins");
        deleteAllCoins();
        insertCoins(coins);
    }
    
    /**
     * The transaction makes any extra queries Room issues to fill CoinWithNetworks read the same
     * snapshot as the coin row.
     */
    @Transaction
    @Query("SELECT * FROM Coin WHERE coin = :coin")
    public abstract CoinWithNetworks getCoinWithNetworks(String coin);
    
    @Query("DELETE FROM Coin")
    public abstract void deleteAllCoins();
    
    // --- Network ---

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNetworks(List<Network> networks);

    /**
     * Works like replaceCoins: the Network table is cleared and refilled in one transaction, so a
     * failed insert keeps the previous networks.
     */
    @Transaction
    public void replaceNetworks(List<Network> networks) {
        Intrinsics.checkNotNullParameter(networks, "networks");
        deleteAllNetworks();
        insertNetworks(networks);
    }

    @Query("DELETE FROM Network")
    public abstract void deleteAllNetworks();
    
    /**
     * The network with the user's deposit address and tag for it, taken from NetworkDetail (null
     * when none is stored).
     */
    @Query("SELECT Network.coin, Network.network, Network.name, Network.withdrawFee, Network.withdrawMin, Network.minDeposit, Network.withdrawIntegerMultiple, Network.memoRequired, Network.addressReg, Network.contractAddress, NetworkDetail.address AS address, NetworkDetail.tag AS tag FROM Network LEFT JOIN NetworkDetail ON NetworkDetail.coin = Network.coin AND NetworkDetail.network = Network.network WHERE Network.coin = :coin AND Network.network = :chain")
    public abstract Network getNetwork(String coin, String chain);
    
    /**
     * Returns null when no detail is stored for that coin and network.
     */
    @Query("SELECT * FROM NetworkDetail WHERE coin = :coin AND network = :network")
    public abstract NetworkDetail getNetworkDetail(String coin, String network);

    /**
     * The result is the number of rows changed. A result of 0 means no NetworkDetail row matched
     * the coin and chain; insertNetworkDetail covers that case.
     */
    @Query("UPDATE NetworkDetail SET address = :address, tag = :tag WHERE coin = :coin AND network = :chain")
    public abstract int updateNetworkTag(String address, String tag, String coin, String chain);

    /**
     * A row that clashes with a stored one on a key is deleted, and this one is inserted in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNetworkDetail(NetworkDetail networkDetail);
}
