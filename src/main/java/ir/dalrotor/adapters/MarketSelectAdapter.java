/*
 * Lists up to nine markets, each stored as a "name|type" string, and reports which one the user
 * tapped. setMarkets copies the caller's strings into the adapter's own list and clearMarkets
 * empties it; both then trigger a full refresh. Binding splits each string into its display name
 * and type, ties the Binance group's visibility to type "Binance", and wires the name view to the
 * click listener. That listener must be set with setClickListener before any tap.
 */
package ir.dalrotor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.MarketSelectItemBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MarketSelectAdapter extends RecyclerView.Adapter<MarketSelectAdapter.MarketViewHolder> {
    @NotNull
    private final Context context;
    /**
     * Assigned through setClick or setClickListener; reading it through getClick before that
     * throws.
     */
    @NotNull
    public OnMarketClickListener click;
    @NotNull
    private final ArrayList<String> markets;

    public MarketSelectAdapter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.markets = new ArrayList<>();
    }

    private static final void onMarketClick(MarketSelectAdapter marketSelectAdapter, MarketViewHolder marketViewHolder, String marketType, View view) {
        Intrinsics.checkNotNullParameter(marketSelectAdapter, "this$0");
        Intrinsics.checkNotNullParameter(marketViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(marketType, "$marketType");
        // The name is read back from the TextView at tap time, which holds the marketName set
        // during the last bind.
        marketSelectAdapter.getClick().onItemClick(marketViewHolder.getBinding().tvMarketName.getText().toString(), marketType);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void clearMarkets() {
        this.markets.clear();
        notifyDataSetChanged();
    }

    @NotNull
    public final OnMarketClickListener getClick() {
        OnMarketClickListener onMarketClickListener = this.click;
        if (onMarketClickListener != null) {
            return onMarketClickListener;
        }
        // Reached only when no listener was set; the call throws for the unset property "click",
        // so the following throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("click");
        throw null;
    }

    // At most nine markets are shown
    @Override
    public int getItemCount() {
        // Example: 12 entries give 9 rows, so entries 10 to 12 stay in the list but are never
        // bound, while 4 entries give 4 rows.
        return this.markets.size() <= 9 ? this.markets.size() : 9;
    }

    @Override
    public void onBindViewHolder(@NotNull MarketViewHolder marketViewHolder, int i) {
        Intrinsics.checkNotNullParameter(marketViewHolder, "holder");
        String entry = this.markets.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "markets[position]");
        String market = entry;
        // Each entry has the form "name|marketType"
        String marketName = (String) StringsKt.split(market, new String[]{"|"}, false, 0).get(0);
        // Splits again for the type. An entry without a "|" has no index 1 and this get throws,
        // while any parts after a second "|" are ignored.
        String marketType = (String) StringsKt.split(market, new String[]{"|"}, false, 0).get(1);
        Group group = marketViewHolder.getBinding().groupBinance;
        Intrinsics.checkNotNullExpressionValue(group, "holder.binding.groupBinance");
        // Driven by an exact, case-sensitive match with "Binance", and set on every bind so a
        // reused row does not keep the previous market's state.
        ViewUtilsKt.setVisibilityFlag(group, Intrinsics.areEqual(marketType, "Binance"));
        marketViewHolder.getBinding().tvMarketName.setText(marketName);
        marketViewHolder.getBinding().tvMarketName.setOnClickListener(view -> onMarketClick(this, marketViewHolder, marketType, view));
    }

    @NotNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MarketSelectItemBinding inflate = MarketSelectItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new MarketViewHolder(inflate);
    }

    public final void setClick(@NotNull OnMarketClickListener onMarketClickListener) {
        Intrinsics.checkNotNullParameter(onMarketClickListener, "<set-?>");
        this.click = onMarketClickListener;
    }

    public final void setClickListener(@NotNull OnMarketClickListener onMarketClickListener) {
        Intrinsics.checkNotNullParameter(onMarketClickListener, "click");
        setClick(onMarketClickListener);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setMarkets(@NotNull ArrayList<String> newMarkets) {
        Intrinsics.checkNotNullParameter(newMarkets, "markets");
        // Clearing before adding makes this a replace rather than an append. The copy keeps later
        // changes to the caller's list out of the adapter.
        this.markets.clear();
        this.markets.addAll(newMarkets);
        notifyDataSetChanged();
    }

    public interface OnMarketClickListener {
        void onItemClick(@NotNull String marketName, @NotNull String marketType);
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final MarketSelectItemBinding binding;

        public MarketViewHolder(@NotNull MarketSelectItemBinding marketSelectItemBinding) {
            super(marketSelectItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(MarketSelectAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(marketSelectItemBinding, "binding");
            this.binding = marketSelectItemBinding;
        }

        @NotNull
        public final MarketSelectItemBinding getBinding() {
            return this.binding;
        }
    }
}
