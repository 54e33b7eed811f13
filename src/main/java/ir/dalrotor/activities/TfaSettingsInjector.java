/*
 * Declares one method that takes a TFASettingActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface TfaSettingsInjector {
    void injectTFASettingActivity(TFASettingActivity injectedClass);
}
