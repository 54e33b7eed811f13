/*
 * Is the contract an activity component implements so AddTicketActivity can be injected with one
 * call.
 */
package ir.dalrotor.activities;

/**
 * Hilt_AddTicketActivity casts its component to this; a mismatch throws ClassCastException.
 */
public interface AddTicketInjector {
    void injectAddTicketActivity(AddTicketActivity injectedClass);
}
