/*
 * Declares one method that takes an AuthEmailFragment for injection.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface AuthEmailFragmentInjector {
    void injectAuthEmailFragment(AuthEmailFragment authEmailFragment);
}
