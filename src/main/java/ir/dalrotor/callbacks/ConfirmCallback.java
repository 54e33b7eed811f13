/*
 * It has a single method, so a lambda can implement it.
 */
package ir.dalrotor.callbacks;

/** Told when the user confirms a confirmation sheet. */
public interface ConfirmCallback {
    void onConfirm();
}
