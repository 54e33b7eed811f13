/*
 * Wraps the tickets list, which is null rather than empty when the reply lacks the key.
 */
package ir.dalrotor.models.ticketing;

import java.util.List;

/**
 * Data of the ticket-list replies.
 */
public class TicketsData {

    private List<Ticket> tickets;

    public List<Ticket> getTickets() {
        return tickets;
    }
}
