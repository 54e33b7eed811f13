/*
 * Declares one method that receives a ConfirmMobileFragment; implementers decide what to set on
 * it.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface ConfirmMobileFragmentInjector {
    void injectConfirmMobileFragment(
       ConfirmMobileFragment confirmMobileFragment
    );
}
