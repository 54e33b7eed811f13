/*
 * Holds its own copy of the favourites and reorders that copy in place as rows are dragged. Both
 * row buttons read the row's position when tapped, so a row that has moved reports where it is
 * now.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The favourite markets being edited, in their order. A row reports through ItemListener: its
 * position (an Integer) when moved to the top, its market when its star is tapped. The adapter
 * keeps its own copy of the list, so the caller's list and this one are moved separately.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    /**
     * One generic callback carries both actions, so the receiver tells them apart by the runtime
     * type of data: Integer for move to top, MarketStat for the star.
     */
    public interface ItemListener {
        <T> void onItemAction(T data);
    }

    private final Context context;
    /**
     * Filled by setItems with a copy, so drags here never reorder the caller's list.
     */
    private final ArrayList<MarketStat> items = new ArrayList<>();
    private ItemListener listener;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MarketStat> markets) {
        items.clear();
        items.addAll(markets);
        notifyDataSetChanged();
    }

    /** Moves the row at from to to, as a drag does. */
    public void moveItem(int from, int to) {
        // Exchanges just the two rows, which equals a move for neighbours, e.g. from 2 to 3;
        // Collections.swap throws IndexOutOfBoundsException for a position outside the list.
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(context).inflate(R.layout.row_edit_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        holder.pair.setText(items.get(position).getPairDisplay(true));
        holder.moveToTop.setOnClickListener(v -> {
            if (listener != null) {
                // The position is boxed to an Integer, which is how the listener knows this is a
                // move to the top.
                listener.onItemAction(holder.getAbsoluteAdapterPosition());
            }
        });
        holder.star.setOnClickListener(v -> {
            if (listener != null) {
                // Looks up the market by the position at tap time, so after drags it is the market
                // now shown in that row.
                listener.onItemAction(items.get(holder.getAbsoluteAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        final TextView pair;
        final ImageView star;
        final ImageView moveToTop;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            pair = itemView.findViewById(R.id.tv_favorite_pair);
            star = itemView.findViewById(R.id.iv_favorite_star);
            moveToTop = itemView.findViewById(R.id.iv_move_to_top);
        }
    }
}
