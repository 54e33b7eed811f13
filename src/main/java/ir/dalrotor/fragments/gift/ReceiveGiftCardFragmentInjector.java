/*
 * Declares a single injection method that receives a ReceiveGiftCardFragment.
 */
package ir.dalrotor.fragments.gift;

public interface ReceiveGiftCardFragmentInjector {
    void injectReceiveGiftCardFragment(ReceiveGiftCardFragment receiveGiftCardFragment);
}
