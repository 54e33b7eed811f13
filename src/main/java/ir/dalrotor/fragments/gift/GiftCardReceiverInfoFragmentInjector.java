/*
 * Implemented by the Hilt component to fill a GiftCardReceiverInfoFragment's injected fields.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_GiftCardReceiverInfoFragment casts its component to this to inject a GiftCardReceiverInfoFragment.
 */
public interface GiftCardReceiverInfoFragmentInjector {
    void injectGiftCardReceiverInfoFragment(GiftCardReceiverInfoFragment giftCardReceiverInfoFragment);
}
