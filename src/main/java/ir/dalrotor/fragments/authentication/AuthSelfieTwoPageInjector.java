/*
 * One method fills the injected members of the AuthSelfieTwoPage passed in.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSelfieTwoPage's injected members, one fragment type per interface.
 */
public interface AuthSelfieTwoPageInjector {

    void injectAuthSelfieTwoPage(AuthSelfieTwoPage authSelfieTwoPage);
}
