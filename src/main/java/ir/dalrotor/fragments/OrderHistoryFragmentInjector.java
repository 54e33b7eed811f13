/*
 * One-method contract through which an OrderHistoryFragment receives its dependencies.
 */
package ir.dalrotor.fragments;

/**
 * Implemented by the fragment component: injects a OrderHistoryFragment.
 */
public interface OrderHistoryFragmentInjector {
    void injectOrderHistoryFragment(OrderHistoryFragment fragment);
}
