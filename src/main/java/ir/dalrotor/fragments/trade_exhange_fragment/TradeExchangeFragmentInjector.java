/*
 * Cast target in Hilt_TradeExchangeFragment.inject(); the fragment component must implement it.
 */
package ir.dalrotor.fragments.trade_exhange_fragment;

/**
 * Implemented by the fragment component: injects a TradeExchangeFragment.
 */
public interface TradeExchangeFragmentInjector {
    void injectTradeExchangeFragment(TradeExchangeFragment fragment);
}
