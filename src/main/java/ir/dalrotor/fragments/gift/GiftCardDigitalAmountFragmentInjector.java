/*
 * Implemented by the Hilt component; its method fills the fragment's injected fields.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_GiftCardDigitalAmountFragment casts its component to this to inject a GiftCardDigitalAmountFragment.
 */
public interface GiftCardDigitalAmountFragmentInjector {
    void injectGiftCardDigitalAmountFragment(GiftCardDigitalAmountFragment giftCardDigitalAmountFragment);
}
