/*
 * A single-method interface; its implementer is handed an ExchangeMinAmountBottomSheet to fill in.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface ExchangeMinAmountBottomSheetInjector {
    void injectExchangeMinAmountBottomSheet(ExchangeMinAmountBottomSheet fragment);
}
