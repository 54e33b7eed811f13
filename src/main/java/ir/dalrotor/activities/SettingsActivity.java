/*
 * Builds the settings screen from activity_settings. Each control takes its starting state from
 * sessionManager and writes back to it when changed. sessionManager is assigned by
 * SettingsFieldInjector and must be non-null by the time onCreate reads it, or the first read
 * throws.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;

/**
 * The app settings that other code reads and no other screen writes: night mode, language, the
 * floating button and legacy bitcoin addresses. A theme or language change takes effect when the
 * screen is recreated.
 */
public final class SettingsActivity extends Hilt_SettingsActivity {

    /**
     * Null until SettingsFieldInjector.injectUser assigns it.
     */
    public UserPreferences sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SwitchCompat nightMode = findViewById(R.id.night_mode_switch);
        // The switch shows night mode, the inverse of the stored flag: a stored light theme of
        // true gives an unchecked switch.
        nightMode.setChecked(!sessionManager.isLightTheme());
        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it and cannot start a recreate loop.
        nightMode.setOnCheckedChangeListener((button, checked) -> {
            sessionManager.setLightTheme(!checked);
            // setDefaultNightMode applies app-wide, and recreate redraws this screen in the new
            // mode straight away.
            AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            recreate();
        });

        RadioGroup language = findViewById(R.id.language_group);
        // Any stored language other than "fa", null included, checks English. The listener is
        // attached afterwards, so this check does not recreate the screen.
        language.check("fa".equals(sessionManager.getLanguage()) ? R.id.language_fa : R.id.language_en);
        language.setOnCheckedChangeListener((group, checkedId) -> {
            // The value is written under the raw "language" key, and any checked id other than
            // language_fa stores "en".
            sessionManager.setPreference("language", checkedId == R.id.language_fa ? "fa" : "en");
            recreate();
        });

        SwitchCompat floatingButton = findViewById(R.id.floating_button_switch);
        floatingButton.setChecked(sessionManager.isFloatingButton());
        // Only stored; nothing on this screen changes, so there is no recreate.
        floatingButton.setOnCheckedChangeListener((button, checked) -> sessionManager.setFloatingButton(checked));

        SwitchCompat legacyAddresses = findViewById(R.id.legacy_address_switch);
        legacyAddresses.setChecked(sessionManager.isShowLegacy());
        legacyAddresses.setOnCheckedChangeListener((button, checked) -> sessionManager.setShowLegacy(checked));
    }

    /**
     * Up closes this activity instead of navigating to a declared parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
