/*
 * Four field-free constants; each names one tap behaviour and carries no data of its own.
 */
package ir.dalrotor.enums;

/**
 * How a shortcut grid reacts to taps: NORMAL opens the shortcut, REMOVE lets the user clear
 * deletable slots, ADD_ENABLE lets a category add to a free slot, FULL means no slot is free.
 */
public enum ShortcutMode {
    NORMAL,
    REMOVE,
    ADD_ENABLE,
    FULL
}
