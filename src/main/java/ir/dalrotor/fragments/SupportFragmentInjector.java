/*
 * Declares only the method that fills a SupportFragment's dependencies.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_SupportFragment casts its component to this; a mismatch throws ClassCastException.
 */
public interface SupportFragmentInjector {
    void injectSupportFragment(SupportFragment fragment);
}
