/*
 * Is the contract an activity component implements to inject an AuthenticationStepOneActivity with
 * one call.
 */
package ir.dalrotor.activities;

/**
 * Declares one method that injects dependencies into an AuthenticationStepOneActivity.
 */
public interface AuthenticationStepOneInjector {
    void injectAuthenticationStepOneActivity(AuthenticationStepOneActivity authenticationStepOneActivity);
}
