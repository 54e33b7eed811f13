/*
 * An interface with one method, which receives the SecurityActivity whose fields are injected.
 */
package ir.dalrotor.activities;

/**
 * SecurityBaseActivity casts its component to this and calls it once.
 */
public interface SecurityComponent {
    void injectSecurityActivity(SecurityActivity securityActivity);
}
