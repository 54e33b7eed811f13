/*
 * Keeps a tab's items in a list owned by the fragment and feeds them to an adapter that lives as
 * long as the fragment, while subclasses fill each row through bindRow. Views come and go with
 * onCreateView and onDestroyView, but the list and the loaded flag stay, so a recreated view shows
 * the same state at once.
 */
package ir.dalrotor.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.binding.HistoryListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the deposit and withdrawal history: a list of items, or a text saying there are none.
 * Items may arrive before the views exist; they are shown once the views are made.
 */
public abstract class HistoryItemsFragment<T> extends Fragment {
    private final List<T> items = new ArrayList<>();
    /**
     * False until the first setItems or showEmptyList; while false the progress bar shows and the
     * empty text stays hidden.
     */
    private boolean loaded;
    private HistoryListBinding binding;
    private final RecyclerView.Adapter<RowHolder> adapter = new RecyclerView.Adapter<RowHolder>() {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            bindRow(items.get(position), holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    /** Fills one row from an item. */
    protected abstract void bindRow(T item, RowHolder row);

    /**
     * Copies the elements into items, so later changes to the caller's list don't reach the
     * adapter; a null list fails on addAll.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        loaded = true;
        showItems();
    }

    public void showEmptyList() {
        // Counts as a load: the progress bar goes away and the empty text appears.
        setItems(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HistoryListBinding.inflate(inflater, container, false);
        binding.list.setAdapter(adapter);
        binding.emptyText.setText(R.string.funds_no_history);
        // Shows any items that arrived while there were no views.
        showItems();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the RecyclerView drop its observer on an adapter that
        // outlives the view.
        binding.list.setAdapter(null);
        super.onDestroyView();
        // Null from here on makes showItems skip updates until the next onCreateView.
        binding = null;
    }

    private void showItems() {
        if (binding == null) return;
        binding.progressBar.setVisibility(loaded ? View.GONE : View.VISIBLE);
        // Before any load: progress shown, text hidden; after a load of zero items: progress
        // hidden, text shown; after a load with items: both hidden.
        binding.emptyText.setVisibility(loaded && items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView amount, status, date;

        RowHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.tv_history_amount);
            status = view.findViewById(R.id.tv_history_status);
            date = view.findViewById(R.id.tv_history_date);
        }
    }
}
