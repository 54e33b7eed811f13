/*
 * Declares one method that takes a FastConvertSheetFragment; implementations define its effect.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface FastConvertSheetInjector {
    void injectFastConvertSheetFragment(FastConvertSheetFragment fragment);
}
