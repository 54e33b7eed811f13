/*
 * One method the fragment component implements to inject a CustomMessageFragment's members.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_CustomMessageFragment casts its component to this; a mismatch throws ClassCastException.
 */
public interface CustomMessageFragmentInjector {
    void injectCustomMessageFragment(CustomMessageFragment fragment);
}
