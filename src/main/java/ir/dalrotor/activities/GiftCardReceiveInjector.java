/*
 * Hilt_GiftCardReciveActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface GiftCardReceiveInjector {
    void inject(GiftCardReciveActivity injectedClass);
}
