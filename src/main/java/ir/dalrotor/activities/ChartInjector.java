/*
 * Declares one method that takes a ChartActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface ChartInjector {
    void injectChartActivity(ChartActivity injectedClass);
}
