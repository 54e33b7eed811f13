/*
 * The member-injection entry point: callers pass in the fragment instance whose injected fields
 * are to be set.
 */
package ir.dalrotor.fragments.bottom_sheets;

/**
 * Implemented by the fragment component: injects a CustomizeTradePageSheetFragment.
 */
public interface CustomizeTradePageSheetInjector {
    void injectCustomizeTradePageSheetFragment(CustomizeTradePageSheetFragment fragment);
}
