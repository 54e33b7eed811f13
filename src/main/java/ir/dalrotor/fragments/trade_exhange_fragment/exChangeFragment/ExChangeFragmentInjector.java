/*
 * Cast target in Hilt_ExChangeFragment.inject(); a component lacking it makes that cast fail.
 */
package ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment;

/**
 * Implemented by the fragment component: injects a ExChangeFragment.
 */
public interface ExChangeFragmentInjector {
    void injectExChangeFragment(ExChangeFragment fragment);
}
