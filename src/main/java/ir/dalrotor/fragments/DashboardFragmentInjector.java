package ir.dalrotor.fragments;

/**
 * Injects the members of a DashboardFragment; the fragment component implements it.
 */
public interface DashboardFragmentInjector {
    /**
     * Single injection entry point declared for DashboardFragment, taking the fragment instance to
     * fill.
     */
    void injectDashboardFragment(DashboardFragment dashboardFragment);
}
