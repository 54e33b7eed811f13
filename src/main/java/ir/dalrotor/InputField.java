/*
 * Three constants with no behaviour of their own; callers give them meaning by comparing them.
 */
package ir.dalrotor;

/** The order form field the user edited last; the other two are computed from it. */
public enum InputField {
    PRICE,
    AMOUNT,
    TOTAL
}
