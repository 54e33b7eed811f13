/*
 * Base activity that applies the app-wide look before the UI is built. attachBaseContext wraps the
 * incoming context first with App's context wrapper and then with ViewPump. onCreate picks the
 * light or dark theme and night mode from UserPreferences before super.onCreate runs, then locks
 * the screen to portrait.
 */
package ir.dalrotor.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.dalrotor.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.dalrotor.App;

public abstract class ThemedActivity extends AppCompatActivity {
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Take the base context's configuration but keep the requested UI mode
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // setTo overwrites every field of the passed object, so the caller's configuration
            // object is changed in place; a null argument skips this and is passed to super
            // unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The order matters: App's wrapper is applied to the raw context, and ViewPump wraps the
        // result, so ViewPump sits outermost.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(App.getInstance().getContextWrapper().wrap(baseContext)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate so that views inflated later use the chosen
        // style.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            setTheme(R.style.LightTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
            // setDefaultNightMode is process-wide, so it affects every AppCompat activity, not
            // just this one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            setTheme(R.style.DarkTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
