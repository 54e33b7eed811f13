/*
 * Its one method fills a given AuthOneIdentityFragment in place and returns nothing.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthOneIdentityFragment's injected members, one fragment type per interface.
 */
public interface AuthOneIdentityFragmentInjector {

    void injectAuthOneIdentityFragment(AuthOneIdentityFragment authOneIdentityFragment);
}
