/*
 * Room entity holding only the coin code, which is its primary key and starts as empty text rather
 * than null.
 */
package ir.dalrotor.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A coin the exchange lists; its networks are the Network rows with the same coin.
 */
@Entity
public class Coin {

    @PrimaryKey
    @NonNull
    public String coin = "";
}
