/*
 * Reads the two navigation arguments from a bundle and exposes them through getters.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The arguments of ConfirmGiftWithdrawFragment, as ToConfirmGiftCardWithdrawAction writes them.
 */
public final class ConfirmGiftWithdrawArgs implements NavArgs {
    private final int giftWithdrawId;
    private final String cost;

    private ConfirmGiftWithdrawArgs(int giftWithdrawId, String cost) {
        this.giftWithdrawId = giftWithdrawId;
        this.cost = cost;
    }

    public static ConfirmGiftWithdrawArgs fromBundle(Bundle bundle) {
        // Set so that parcelable values in the bundle unpack with this app's classes.
        bundle.setClassLoader(ConfirmGiftWithdrawArgs.class.getClassLoader());
        // Both keys are required; if either is missing this throws before any value is read.
        if (!bundle.containsKey("giftWithdrawId") || !bundle.containsKey("cost")) {
            throw new IllegalArgumentException("Required arguments giftWithdrawId and cost are missing");
        }
        // cost can still be null if the key holds null.
        return new ConfirmGiftWithdrawArgs(bundle.getInt("giftWithdrawId"), bundle.getString("cost"));
    }

    public int getGiftWithdrawId() {
        return giftWithdrawId;
    }

    public String getCost() {
        return cost;
    }
}
