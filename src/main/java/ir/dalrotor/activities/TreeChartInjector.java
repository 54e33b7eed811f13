/*
 * Hilt_TreeChartActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface TreeChartInjector {
    void injectTreeChartActivity(TreeChartActivity injectedClass);
}
