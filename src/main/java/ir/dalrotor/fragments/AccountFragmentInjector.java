/*
 * Declares the single call that fills an AccountFragment's injected members.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_AccountFragment casts its component to this and calls it once.
 */
public interface AccountFragmentInjector {
    void injectAccountFragment(AccountFragment accountFragment);
}
