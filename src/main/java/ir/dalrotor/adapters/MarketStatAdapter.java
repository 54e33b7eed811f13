/*
 * Shows one row per market stat and colours the day's change red when it is below zero and green
 * otherwise. The constructor keeps the caller's list as is, while setMarketStats takes a copy and
 * rebinds all rows.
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

import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.List;

/**
 * The markets of one coin on the wallet screen: pair, latest price and the day's change.
 */
public class MarketStatAdapter extends RecyclerView.Adapter<MarketStatAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list as first given; after setMarketStats, a private copy.
     */
    private List<? extends MarketStat> marketStats;

    public MarketStatAdapter(Context context, List<? extends MarketStat> marketStats) {
        this.context = context;
        this.marketStats = marketStats;
    }

    /** Replaces the rows. */
    public void setMarketStats(List<? extends MarketStat> marketStats) {
        // Copying means later edits to the caller's list do not reach the rows until the next
        // call.
        this.marketStats = new ArrayList<>(marketStats);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.market_stat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketStat stat = marketStats.get(position);
        holder.pair.setText(stat.getPairDisplay(true));
        holder.latest.setText(stat.getLatestDisplay());
        Float change = stat.getDayChange();
        // A missing change shows a dash; otherwise the value gets two decimals in the default
        // locale, e.g. -1.456 becomes -1.46%.
        holder.change.setText(change == null ? "-" : String.format("%.2f%%", change));
        // Zero and missing changes are coloured green; only a negative value turns red.
        holder.change.setTextColor(ContextCompat.getColor(context,
                change != null && change < 0 ? R.color.new_red : R.color.new_green));
    }

    @Override
    public int getItemCount() {
        return marketStats.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pair, latest, change;

        ViewHolder(View view) {
            super(view);
            pair = view.findViewById(R.id.tv_market_pair);
            latest = view.findViewById(R.id.tv_market_latest);
            change = view.findViewById(R.id.tv_market_change);
        }
    }
}
