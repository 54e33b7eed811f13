/*
 * Declares one method that takes a ChangePasswordActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface ChangePasswordInjector {
    void inject(ChangePasswordActivity injectedClass);
}
