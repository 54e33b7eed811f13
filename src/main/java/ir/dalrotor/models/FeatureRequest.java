/*
 * Read-only reply filled from JSON, with no setters. The two flags are independent, so a feature
 * can be requested without yet being enabled.
 */
package ir.dalrotor.models;

/**
 * Payload of the feature add-request and request-status replies: the feature, whether it is on for
 * the user and whether the user has asked for it.
 */
public class FeatureRequest {

    private String feature;
    private boolean enabled;
    private boolean requested;

    public String getFeature() {
        return feature;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getRequested() {
        return requested;
    }
}
