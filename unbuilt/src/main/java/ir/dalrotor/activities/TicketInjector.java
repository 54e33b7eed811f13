package ir.dalrotor.activities;

/**
 * Declares one method that injects dependencies into a TicketActivity.
 */
public interface TicketInjector {
    void inject(TicketActivity injectedClass);
}
