/*
 * Its only method fills the passed AuthOneMobileFragment in place.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthOneMobileFragment's injected members, one fragment type per interface.
 */
public interface AuthOneMobileFragmentInjector {

    void injectAuthOneMobileFragment(AuthOneMobileFragment authOneMobileFragment);
}
