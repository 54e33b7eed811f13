/*
 * Declares the call a Hilt component offers to inject a PieChartLandFragment.
 */
package ir.dalrotor.fragments.land_charts_fragments;

/**
 * Hilt_PieChartLandFragment casts its component to this.
 */
public interface PieChartLandFragmentInjector {
    void injectPieChartLandFragment(PieChartLandFragment pieChartLandFragment);
}
