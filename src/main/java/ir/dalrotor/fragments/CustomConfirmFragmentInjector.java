/*
 * One method the fragment component implements to inject a CustomConfirmFragment's members.
 */
package ir.dalrotor.fragments;

/**
 * Hilt_CustomConfirmFragment casts its component to this; a mismatch throws ClassCastException.
 */
public interface CustomConfirmFragmentInjector {
    void injectCustomConfirmFragment(CustomConfirmFragment fragment);
}
