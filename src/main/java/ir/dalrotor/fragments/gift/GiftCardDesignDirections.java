/*
 * Builds an argument-free navigation action from the resource id
 * action_giftCardDesign_to_giftCardDesignPreview. Callers reach it through the static Companion
 * instance, and a navigation controller given this object follows that action.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftCardDesignDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionToGiftCardDesignPreview() {
            return new ActionOnlyNavDirections(R.id.action_giftCardDesign_to_giftCardDesignPreview);
        }

        /**
         * The marker argument is ignored and the call goes straight to the private constructor,
         * which lets the static field above create the single Companion instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
