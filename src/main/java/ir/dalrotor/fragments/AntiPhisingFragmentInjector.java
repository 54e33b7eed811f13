/*
 * Single-method contract through which the fragment component fills an AntiPhisingFragment's
 * injected members.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_AntiPhisingFragment casts its component to this and calls it once.
 */
public interface AntiPhisingFragmentInjector {
    void injectAntiPhisingFragment(AntiPhisingFragment antiPhisingFragment);
}
