/*
 * EMPTYLIST is kept apart from DONE: it marks a request that finished but returned no rows.
 */
package ir.dalrotor.repositories;

/**
 * The state of a paged history request: running, done, failed, or done with nothing to show.
 */
public enum LoadingState {
    LOADING, DONE, ERROR, EMPTYLIST
}
