/*
 * Counts profile changes and publishes each new count as its value, so every change reaches
 * observers as a new value.
 */
package ir.dalrotor.utils;

import androidx.lifecycle.LiveData;

/**
 * Tells the screens that show the user's profile that it changed (a verification step was done):
 * its value counts the changes, so an observer reloads the profile on each new value.
 */
public class ProfileNotifier extends LiveData<Integer> {
    private int changes;

    public void notifyProfileUpdated() {
        postValue(++changes);
    }
}
