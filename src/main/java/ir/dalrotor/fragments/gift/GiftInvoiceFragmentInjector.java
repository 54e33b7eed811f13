/*
 * Declares a single injection method that receives a GiftInvoiceFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftInvoiceFragmentInjector {
    void injectGiftInvoiceFragment(GiftInvoiceFragment giftInvoiceFragment);
}
