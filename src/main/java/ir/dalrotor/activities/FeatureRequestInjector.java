/*
 * Hilt_FeatureRequestActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface FeatureRequestInjector {
    void injectFeatureRequestActivity(FeatureRequestActivity injectedClass);
}
