/*
 * Implemented by the Hilt component to inject a GiftCardRulesFragment.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_GiftCardRulesFragment casts its component to this to inject a GiftCardRulesFragment.
 */
public interface GiftCardRulesFragmentInjector {
    void injectGiftCardRulesFragment(GiftCardRulesFragment giftCardRulesFragment);
}
