package ir.dalrotor.models;

/**
 * Payload of the feature add-request and request-status replies. No caller reads its fields.
 */
public class FeatureRequest {
}
