/*
 * Hilt_GiftCardActivity casts its component to this type and passes itself to inject.
 */
package ir.dalrotor.activities;

public interface GiftCardInjector {
    void inject(GiftCardActivity injectedClass);
}
