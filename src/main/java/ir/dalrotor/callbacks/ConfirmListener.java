/*
 * It has the same shape as ConfirmCallback but is a distinct type, so one cannot be passed where
 * the other is expected.
 */
package ir.dalrotor.callbacks;

/** Told when the user confirms a {@code ConfirmFragment}. */
public interface ConfirmListener {
    void onConfirm();
}
