/*
 * One-method contract for handing a TradeHistoryFragment its dependencies.
 */
package ir.dalrotor.fragments;

/**
 * Implemented by the fragment component: injects a TradeHistoryFragment.
 */
public interface TradeHistoryFragmentInjector {
    void injectTradeHistoryFragment(TradeHistoryFragment fragment);
}
