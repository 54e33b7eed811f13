/*
 * The only method is named injectMismatchFragment, without the Auth prefix of the type it takes.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthMismatchFragment's injected members, one fragment type per interface.
 */
public interface AuthMismatchFragmentInjector {

    void injectMismatchFragment(AuthMismatchFragment authMismatchFragment);
}
