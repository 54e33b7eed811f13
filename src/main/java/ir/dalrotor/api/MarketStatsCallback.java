/*
 * A request ends either in onSuccess with the markets or in onError with a message text.
 */
package ir.dalrotor.api;

import ir.dalrotor.models.MarketStat;

import java.util.List;

/** Result of a market-stats request: the open markets found, or why none came. */
public interface MarketStatsCallback {
    void onSuccess(List<? extends MarketStat> markets);

    void onError(String err);
}
