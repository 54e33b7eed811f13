/*
 * Single injection entry point declared for DalrotorMarketsFragment, taking the fragment instance
 * to fill.
 */
package ir.dalrotor.fragments;

/**
 * Injects the members of a DalrotorMarketsFragment; the fragment component implements it.
 */
public interface DalrotorMarketsFragmentInjector {
    void injectDalrotorMarketsFragment(DalrotorMarketsFragment dalrotorMarketsFragment);
}
