/*
 * Wraps the list that the JSON names favorite_markets; the getter returns the parsed list, which
 * is null when the reply lacked that key.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the favourite-market endpoints: the user's favourite markets after the change.
 */
public class FavoriteMarketResponse {

    @SerializedName("favorite_markets")
    private List<FavoriteMarket> favoriteMarkets;

    public List<FavoriteMarket> getDalrotorFavoriteMarket() {
        return favoriteMarkets;
    }
}
