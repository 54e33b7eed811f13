/*
 * Builds a depth snapshot by appending price levels to two lists. The lists are final and created
 * empty, so the getters never return null, even before any level arrives.
 */
package ir.dalrotor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A market's depth snapshot: the last trade price and the two sides, each in the order the server
 * sent them.
 */
public class Depth {
    private String currentPrice;
    private final List<BidAsk> asks = new ArrayList<>();
    private final List<BidAsk> bids = new ArrayList<>();

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public List<BidAsk> getAsks() {
        return asks;
    }

    public List<BidAsk> getBids() {
        return bids;
    }

    /**
     * Appends at the end, so the list keeps the order in which levels were added; the getters
     * return these same live lists.
     */
    public void addToAsks(BidAsk level) {
        asks.add(level);
    }

    public void addToBids(BidAsk level) {
        bids.add(level);
    }
}
