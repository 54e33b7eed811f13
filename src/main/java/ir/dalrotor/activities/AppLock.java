/*
 * Follows the app's foreground state through lifecycle callbacks alone. onActivityStopped lowers a
 * count of started screens and stamps backgroundSince when the count reaches zero.
 * onActivityStarted raises the count and, only for a start from zero, measures the time away and
 * asks shouldLock. A stop caused by a configuration change is remembered, so the restart after it
 * is not taken as a return to the app.
 */
package ir.dalrotor.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The app lock hand-off: when the app comes to the foreground (its first screen started, or back
 * after all its screens were stopped) and has been away at least the lock time, while the user is
 * logged in with a PIN or fingerprint lock on, the PIN screen opens over it as a lock screen
 * (is_lock_screen). The lock time is UserPreferences lock_time in minutes: 0 locks every time, -1
 * never. The Application registers one instance.
 */
public final class AppLock implements Application.ActivityLifecycleCallbacks {

    /**
     * Counts screens started and not yet stopped; zero means the app is in the background.
     */
    private int startedActivities = 0;
    /** When the app last went to the background; 0 before its first screen, so a launch counts as long away. */
    private long backgroundSince = 0;
    /** Whether the last screen stopped was being recreated for a configuration change. */
    private boolean changingConfigurations = false;

    /** The lock rule: a lock method on and the time away at least the lock time. */
    public static boolean shouldLock(UserPreferences preferences, long awayMillis) {
        if (!preferences.isLoggedIn()) return false;
        if (!preferences.isPinEnabled() && !preferences.isFingerprintEnabled()) return false;
        int minutes = preferences.getLockTime();
        // Minutes become milliseconds: 5 gives 300000, so 299999 ms away does not lock and 300000
        // does. -1 fails the first test, and 0 locks after any time away.
        return minutes >= 0 && awayMillis >= TimeUnit.MINUTES.toMillis(minutes);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The flag is read and cleared on every start, so it only excuses the start right after
        // the stop that set it.
        boolean recreated = changingConfigurations;
        changingConfigurations = false;
        // The count is compared before it is raised, so only a start from zero goes on. The PIN
        // screen itself never triggers another lock screen.
        if (startedActivities++ > 0 || recreated || activity instanceof PinActivity) return;
        // Before any stop, backgroundSince is 0, so a fresh launch passes any lock time.
        long away = System.currentTimeMillis() - backgroundSince;
        if (shouldLock(App.getInstance().getUserPreferences(), away)) {
            Intent intent = new Intent(activity, PinActivity.class);
            intent.putExtra("is_lock_screen", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivities == 0) backgroundSince = System.currentTimeMillis();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
