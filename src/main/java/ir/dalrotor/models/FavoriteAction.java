/*
 * Four results: a favourite added or removed, or either of those changes failing.
 */
package ir.dalrotor.models;

/**
 * Outcome of adding or removing a favourite market.
 */
public enum FavoriteAction {
    ADDED,
    REMOVED,
    ADD_FAILED,
    REMOVED_FAILED
}
