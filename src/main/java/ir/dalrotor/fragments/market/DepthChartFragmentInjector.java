/*
 * Declares the call through which a Hilt component fills a DepthChartFragment's injected fields.
 */
package ir.dalrotor.fragments.market;

/**
 * Hilt_DepthChartFragment casts its component to this; a mismatch throws ClassCastException.
 */
public interface DepthChartFragmentInjector {
    void injectDepthChartFragment(DepthChartFragment depthChartFragment);
}
