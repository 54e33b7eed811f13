/*
 * Four field-free constants, declared in the order DAY, NONTH, YEAR, DOC.
 */
package ir.dalrotor.enums;

/**
 * What a date sheet lists: days, months, years or identity document kinds.
 */
public enum IdentitySelectorType {
    DAY,
    NONTH,
    YEAR,
    DOC
}
