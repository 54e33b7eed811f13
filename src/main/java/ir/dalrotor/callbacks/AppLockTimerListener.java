/*
 * onConfirm takes a boxed Integer, so a caller can pass null minutes.
 */
package ir.dalrotor.callbacks;

/** Result of the app-lock timer sheet: the chosen number of minutes, or a cancel. */
public interface AppLockTimerListener {
    void onConfirm(Integer minutes);

    void onCancel();
}
