/*
 * Declares the one call through which a Hilt component fills a GiftCadBatchSheetFragment's
 * injected members.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

/**
 * Hilt_GiftCadBatchSheetFragment casts its component to this to inject a GiftCadBatchSheetFragment.
 */
public interface GiftCadBatchSheetFragment_GeneratedInjector {
    void injectGiftCadBatchSheetFragment(GiftCadBatchSheetFragment giftCadBatchSheetFragment);
}
