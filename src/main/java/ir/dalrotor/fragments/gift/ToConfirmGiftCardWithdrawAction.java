/*
 * Navigation step that carries an int and a string under fixed keys in a new Bundle. Instances are
 * made only through Companion.create.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

/**
 * From the receiver form to the withdraw confirmation, with the id of the gift withdrawal and its
 * shipping cost (read back by ConfirmGiftWithdrawArgs).
 */
public final class ToConfirmGiftCardWithdrawAction implements NavDirections {
    public static final Companion Companion = new Companion();

    private final int giftWithdrawId;
    private final String cost;

    private ToConfirmGiftCardWithdrawAction(int giftWithdrawId, String cost) {
        this.giftWithdrawId = giftWithdrawId;
        this.cost = cost;
    }

    @Override
    public int getActionId() {
        // This action id ties the arguments to that navigation action.
        return R.id.action_giftCardReceiverInfo_to_confirmGiftWithdraw;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These keys must match the names the destination reads. For example, create(42, "150000")
        // yields a bundle with giftWithdrawId 42 and cost "150000".
        bundle.putInt("giftWithdrawId", giftWithdrawId);
        bundle.putString("cost", cost);
        return bundle;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ToConfirmGiftCardWithdrawAction create(int giftWithdrawId, String cost) {
            return new ToConfirmGiftCardWithdrawAction(giftWithdrawId, cost);
        }
    }
}
