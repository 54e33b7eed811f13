/*
 * Declares one method that takes a LowBalanceSheetFragment; implementations define its effect.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface LowBalanceSheetInjector {
    void injectLowBalanceSheetFragment(LowBalanceSheetFragment fragment);
}
