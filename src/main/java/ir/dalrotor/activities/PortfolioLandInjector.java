/*
 * Hilt_Portfolio_land_activity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface PortfolioLandInjector {
    void injectPortfolio_land_activity(Portfolio_land_activity injectedClass);
}
