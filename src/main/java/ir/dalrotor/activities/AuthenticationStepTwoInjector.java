/*
 * Declares one method that takes an AuthenticationStepTwoActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface AuthenticationStepTwoInjector {
    void injectAuthenticationStepTwoActivity(AuthenticationStepTwoActivity injectedClass);
}
