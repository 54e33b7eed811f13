/*
 * An interface with one method, which receives the ShortCutActivity instance to be injected.
 */
package ir.dalrotor.activities;

/**
 * Hilt_ShortCutActivity casts its component to this; a mismatch throws ClassCastException.
 */
public interface ShortCutInjector {
    void injectShortCutActivity(ShortCutActivity injectedClass);
}
