/*
 * Wraps one currency row and looks up its title view once at creation, so each later bind sets the
 * text without searching the row again.
 */
package ir.dalrotor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

/** A row of currency_pair_list_item: the currency's title. */
public class CurrencyViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public CurrencyViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    public TextView getTitle() {
        return title;
    }
}
