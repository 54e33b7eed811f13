/*
 * Shows a list of currency codes in which the user can toggle up to three, backed by a selection
 * list the caller supplies. A tap adds or removes the code in that list and recolors the row at
 * once. Binding recolors every reused row from the list again, so the list alone decides which
 * rows look selected. After each tap the listener is told only that something changed and must
 * read the list itself.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.callbacks.OnCurrencySelectedListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CurrencyPairAdapter extends RecyclerView.Adapter<CurrencyViewHolder> {
    @NotNull
    private final ArrayList<String> currencies;
    @NotNull
    private final Context context;
    @NotNull
    private final OnCurrencySelectedListener listener;
    /**
     * Held by reference, so the additions and removals made on taps change the caller's own list.
     */
    @NotNull
    private ArrayList<String> selected;

    public CurrencyPairAdapter(@NotNull ArrayList<String> currencies, @NotNull ArrayList<String> selected, @NotNull Context context, @NotNull OnCurrencySelectedListener onCurrencySelectedListener) {
        Intrinsics.checkNotNullParameter(currencies, "currencies");
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onCurrencySelectedListener, "listener");
        this.currencies = currencies;
        this.selected = selected;
        this.context = context;
        this.listener = onCurrencySelectedListener;
    }

    private final void clearHighlight(CurrencyViewHolder currencyViewHolder) {
        currencyViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
    }

    private final void highlightItem(CurrencyViewHolder currencyViewHolder) {
        currencyViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorSelectItem));
    }

    // Toggles the currency; at most three can be selected
    private static final void onCurrencyClick(CurrencyPairAdapter currencyPairAdapter, String currency, CurrencyViewHolder currencyViewHolder, View view) {
        Intrinsics.checkNotNullParameter(currencyPairAdapter, "this$0");
        Intrinsics.checkNotNullParameter(currency, "$currency");
        Intrinsics.checkNotNullParameter(currencyViewHolder, "$holder");
        // Example: with [USD, EUR, GBP] selected, tapping EUR removes it and clears its row.
        // Tapping CHF instead reaches the size check, where 3 is not below 3, so nothing changes.
        if (currencyPairAdapter.selected.contains(currency)) {
            currencyPairAdapter.selected.remove(currency);
            currencyPairAdapter.clearHighlight(currencyViewHolder);
        } else if (currencyPairAdapter.selected.size() < 3) {
            currencyPairAdapter.selected.add(currency);
            currencyPairAdapter.highlightItem(currencyViewHolder);
        }
        // Runs after every tap, including a rejected fourth pick where the list did not change.
        currencyPairAdapter.listener.onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return this.currencies.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CurrencyViewHolder currencyViewHolder, int i) {
        Intrinsics.checkNotNullParameter(currencyViewHolder, "holder");
        String item = this.currencies.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "currencies.get(position)");
        String currency = item;
        TextView titleView = currencyViewHolder.getTitle();
        if (titleView != null) {
            titleView.setText(currency);
        }
        // The lambda captures this position's currency and holder. The listener is replaced on
        // each bind, so a reused row never toggles the code it showed before.
        currencyViewHolder.itemView.setOnClickListener(view -> onCurrencyClick(this, currency, currencyViewHolder, view));
        // Both branches set a color because a recycled row may still carry the previous item's
        // highlight.
        if (this.selected.contains(currency)) {
            highlightItem(currencyViewHolder);
        } else {
            clearHighlight(currencyViewHolder);
        }
    }

    @NotNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.currency_pair_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…list_item, parent, false)");
        return new CurrencyViewHolder(inflate);
    }
}
