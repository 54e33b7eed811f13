/*
 * Binds the caller's MarketStat list into rows through view binding, showing the pair codes, a
 * price, the currency names and an always-lit star. The price shown depends on the quote currency.
 * The Binance group is hidden on every bind. A tap looks up the market by the row's position at
 * click time and passes it to the listener set with setOnItemClickListener.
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
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;
import java.util.Locale;

/**
 * The markets shown above the market search: pair, price and a lit star. The list is the
 * caller's own, so the caller refills it and notifies.
 */
public class PopularMarketAdapter extends RecyclerView.Adapter<PopularMarketAdapter.PopularMarketViewHolder> {

    public interface OnPopularMarketClickListener {
        void onItemClick(MarketStat market);
    }

    private final Context context;
    private final List<MarketStat> markets;
    /**
     * May stay null, in which case taps are ignored until a listener is set.
     */
    private OnPopularMarketClickListener listener;

    public PopularMarketAdapter(Context context, List<MarketStat> markets) {
        this.context = context;
        this.markets = markets;
    }

    public void setOnItemClickListener(OnPopularMarketClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PopularMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopularMarketViewHolder(RowPopularMarketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopularMarketViewHolder holder, int position) {
        MarketStat market = markets.get(position);
        RowPopularMarketBinding binding = holder.binding;
        binding.tvSrcCurrency.setText(NumberFormatter.formatCurrency(market.getDisplaySrcCurrency()));
        // Produces a suffix such as " / USDT" that follows the source code in the row.
        binding.tvDestCurrency.setText(String.format(" / %s", market.getDisplayDstCurrency()));
        // USDT-quoted markets show the best sell price, and every other market shows the latest
        // price; for BTC/USDT the text comes from getBestSellDisplay.
        binding.tvPrice.setText("USDT".equals(market.getDisplayDstCurrency()) ? market.getBestSellDisplay() : market.getLatestDisplay());
        // Codes are lower-cased with Locale.ROOT so the name lookup keys do not change with the
        // device locale, such as a Turkish locale's dotless i.
        binding.tvPersianPair.setText(String.format("%s / %s",
                JsonUtils.getCurrencyName(context, market.getSrc().toLowerCase(Locale.ROOT)),
                JsonUtils.getCurrencyName(context, market.getDst().toLowerCase(Locale.ROOT))));
        ViewUtilsKt.hideView(binding.groupBinance);
        ViewUtilsKt.loadImageResource(binding.checkboxStar, R.drawable.ic_star_on_24, context);
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time instead of being captured at bind, so it
                // matches the row's current place after inserts or moves.
                listener.onItemClick(markets.get(holder.getAbsoluteAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    static class PopularMarketViewHolder extends RecyclerView.ViewHolder {
        final RowPopularMarketBinding binding;

        PopularMarketViewHolder(RowPopularMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
