/*
 * Implemented by the fragment component to inject a FundsFragment's members.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_FundsFragment casts its component to this.
 */
public interface FundsInjector {
    void injectFundsFragment(FundsFragment fundsFragment);
}
