/*
 * Only PRICE is compared by NumberFormatter, so AMOUNT and WITHDRAWAL are formatted the same way.
 */
package ir.dalrotor;

/**
 * What a number on screen stands for. It picks the rounding of {@link NumberFormatter}: a price is
 * rounded to the nearest step, an amount or a withdrawal is cut down so that it never shows more
 * than the user holds or may send.
 */
public enum ValueType {
    AMOUNT,
    PRICE,
    WITHDRAWAL
}
