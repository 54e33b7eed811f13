/*
 * Binds suggested markets to check-box rows and keeps each row's tick in a boolean array indexed
 * by position, so ticks survive view recycling. Each bind detaches the old box listener, restores
 * the tick and then attaches a new listener. That listener updates the array and reports the
 * change to the optional selection listener.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.models.MarketStat;

import java.util.List;

/**
 * The suggested markets offered while the favourites are empty, each with a check box. Every tick
 * or untick is reported with the row's position and the market's source and destination codes
 * (e.g. "btc" and "irt").
 */
public class DefaultMarketAdapter extends RecyclerView.Adapter<DefaultMarketAdapter.DefaultMarketViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(int position, String src, String dst, boolean isChecked);
    }

    private final Context context;
    private final List<MarketStat> markets;
    /**
     * Sized once from the list at construction, with every entry false; the market list must keep
     * that size, since rows index straight into this array.
     */
    private final boolean[] checked;
    private SelectionListener selectionListener;

    public DefaultMarketAdapter(Context context, List<MarketStat> markets) {
        this.context = context;
        this.markets = markets;
        this.checked = new boolean[markets.size()];
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public DefaultMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultMarketViewHolder(LayoutInflater.from(context).inflate(R.layout.row_default_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultMarketViewHolder holder, int position) {
        MarketStat market = markets.get(position);
        holder.pair.setText(market.getPairDisplay(true));
        // Without removing the listener first, setChecked on a recycled holder would fire the
        // listener of the row it last showed, writing and reporting a change nobody made.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // The position is read when the box changes, not captured at bind, so it stays right
            // if rows have shifted since.
            checked[holder.getAbsoluteAdapterPosition()] = isChecked;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(holder.getAbsoluteAdapterPosition(), market.getSrc(), market.getDst(), isChecked);
            }
        });
        // A tap anywhere on the row toggles the box, which fires the listener above, so row taps
        // and box taps report alike.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    static class DefaultMarketViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView pair;

        DefaultMarketViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_default_market);
            pair = itemView.findViewById(R.id.tv_default_market_pair);
        }
    }
}
