/*
 * Four constants with no fields: the two favourite targets first, then EXCHANGE and OPEN_ORDER.
 */
package ir.dalrotor.enums;

/**
 * Where MainActivity is asked to go: the favourite markets (all of them, or adding one) on the
 * markets tab, or the exchange or the open orders on the trades tab.
 */
public enum NavigationTarget {
    ADD_FAVORITE, ALL_FAVORITES, EXCHANGE, OPEN_ORDER
}
