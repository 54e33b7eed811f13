/*
 * Declares one method that takes a TicketActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface TicketInjector {
    void injectTicketActivity(TicketActivity injectedClass);
}
