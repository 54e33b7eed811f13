/*
 * Keeps its own copy of the pairs and rebinds every row on setItems. The srcMode flag and the
 * isSell flag fixed at construction decide which code of each pair a row binds. That one code
 * drives the label, the translated name and the icon address together, and taps reach the listener
 * with the clicked view and the row's current position.
 */
package ir.dalrotor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.models.ExChange;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pairs of the instant exchange as the pair picker lists them. In source mode a row shows the
 * currency the user gives, otherwise the currency the user gets (ExChange.properSrc/properDest for
 * the side); the row of the picked pair is marked. A tap tells the listener the position.
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ViewHolder> {
    private final Context context;
    private final ItemClickListener3 listener;
    private final Activity activity;
    /**
     * Fixed for the adapter's life and handed to properSrc or properDest, so one adapter serves
     * only one side.
     */
    private final boolean isSell;
    private final List<ExChange> items = new ArrayList<>();
    private boolean srcMode = true;

    public ExchangeAdapter(Context context, ItemClickListener3 listener, Activity activity, boolean isSell) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        this.isSell = isSell;
    }

    public boolean isSrcMode() {
        return srcMode;
    }

    /**
     * Only stores the flag; rows show the other side after the next setItems or notify call.
     */
    public void setSrcMode(boolean srcMode) {
        this.srcMode = srcMode;
    }

    /**
     * Copies the given list, so later changes to the caller's list reach the rows only through
     * another call.
     */
    public void setItems(List<ExChange> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExChange exChange = items.get(position);
        String code = srcMode ? exChange.properSrc(isSell) : exChange.properDest(isSell);
        // Locale.ROOT keeps the case change the same on every device; a device locale such as
        // Turkish would change how the letter i is cased.
        holder.code.setText(ViewUtilsKt.mapRlsToIrt(code).toUpperCase(Locale.ROOT));
        // The name is looked up by the raw code in lower case, not by the mapped code used for the
        // label and icon.
        holder.name.setText(JsonUtils.translate(context, code.toLowerCase(Locale.ROOT)));
        holder.selected.setChecked(exChange.selected);
        // The icon address is built from the mapped code in lower case plus .png, so a row's label
        // and icon always come from the same code.
        ViewUtilsKt.loadImageUrl(holder.icon, "https://cdn.exchange-assets.example/crypto/"
                + ViewUtilsKt.mapRlsToIrt(code).toLowerCase(Locale.ROOT) + ".png", activity);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time; NO_POSITION, seen while a row is being removed or before layout
            // finishes, is dropped rather than passed on.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            listener.onItemClick(v, at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView code;
        final TextView name;
        final RadioButton selected;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_exchange_icon);
            code = itemView.findViewById(R.id.tv_exchange_code);
            name = itemView.findViewById(R.id.tv_exchange_name);
            selected = itemView.findViewById(R.id.rb_exchange_selected);
        }
    }
}
