/*
 * Renders market price rows with a favorite star and reports taps on a row or its star to one
 * listener. setMarkets replaces the row list by diffing it against the current one, so only
 * changed rows update. The favorites set is shared by reference with the creator and refilled
 * through setFavorites. Binding reads each market's currencies, price and type, picks the star
 * image from set membership, and sets up the header views differently for Binance and Dalrotor
 * rows. A listener must be set with setClickListener before the first tap.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.binding.RowPopularMarketBinding;
import ir.dalrotor.diff.MarketStatDiffCallback;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MarketStatAdapter2 extends RecyclerView.Adapter<MarketStatAdapter2.MarketStatViewHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private final HashSet<FavoriteMarket> favorites;
    @NotNull
    public OnMarketStatClickListener click;
    @NotNull
    private final ArrayList<MarketStat> oldMarkets;

    public MarketStatAdapter2(@NotNull Context context, @NotNull HashSet<FavoriteMarket> favorites) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        this.context = context;
        this.favorites = favorites;
        this.oldMarkets = new ArrayList<>();
    }

    /**
     * Reports "add/del" for the market at the current position, then rebinds every row. This redraws
     * each star from the favorites set after the listener has run.
     */
    private static final void onFavoriteClick(MarketStatAdapter2 marketStatAdapter2, int i, View view) {
        Intrinsics.checkNotNullParameter(marketStatAdapter2, "this$0");
        OnMarketStatClickListener listener = marketStatAdapter2.getClick();
        MarketStat marketStat = marketStatAdapter2.oldMarkets.get(i);
        Intrinsics.checkNotNullExpressionValue(marketStat, "oldMarkets[position]");
        listener.onItemClick("add/del", marketStat);
        marketStatAdapter2.notifyDataSetChanged();
    }

    /**
     * Reports "click" for the market at the current position. Listeners tell the two actions apart
     * only by these strings.
     */
    private static final void onMarketClick(MarketStatAdapter2 marketStatAdapter2, int i, View view) {
        Intrinsics.checkNotNullParameter(marketStatAdapter2, "this$0");
        OnMarketStatClickListener listener = marketStatAdapter2.getClick();
        MarketStat marketStat = marketStatAdapter2.oldMarkets.get(i);
        Intrinsics.checkNotNullExpressionValue(marketStat, "oldMarkets[position]");
        listener.onItemClick("click", marketStat);
    }

    @NotNull
    public final OnMarketStatClickListener getClick() {
        OnMarketStatClickListener onMarketStatClickListener = this.click;
        if (onMarketStatClickListener != null) {
            return onMarketStatClickListener;
        }
        // Only reached if no listener was set, so any tap before setClickListener ends in this
        // exception.
        Intrinsics.throwUninitializedPropertyAccessException("click");
        throw null;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final HashSet<FavoriteMarket> getFavorites() {
        return this.favorites;
    }

    @Override
    public int getItemCount() {
        return this.oldMarkets.size();
    }

    @Override
    public void onBindViewHolder(@NotNull MarketStatViewHolder marketStatViewHolder, int i) {
        Intrinsics.checkNotNullParameter(marketStatViewHolder, "holder");
        MarketStat marketStat = this.oldMarkets.get(i);
        Intrinsics.checkNotNullExpressionValue(marketStat, "oldMarkets[position]");
        // The market is read by position from the current list, the same list the last diff
        // updated.
        MarketStat market = marketStat;
        RowPopularMarketBinding binding = marketStatViewHolder.getBinding();
        TextView srcCurrencyView = binding.tvSrcCurrency;
        String displaySrcCurrency = market.getDisplaySrcCurrency();
        Intrinsics.checkNotNullExpressionValue(displaySrcCurrency, "market.displaySrcCurrency");
        srcCurrencyView.setText(NumberFormatter.formatCurrency(displaySrcCurrency));
        TextView destCurrencyView = binding.tvDestCurrency;
        // Example: a destination of "USDT" becomes " / USDT", which is shown after the source
        // currency text.
        String format = String.format(" / %s", Arrays.copyOf(new Object[]{market.getDisplayDstCurrency()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        destCurrencyView.setText(format);
        // USDT-quoted markets show the best sell price; all others show the latest price.
        binding.tvPrice.setText(Intrinsics.areEqual(market.getDisplayDstCurrency(), "USDT") ? market.getBestSellDisplay() : market.getLatestDisplay());
        HashSet<FavoriteMarket> favoriteSet = getFavorites();
        String marketType = market.getMarketType();
        Intrinsics.checkNotNullExpressionValue(marketType, "market.marketType");
        String pairSymbol = market.getPairSymbol();
        Intrinsics.checkNotNullExpressionValue(pairSymbol, "market.pairSymbol");
        // HashSet.contains matches through FavoriteMarket's equals and hashCode, so the key built
        // here from type and pair symbol must match the way stored favorites were built.
        if (favoriteSet.contains(new FavoriteMarket(marketType, pairSymbol))) {
            ImageView starView = binding.checkboxStar;
            Intrinsics.checkNotNullExpressionValue(starView, "checkboxStar");
            ViewUtilsKt.loadImageResource(starView, R.drawable.ic_star_on_24, getContext());
        } else {
            ImageView starView = binding.checkboxStar;
            Intrinsics.checkNotNullExpressionValue(starView, "checkboxStar");
            // Setting the off image explicitly matters because holders are reused and may still
            // show a star that was on.
            ViewUtilsKt.loadImageResource(starView, R.drawable.ic_star_off_24, getContext());
        }
        // Binance rows show the Binance group and hide the star with INVISIBLE (4), which keeps
        // its space. Dalrotor rows show the star (0) and the localized pair names. Any other market
        // type matches neither branch, so the star visibility, the group and the pair text keep
        // whatever the reused holder last had.
        if (Intrinsics.areEqual(market.getMarketType(), "Binance")) {
            binding.checkboxStar.setVisibility(4);
            Group group = binding.groupBinance;
            Intrinsics.checkNotNullExpressionValue(group, "groupBinance");
            ViewUtilsKt.setVisible(group);
            // The Binance label is a fixed string, not looked up through the currency names.
            binding.tvPersianPair.setText("Binance");
        } else if (Intrinsics.areEqual(market.getMarketType(), "Dalrotor")) {
            binding.checkboxStar.setVisibility(0);
            Group group = binding.groupBinance;
            Intrinsics.checkNotNullExpressionValue(group, "groupBinance");
            ViewUtilsKt.hideView(group);
            TextView persianPairView = binding.tvPersianPair;
            Context srcContext = getContext();
            String src = market.getSrc();
            Intrinsics.checkNotNullExpressionValue(src, "market.src");
            // Locale.ROOT keeps the lowercase mapping independent of the device locale, so a code
            // such as "BTC" becomes "btc" for the name lookup.
            String srcLower = src.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(srcLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            Context dstContext = getContext();
            String dst = market.getDst();
            Intrinsics.checkNotNullExpressionValue(dst, "market.dst");
            String dstLower = dst.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(dstLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Both names come from JsonUtils.getCurrencyName and are joined as "src / dst".
            String pairText = String.format("%s / %s", Arrays.copyOf(new Object[]{JsonUtils.getCurrencyName(srcContext, srcLower), JsonUtils.getCurrencyName(dstContext, dstLower)}, 2));
            Intrinsics.checkNotNullExpressionValue(pairText, "format(format, *args)");
            persianPairView.setText(pairText);
        }
        // Both listeners read the holder's current adapter position at click time, not the item itself.
        binding.checkboxStar.setOnClickListener(view -> {
            int position = marketStatViewHolder.getAdapterPosition();
            // NO_POSITION means the row is being removed or its position is pending, so the tap is
            // dropped instead of indexing the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                onFavoriteClick(this, position, view);
            }
        });
        binding.getRoot().setOnClickListener(view -> {
            int position = marketStatViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onMarketClick(this, position, view);
            }
        });
    }

    @NotNull
    @Override
    public MarketStatViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the parent's context rather than the stored one. attachToRoot is false
        // because RecyclerView adds the row itself.
        RowPopularMarketBinding inflate = RowPopularMarketBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new MarketStatViewHolder(inflate);
    }

    public final void setClick(@NotNull OnMarketStatClickListener onMarketStatClickListener) {
        Intrinsics.checkNotNullParameter(onMarketStatClickListener, "<set-?>");
        this.click = onMarketStatClickListener;
    }

    public final void setClickListener(@NotNull OnMarketStatClickListener onMarketStatClickListener) {
        // Same effect as setClick; either one installs the listener that getClick returns.
        Intrinsics.checkNotNullParameter(onMarketStatClickListener, "click");
        setClick(onMarketStatClickListener);
    }

    public final void setFavorites(@NotNull HashSet<FavoriteMarket> newFavorites) {
        Intrinsics.checkNotNullParameter(newFavorites, "newFavorites");
        // Refills the set in place instead of swapping the reference, so it stays shared with the
        // creator. Every row then rebinds to redraw its star.
        this.favorites.clear();
        this.favorites.addAll(newFavorites);
        notifyDataSetChanged();
    }

    public interface OnMarketStatClickListener {
        /**
         * action is "click" for a row tap and "add/del" for a star tap.
         */
        void onItemClick(@NotNull String action, @NotNull MarketStat marketStat);
    }

    public final void setMarkets(@NotNull List<? extends MarketStat> list) {
        Intrinsics.checkNotNullParameter(list, "newMarkets");
        // The diff must be computed before oldMarkets is overwritten, since the callback is given
        // that list together with the new one. It runs on the calling thread.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MarketStatDiffCallback(this.oldMarkets, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtil)");
        this.oldMarkets.clear();
        this.oldMarkets.addAll(list);
        // Dispatching last means the adapter already reports the new list when RecyclerView asks
        // for counts and binds.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Holds the generated binding, so binds reach the row's views without lookups.
     */
    public final class MarketStatViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final RowPopularMarketBinding binding;

        public MarketStatViewHolder(@NotNull RowPopularMarketBinding rowPopularMarketBinding) {
            super(rowPopularMarketBinding.getRoot());
            Intrinsics.checkNotNullParameter(MarketStatAdapter2.this, "this$0");
            Intrinsics.checkNotNullParameter(rowPopularMarketBinding, "binding");
            this.binding = rowPopularMarketBinding;
        }

        @NotNull
        public final RowPopularMarketBinding getBinding() {
            return this.binding;
        }
    }
}
