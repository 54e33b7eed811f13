/*
 * Room result type joining a Coin with every Network whose coin column equals the coin's own coin
 * column.
 */
package ir.dalrotor.models;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A coin with all its networks, as CoinDao reads them in one go.
 */
public class CoinWithNetworks {

    @Embedded
    public Coin coin;

    @Relation(parentColumn = "coin", entityColumn = "coin")
    public List<Network> networks;
}
