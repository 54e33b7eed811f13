/*
 * Declares the single call that fills a MarketsFragment's injected members.
 */
package ir.dalrotor.fragments;

/**
 * Injects the members of a MarketsFragment; the fragment component implements it.
 */
public interface MarketsFragmentInjector {
    void injectMarketsFragment(MarketsFragment marketsFragment);
}
