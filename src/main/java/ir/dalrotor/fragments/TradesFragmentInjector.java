/*
 * Exposes one method that supplies a TradesFragment with its dependencies.
 */
package ir.dalrotor.fragments;

/**
 * Implemented by the fragment component: injects a TradesFragment.
 */
public interface TradesFragmentInjector {
    void injectTradesFragment(TradesFragment fragment);
}
