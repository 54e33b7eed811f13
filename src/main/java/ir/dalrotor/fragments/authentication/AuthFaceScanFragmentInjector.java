/*
 * Its single void method fills an already created AuthFaceScanFragment in place.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthFaceScanFragment's injected members, one fragment type per interface.
 */
public interface AuthFaceScanFragmentInjector {

    void injectAuthFaceScanFragment(AuthFaceScanFragment authFaceScanFragment);
}
