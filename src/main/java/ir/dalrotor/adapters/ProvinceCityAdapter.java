/*
 * Binds plain names into one-line rows and reports taps on the whole row. The tag, fixed at
 * construction, decides the isProvince flag for every tap. The listener is called without a null
 * check, so it must be supplied.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import java.util.List;

/**
 * Lists province or city names; a tap reports the name and whether the list is of provinces (the
 * sheet's tag "Province") or of cities.
 */
public final class ProvinceCityAdapter extends RecyclerView.Adapter<ProvinceCityAdapter.ItemViewHolder> {
    private final Context context;
    private final List<String> items;
    private final OnItemClickListener listener;
    /**
     * Compared case-sensitively with "Province"; any other value, null included, means the list
     * holds cities.
     */
    private final String tag;

    public ProvinceCityAdapter(Context context, List<String> items, OnItemClickListener listener, String tag) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.tag = tag;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.province_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String name = items.get(position);
        holder.name.setText(name);
        // The name is captured at bind time, so the tap reports the text the row is showing.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(name, "Province".equals(tag)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String name, boolean isProvince);
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
