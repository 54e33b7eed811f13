/*
 * Its single method fills the given AuthPhoneAdderssFragment in place and returns nothing.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthPhoneAdderssFragment's injected members, one fragment type per interface.
 */
public interface AuthPhoneAdderssFragmentInjector {

    void injectAuthPhoneAdderssFragment(AuthPhoneAdderssFragment authPhoneAdderssFragment);
}
