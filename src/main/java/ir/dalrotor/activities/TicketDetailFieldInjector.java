/*
 * Writes the given UserPreferences, null included, into a TicketDetailActivity's sessionManager
 * field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.UserPreferences;

public final class TicketDetailFieldInjector {
    public static void injectUser(TicketDetailActivity receiver, UserPreferences field) {
        receiver.sessionManager = field;
    }
}
