/*
 * Single injection entry point that takes the concrete fragment type, so the component can fill
 * its members.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_SentGiftCardHistoryFragment casts its component to this to inject a SentGiftCardHistoryFragment.
 */
public interface SentGiftCardHistoryFragmentInjector {
    void injectSentGiftCardHistoryFragment(SentGiftCardHistoryFragment sentGiftCardHistoryFragment);
}
