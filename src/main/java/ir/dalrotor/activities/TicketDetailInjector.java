/*
 * Declares one method that takes a TicketDetailActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface TicketDetailInjector {
    void injectTicketDetailActivity(TicketDetailActivity injectedClass);
}
