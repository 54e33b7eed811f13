/*
 * Has one void method, so injection works on the instance passed rather than returning a new one.
 */
package ir.dalrotor.fragments;

/**
 * Injects the members of a ResetPassSuccessBottomSheetFragment; the fragment component implements it.
 */
public interface ResetPassSuccessBottomSheetFragmentInjector {
    void injectResetPassSuccessBottomSheetFragment(ResetPassSuccessBottomSheetFragment resetPassSuccessBottomSheetFragment);
}
