/*
 * The Hilt component implements this to fill a GiftCardPhysicalAmountFragment's injected fields.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_GiftCardPhysicalAmountFragment casts its component to this to inject a GiftCardPhysicalAmountFragment.
 */
public interface GiftCardPhysicalAmountFragmentInjector {
    void injectGiftCardPhysicalAmountFragment(GiftCardPhysicalAmountFragment giftCardPhysicalAmountFragment);
}
