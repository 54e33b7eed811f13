/*
 * Declares one inject method that takes a SetNewPassFragment.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface SetNewPassFragmentInjector {
    void inject(SetNewPassFragment setNewPassFragment);
}
