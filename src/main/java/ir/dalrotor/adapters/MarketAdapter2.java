/*
 * Binds markets from its own list to popular-market rows and lights the star by checking each
 * market against a favourites set. That set is the object passed to the constructor:
 * setFavoriteMarkets clears and refills it in place, so the caller holding it sees the change too.
 * Either setter rebinds every row.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.binding.RowPopularMarketBinding;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Markets to pick a favourite from: pair, price, and a star lit for those already favourite. A tap
 * on a row reports its market.
 */
public class MarketAdapter2 extends RecyclerView.Adapter<MarketAdapter2.MarketViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MarketStat marketStat);
    }

    private final Context context;
    /**
     * Never replaced, only cleared and refilled, so it stays the constructor argument's object.
     */
    private final HashSet<FavoriteMarket> favorites;
    private final ArrayList<MarketStat> markets = new ArrayList<>();
    private OnItemClickListener listener;

    public MarketAdapter2(Context context, HashSet<FavoriteMarket> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFavoriteMarkets(HashSet<FavoriteMarket> favoriteMarkets) {
        favorites.clear();
        favorites.addAll(favoriteMarkets);
        notifyDataSetChanged();
    }

    /**
     * Copies the given markets, so later changes to the caller's list need another call before
     * they show.
     */
    public void setMarkets(List<MarketStat> newMarkets) {
        markets.clear();
        markets.addAll(newMarkets);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarketViewHolder(RowPopularMarketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        MarketStat market = markets.get(position);
        RowPopularMarketBinding binding = holder.binding;
        binding.tvSrcCurrency.setText(NumberFormatter.formatCurrency(market.getDisplaySrcCurrency()));
        binding.tvDestCurrency.setText(String.format(" / %s", market.getDisplayDstCurrency()));
        // USDT-quoted markets show the best sell price and all others the latest trade price; the
        // comparison is case-sensitive on the display code.
        binding.tvPrice.setText("USDT".equals(market.getDisplayDstCurrency()) ? market.getBestSellDisplay() : market.getLatestDisplay());
        // One market type gets its own group shown and its type name in place of the translated
        // pair; every other type hides the group.
        boolean binance = "Binance".equals(market.getMarketType());
        ViewUtilsKt.updateVisibility(binding.groupBinance, binance);
        // Otherwise both names are looked up by the lower-cased raw codes, not by the display
        // codes used above.
        binding.tvPersianPair.setText(binance ? "Binance" : String.format("%s / %s",
                JsonUtils.getCurrencyName(context, market.getSrc().toLowerCase(Locale.ROOT)),
                JsonUtils.getCurrencyName(context, market.getDst().toLowerCase(Locale.ROOT))));
        // The lookup relies on toFavoriteMarket producing a value whose equals and hashCode match
        // the set's entry for the same pair.
        boolean favorite = favorites.contains(market.toFavoriteMarket());
        ViewUtilsKt.loadImageResource(binding.checkboxStar, favorite ? R.drawable.ic_star_on_24 : R.drawable.ic_star_off_24, context);
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                // The market is fetched by the position at tap time, not the one captured at bind.
                listener.onItemClick(markets.get(holder.getAbsoluteAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        final RowPopularMarketBinding binding;

        MarketViewHolder(RowPopularMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
