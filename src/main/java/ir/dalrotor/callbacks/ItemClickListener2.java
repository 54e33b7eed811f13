/*
 * One tap travels from onItemClick to onWalletToggled to onPositionChanged. Overriding an earlier
 * name without calling super stops the later ones, and with no override a tap does nothing.
 */
package ir.dalrotor.callbacks;

/**
 * A list row was tapped at a position. Adapters call {@link #onItemClick}; a screen may instead
 * override the name that says what the tap means to it.
 */
public interface ItemClickListener2 {

    default void onItemClick(int position) {
        onWalletToggled(position);
    }

    default void onWalletToggled(int position) {
        onPositionChanged(position);
    }

    default void onPositionChanged(int position) {
    }
}
