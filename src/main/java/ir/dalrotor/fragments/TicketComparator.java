/*
 * Works on any T by casting both arguments to Ticket, so other element types throw
 * ClassCastException.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.models.ticketing.Ticket;

import java.util.Comparator;

/**
 * Orders tickets newest first, by id (the server numbers tickets in creation order). Tickets
 * without an id go last.
 */
public final class TicketComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        Integer a = ((Ticket) first).getId();
        Integer b = ((Ticket) second).getId();
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        // Arguments are swapped for descending order: ids 7 and 3 sort 7 first.
        return Integer.compare(b, a);
    }
}
