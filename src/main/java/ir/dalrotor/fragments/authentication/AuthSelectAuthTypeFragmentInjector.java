/*
 * Implementers take an AuthSelectAuthTypeFragment and set its injected members in a single call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSelectAuthTypeFragment's injected members, one fragment type per interface.
 */
public interface AuthSelectAuthTypeFragmentInjector {

    void injectAuthSelectAuthTypeFragment(AuthSelectAuthTypeFragment authSelectAuthTypeFragment);
}
