/*
 * A component method that fills an AceptStopRiskActivity's injected fields.
 */
package ir.dalrotor.activities;

/**
 * Implemented by the activity component: injects an AceptStopRiskActivity.
 */
public interface AceptStopRiskComponent {
    void injectAceptStopRiskActivity(AceptStopRiskActivity activity);
}
