/*
 * Static factories for the two actions without arguments that leave giftCardDigitalAmount.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

/**
 * The actions of the gift_graph destination giftCardDigitalAmount.
 */
public final class GiftCardDigitalAmountFragmentDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private GiftCardDigitalAmountFragmentDirections() {
    }

    /**
     * Carries no arguments, only the action id.
     */
    public static NavDirections toGiftCardDesign() {
        return new ActionOnlyNavDirections(R.id.action_giftCardDigitalAmount_to_giftCardDesign);
    }

    /** Opens the sheet of the wallets with a balance, where the currency is chosen. */
    public static NavDirections toAssetsSheet() {
        return new ActionOnlyNavDirections(R.id.action_giftCardDigitalAmount_to_noneZeroWallets);
    }
}
