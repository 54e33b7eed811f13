/*
 * Hilt_PinActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface PinInjector {
    void injectPinActivity(PinActivity pinActivity);
}
