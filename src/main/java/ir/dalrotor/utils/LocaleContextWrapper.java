/*
 * Builds a new context whose resources use the saved language and leaves base untouched.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import ir.dalrotor.App;

/** Gives an activity's context the language chosen in the app's settings. */
public class LocaleContextWrapper {
    public Context wrap(Context base) {
        Locale locale = new Locale(App.getInstance().getUserPreferences().getLanguage());
        // Copied first so that setLocale does not change the configuration object held by base's
        // resources.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
