/*
 * Declares one method that takes a ConfirmEmailFragment for injection.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface ConfirmEmailFragmentInjector {
    void injectConfirmEmailFragment(ConfirmEmailFragment confirmEmailFragment);
}
