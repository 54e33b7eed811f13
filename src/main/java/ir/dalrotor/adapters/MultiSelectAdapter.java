/*
 * Each bind resets the box text and tick from the item, so after a rebind the box always shows the
 * model, whatever the tap did to it. The adapter never changes an item itself.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.models.MultiItem;

import java.util.ArrayList;

/**
 * The rows of a multi-select sheet: a check box per item. A tap goes to the listener, which flips
 * the item and asks for the row to be redrawn.
 */
public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list, shared with whoever flips the items, and not copied.
     */
    private final ArrayList<MultiItem> items;
    private final ItemClickListener3 listener;

    public MultiSelectAdapter(Context context, ArrayList<MultiItem> items, ItemClickListener3 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.multi_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MultiItem item = items.get(position);
        holder.checkBox.setText(item.getTitle());
        holder.checkBox.setChecked(item.getSelected());
        // The box has already toggled itself when this runs; the position is read at tap time so a
        // shifted row reports its current index.
        holder.checkBox.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_item);
        }
    }
}
