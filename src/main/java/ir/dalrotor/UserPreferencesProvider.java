/*
 * Returns App's own instance, so all callers share it; the application object must be App.
 */
package ir.dalrotor;

import android.content.Context;

/** Gives the graph the one UserPreferences that App holds. */
public final class UserPreferencesProvider {
    public static UserPreferences provideUserPreferences(Context context) {
        return ((App) context.getApplicationContext()).getUserPreferences();
    }
}
