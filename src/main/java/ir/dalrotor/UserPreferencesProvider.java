package ir.dalrotor;

import android.content.Context;

/** Makes the UserPreferences the graph shares. */
public final class UserPreferencesProvider {
    public static UserPreferences provideUserPreferences(Context context) {
        return new UserPreferences(context);
    }
}
