/*
 * Every method has a default, so an implementation compiles without overriding any of them. The
 * forwards form chains that end in onConfirm, onCancel or onAction.
 */
package ir.dalrotor;

/**
 * What a dialog or sheet reports back to the screen that opened it. Each dialog calls the pair of
 * methods it knows (confirm/cancel, positive/negative, submit, success/failure, a click); a screen
 * overrides only the ones it needs. Where a dialog calls another name for confirm or cancel, the
 * default forwards it, so the screen's onConfirm or onCancel still runs.
 */
public interface ActionCallback {

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onPositive() {
        // Overriding onPositive replaces this forward, so onConfirm no longer runs for it.
        onConfirm();
    }

    default void onNegative() {
        onCancel();
    }

    default void onSubmit() {
        onConfirm();
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }

    /** The action button of a snackbar was tapped. */
    default void onClick() {
        onAction();
    }

    default void onAction() {
    }
}
