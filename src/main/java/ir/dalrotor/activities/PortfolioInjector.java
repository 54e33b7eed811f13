/*
 * Hilt_PortfolioActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface PortfolioInjector {
    void injectPortfolioActivity(PortfolioActivity injectedClass);
}
