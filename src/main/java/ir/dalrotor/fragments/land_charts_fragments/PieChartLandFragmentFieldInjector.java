/*
 * Writes the UserPreferences dependency straight into the fragment's sessionManager field.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import ir.dalrotor.UserPreferences;

public final class PieChartLandFragmentFieldInjector {
    /**
     * Stores the given UserPreferences in sessionManager, replacing any earlier value.
     */
    public static void injectUser(PieChartLandFragment receiver, UserPreferences field) {
        // From here on the lateinit property counts as initialized.
        receiver.sessionManager = field;
    }
}
