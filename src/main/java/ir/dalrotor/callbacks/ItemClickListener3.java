/*
 * onItemViewClick and onItemAction reach onItemClick through one chain, and onInfoIconClick
 * reaches it directly. So only an override of onItemClick sees taps from every entry point; with
 * no override, each tap ends in an empty method.
 */
package ir.dalrotor.callbacks;

import android.view.View;

/**
 * A view in a list row was tapped at a position. Adapters call one of these names; each default
 * forwards to the next, so a screen that overrides any one of them receives every tap.
 */
public interface ItemClickListener3 {

    default void onItemViewClick(View view, int position) {
        onItemAction(view, position);
    }

    default void onItemAction(View itemView, int position) {
        onItemClick(itemView, position);
    }

    default void onInfoIconClick(View itemView, int position) {
        onItemClick(itemView, position);
    }

    default void onItemClick(View itemView, int position) {
    }
}
