/*
 * Declares a single injection method that receives a ReceivedGiftCardHistoryFragment.
 */
package ir.dalrotor.fragments.gift;

public interface ReceivedGiftCardHistoryFragmentInjector {
    void injectReceivedGiftCardHistoryFragment(ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment);
}
