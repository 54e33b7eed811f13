/*
 * Its one method takes the AuthMobileCorrectionFragment to fill and returns nothing, so changes
 * land on that instance.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthMobileCorrectionFragment's injected members, one fragment type per interface.
 */
public interface AuthMobileCorrectionFragmentInjector {

    void injectAuthMobileCorrectionFragment(AuthMobileCorrectionFragment authMobileCorrectionFragment);
}
