/*
 * Declares the single call that fills a MarketListFragment's injected members.
 */
package ir.dalrotor.fragments;

/**
 * Injects the members of a MarketListFragment; the fragment component implements it.
 */
public interface MarketListFragmentInjector {
    void injectMarketListFragment(MarketListFragment marketListFragment);
}
