/*
 * Wraps this sheet's one navigation action in a NavDirections; callers take
 * NoneZeroWalletsDirections.Companion.action() and pass it to a NavController.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

/**
 * The action of this sheet in gift_graph.
 */
public final class NoneZeroWalletsDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Private, so the static Companion field is the one instance.
         */
        private Companion() {
        }

        /** Back to the digital amount, which shows the wallet chosen in the sheet. */
        public final NavDirections action() {
            // Carries the action id alone, with no arguments.
            return new ActionOnlyNavDirections(R.id.action_noneZeroWallets_to_giftCardDigitalAmount);
        }
    }
}
