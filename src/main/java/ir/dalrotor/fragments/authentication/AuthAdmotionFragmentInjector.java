/*
 * Its single method works on an AuthAdmotionFragment that already exists and returns nothing.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthAdmotionFragment's injected members, one fragment type per interface.
 */
public interface AuthAdmotionFragmentInjector {

    void injectAuthAdmotionFragment(AuthAdmotionFragment authAdmotionFragment);
}
