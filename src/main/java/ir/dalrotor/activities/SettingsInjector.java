/*
 * An interface with one method, which receives the SettingsActivity whose fields are filled.
 */
package ir.dalrotor.activities;

/**
 * Hilt_SettingsActivity casts its component to this.
 */
public interface SettingsInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
