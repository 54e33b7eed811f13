/*
 * Holds the single method through which NewsFragment members are filled, at most once per
 * fragment.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_NewsFragment casts its component to this; a mismatch throws ClassCastException.
 */
public interface NewsFragmentInjector {
    void injectNewsFragment(NewsFragment fragment);
}
