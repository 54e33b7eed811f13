/*
 * Single injection entry point declared for DashboardCoinsFragment, taking the fragment instance
 * to fill.
 */
package ir.dalrotor.fragments;

/**
 * Injects the members of a DashboardCoinsFragment; the fragment component implements it.
 */
public interface DashboardCoinsFragmentInjector {
    void injectDashboardCoinsFragment(DashboardCoinsFragment dashboardCoinsFragment);
}
