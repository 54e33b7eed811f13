/*
 * Implementers set the injected members of an AuthSelfieThreePage in one method call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSelfieThreePage's injected members, one fragment type per interface.
 */
public interface AuthSelfieThreePageInjector {

    void injectAuthSelfieThreePage(AuthSelfieThreePage authSelfieThreePage);
}
