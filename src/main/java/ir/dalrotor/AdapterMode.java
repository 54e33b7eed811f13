/*
 * Declaration order fixes ordinals and values() order: NONE first, HISTORY last.
 */
package ir.dalrotor;

/**
 * What a wallet list is opened for: plain balances (NONE), or picking the wallet to deposit to,
 * withdraw from or show the history of. Passed between screens as the "type" extra.
 */
public enum AdapterMode {
    NONE,
    DEPOSIT,
    WITHDRAWAL,
    HISTORY
}
