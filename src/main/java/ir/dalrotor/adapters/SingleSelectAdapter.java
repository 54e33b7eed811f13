/*
 * Binds SingleItem rows for a single-choice sheet, showing a check mark on the selected row. The
 * selection is read from each item at bind time, so the caller changes the items and rebinds to
 * move it. A tap passes the row view and its current position to the listener.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.models.SingleItem;

import java.util.ArrayList;

/**
 * Rows of a single-choice sheet. The chosen row shows a check mark (tinted with the accent colour
 * when tint is set); a tap reports the row's position to the listener.
 */
public final class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ItemViewHolder> {
    private final Context context;
    private final ArrayList<SingleItem> items;
    private final ItemClickListener3 listener;
    private final boolean tint;

    public SingleSelectAdapter(Context context, ArrayList<SingleItem> items, ItemClickListener3 listener, boolean tint) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.tint = tint;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.single_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SingleItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The drawable is set on every bind, so a recycled holder always shows the same check
        // image.
        holder.check.setImageResource(android.R.drawable.checkbox_on_background);
        // INVISIBLE rather than GONE keeps the check's space, so titles line up on selected and
        // unselected rows.
        holder.check.setVisibility(item.getSelected() ? View.VISIBLE : View.INVISIBLE);
        // tint is fixed for the adapter, so every holder gets the same tint and recycled holders
        // need no reset.
        if (tint) {
            holder.check.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.new_green)));
        }
        // The position is read at click time, so the listener gets the row's current index even
        // after inserts or removals.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView check;

        ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            check = view.findViewById(R.id.iv_check);
        }
    }
}
