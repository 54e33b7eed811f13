/*
 * The seven snackbar styles a caller passes when showing a message.
 */
package ir.dalrotor.utils;

/** The look of a {@link CustomSnackbar}: its icon and colour, and whether it has a button. */
public enum SnackbarType {
    SNACK_SIMPLE,
    SUCCESS,
    FAILED,
    WARNNING,
    WITH_ICON,
    SNACK_WITH_ACTION,
    SNACK_WITH_CLOSE
}
