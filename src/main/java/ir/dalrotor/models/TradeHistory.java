/*
 * Wraps the reply's trades array; getTrades() returns null rather than an empty list when the
 * reply lacks it.
 */
package ir.dalrotor.models;

import java.util.List;

/**
 * One page of /exchange/trades-list.
 */
public class TradeHistory {

    private List<ExchangeTrade> trades;

    public List<ExchangeTrade> getTrades() {
        return trades;
    }
}
