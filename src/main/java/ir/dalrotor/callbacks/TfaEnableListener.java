/*
 * It has a single method, so a lambda can stand in for it.
 */
package ir.dalrotor.callbacks;

/** Told when the user skips turning on two-factor authentication. */
public interface TfaEnableListener {
    void onTfaSkipped();
}
