/*
 * Single-method hook: given an AuthUploadRetryFragment, an implementer fills its injected members.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthUploadRetryFragment's injected members, one fragment type per interface.
 */
public interface AuthUploadRetryFragmentInjector {

    void injectAuthUploadRetryFragment(AuthUploadRetryFragment authUploadRetryFragment);
}
