/*
 * Single method through which an existing RateAppBottomSheetFragment gets its dependencies filled.
 */
package ir.dalrotor.fragments;

/**
 * Implemented by the fragment component: injects a RateAppBottomSheetFragment.
 */
public interface RateAppBottomSheetInjector {
    void injectRateAppBottomSheet(RateAppBottomSheetFragment fragment);
}
