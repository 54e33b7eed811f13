/*
 * Whatever implements this fills an AuthSelfieAuthFragment's injected members when handed the
 * fragment.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSelfieAuthFragment's injected members, one fragment type per interface.
 */
public interface AuthSelfieAuthFragmentInjector {

    void injectAuthSelfieAuthFragment(AuthSelfieAuthFragment authSelfieAuthFragment);
}
