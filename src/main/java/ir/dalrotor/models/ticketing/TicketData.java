/*
 * Wraps one Ticket under the key ticket, or null when the reply lacks it.
 */
package ir.dalrotor.models.ticketing;

/**
 * Data of the single-ticket replies (detail, close, rate).
 */
public class TicketData {

    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
