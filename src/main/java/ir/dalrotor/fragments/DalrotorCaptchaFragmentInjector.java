/*
 * Implemented by the fragment component to fill DalrotorCaptchaFragment's injected members.
 */
package ir.dalrotor.fragments;

/**
 * Receives a fragment whose members are to be injected.
 */
public interface DalrotorCaptchaFragmentInjector {
    void injectDalrotorCaptchaFragment(DalrotorCaptchaFragment fragment);
}
