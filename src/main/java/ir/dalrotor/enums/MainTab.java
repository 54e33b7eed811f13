/*
 * Five constants whose declaration order gives ordinals DASHBOARD 0 through ACOUNT 4.
 */
package ir.dalrotor.enums;

/** The tabs of MainActivity's bottom navigation. */
public enum MainTab {
    DASHBOARD, MARKETS, TRADES, FUNDS, ACOUNT
}
