/*
 * Its single method fills a given AuthOneBankInfoFragment in place and returns nothing.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthOneBankInfoFragment's injected members, one fragment type per interface.
 */
public interface AuthOneBankInfoFragmentInjector {

    void injectAuthOneBankInfoFragment(AuthOneBankInfoFragment authOneBankInfoFragment);
}
