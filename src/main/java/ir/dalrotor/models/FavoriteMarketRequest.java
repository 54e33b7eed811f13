/*
 * Holds the single market field that is written out as the request body; it has no getter.
 */
package ir.dalrotor.models;

/**
 * Body of POST /users/markets/favorite: one currency pair, or several joined by commas.
 */
public class FavoriteMarketRequest {

    private String market;

    public FavoriteMarketRequest(String market) {
        this.market = market;
    }
}
