/*
 * One call fills the injected members of the AuthSelfieOnePage it is given.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSelfieOnePage's injected members, one fragment type per interface.
 */
public interface AuthSelfieOnePageInjector {

    void injectAuthSelfieOnePage(AuthSelfieOnePage authSelfieOnePage);
}
