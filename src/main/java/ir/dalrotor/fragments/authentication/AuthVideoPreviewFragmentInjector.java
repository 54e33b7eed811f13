/*
 * Implementers receive an AuthVideoPreviewFragment and fill its injected members in a single call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthVideoPreviewFragment's injected members, one fragment type per interface.
 */
public interface AuthVideoPreviewFragmentInjector {

    void injectAuthVideoPreviewFragment(AuthVideoPreviewFragment authVideoPreviewFragment);
}
