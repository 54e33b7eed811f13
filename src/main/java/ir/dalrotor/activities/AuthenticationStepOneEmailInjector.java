/*
 * Is the contract an activity component implements so AuthenticationStepOneEmailActivity can be
 * injected with one call.
 */
package ir.dalrotor.activities;

/**
 * Declares one method that injects dependencies into an AuthenticationStepOneEmailActivity.
 */
public interface AuthenticationStepOneEmailInjector {
    void injectAuthenticationStepOneEmailActivity(AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity);
}
