/*
 * Binds each ShortCutList into a row that holds a title and a nested four-column grid. Each row's
 * grid is given the category's own adapter, so tile state lives in those adapters rather than
 * here. The layout manager is recreated on every bind.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.models.ShortCutList;

import java.util.ArrayList;

/**
 * The categories of the shortcut editor, one row each: the category title over a four-column grid
 * shown by the category's own ShortcutAdapter.
 */
public final class ShortcutListAdapter extends RecyclerView.Adapter<ShortcutListAdapter.CategoryViewHolder> {
    private final Context context;
    private final ArrayList<ShortCutList> lists;

    public ShortcutListAdapter(Context context, ArrayList<ShortCutList> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shortcut_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ShortCutList list = lists.get(position);
        holder.title.setText(list.getName_res());
        // A recycled row gets a fresh manager, so it does not keep another category's scroll or
        // layout state.
        holder.grid.setLayoutManager(new GridLayoutManager(context, 4));
        // The same adapter instance is reattached on each bind, so its mode and selections survive
        // when the row scrolls out and back.
        holder.grid.setAdapter(list.getAdapter());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView grid;

        CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_category);
            grid = view.findViewById(R.id.rv_category);
        }
    }
}
