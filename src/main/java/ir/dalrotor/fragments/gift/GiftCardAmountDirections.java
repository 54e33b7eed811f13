/*
 * Builds navigation actions without arguments from giftCardPhysicalAmount, reached through the
 * Companion singleton.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

/**
 * The actions of the gift_graph destination giftCardPhysicalAmount.
 */
public final class GiftCardAmountDirections {
    /**
     * One shared instance; its constructor is private.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * ActionOnlyNavDirections carries only the action id, with no argument bundle.
         */
        public final NavDirections actionGiftCardAmountToGiftCardDesign() {
            return new ActionOnlyNavDirections(R.id.action_giftCardAmount_to_giftCardDesign);
        }

        public final NavDirections actionGiftCardAmountToGiftPriceList() {
            return new ActionOnlyNavDirections(R.id.action_giftCardAmount_to_giftPriceList);
        }
    }
}
