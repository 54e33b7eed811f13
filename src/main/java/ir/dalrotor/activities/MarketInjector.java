/*
 * Hilt_MarketActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface MarketInjector {
    void injectMarketActivity(MarketActivity injectedClass);
}
