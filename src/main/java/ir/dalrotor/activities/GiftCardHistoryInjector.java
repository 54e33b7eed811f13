/*
 * Hilt_GiftCardHistoryActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface GiftCardHistoryInjector {
    void inject(GiftCardHistoryActivity injectedClass);
}
