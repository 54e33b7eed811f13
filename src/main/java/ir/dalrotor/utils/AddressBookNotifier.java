/*
 * A LiveData<Integer> used purely as a change signal: the number carries no data beyond being new.
 * A screen saves the book first, then calls notifyChanged, and observers reload from
 * AddressBookStorage.
 */
package ir.dalrotor.utils;

import androidx.lifecycle.LiveData;

/**
 * Tells the screens that show the address book that the stored book changed: its value counts the
 * changes, so an observer reloads the book on each new value.
 */
public class AddressBookNotifier extends LiveData<Integer> {
    private int changes;

    /** Called by a screen after it saved a changed book with AddressBookStorage.save. */
    public void notifyChanged() {
        // The pre-increment makes the first change post 1 and each later change a larger number,
        // so every notice differs from the last one. postValue lets this be called from any
        // thread.
        postValue(++changes);
    }
}
