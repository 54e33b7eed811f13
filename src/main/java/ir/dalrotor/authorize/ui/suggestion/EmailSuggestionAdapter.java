/*
 * RecyclerView adapter that keeps its own list of suggestion strings and reports row clicks to a
 * single ItemClickListener. onBindViewHolder sets each row's text and installs a click handler. On
 * a click, the handler reads the row's current position, looks up the string at that index and
 * passes both to the listener. setItems diffs the old entries against the new list with
 * StringDiffCallback, swaps the contents and then dispatches the changes.
 */
package ir.dalrotor.authorize.ui.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.ItemEmailSuggestionBinding;
import ir.dalrotor.callbacks.ItemClickListener;
import ir.dalrotor.diff.StringDiffCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows email suggestions as a clickable list. setItems replaces the items and animates
 * the change.
 */
public final class EmailSuggestionAdapter extends RecyclerView.Adapter<EmailSuggestionAdapter.ViewHolder> {
    /**
     * Changed only in setItems(), which clears it and adds the new entries. getSuggestions()
     * returns this same instance, not a copy.
     */
    private final ArrayList<String> suggestions = new ArrayList<>();
    /**
     * Public, and null until set. While it is null, getItemClicked() throws
     * UninitializedPropertyAccessException.
     */
    public ItemClickListener<String> itemClickListener;

    /**
     * The text comes from the holder's adapter position at click time. The listener also receives the
     * holder's current adapter position.
     */
    private static final void onSuggestionClick(EmailSuggestionAdapter emailSuggestionAdapter,
            int position, ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(emailSuggestionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // A row that is being removed or is not yet laid out reports NO_POSITION, and its click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This throws when no listener is assigned, so setOnItemClickListener must run before the
        // first click.
        ItemClickListener<String> listener = emailSuggestionAdapter.getItemClicked();
        // The index comes from click time, so it matches the current list after any setItems()
        // call has been dispatched.
        String str = emailSuggestionAdapter.suggestions.get(position);
        Intrinsics.checkNotNullExpressionValue(str, "oldSuggestion[position]");
        listener.onItemClick(str, viewHolder.getAdapterPosition());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.suggestions.size();
    }

    public final ItemClickListener<String> getItemClicked() {
        ItemClickListener<String> listener = this.itemClickListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemClicked");
        throw null;
    }

    public final ArrayList<String> getSuggestions() {
        return this.suggestions;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ItemEmailSuggestionBinding binding = viewHolder.getBinding();
        binding.tvSuggestion.setText(getSuggestions().get(i));
        // The position is read when the click happens, not at bind time, so a row moved by a later
        // diff still reports its current index.
        binding.layoutSuggestion.setOnClickListener(view -> onSuggestionClick(this, viewHolder.getAdapterPosition(), viewHolder, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemEmailSuggestionBinding binding = ItemEmailSuggestionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new ViewHolder(binding);
    }

    public final void setOnItemClickListener(ItemClickListener<String> itemClicked) {
        Intrinsics.checkNotNullParameter(itemClicked, "itemClicked");
        assignItemClickListener(itemClicked);
    }

    public final void assignItemClickListener(ItemClickListener<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.itemClickListener = listener;
    }

    public final void setItems(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "newSuggestion");
        // The diff is computed first, while suggestions still holds the old entries, and is only
        // applied after the contents are swapped.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StringDiffCallback(this.suggestions, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtil)");
        this.suggestions.clear();
        this.suggestions.addAll(list);
        // Dispatching after the swap keeps getItemCount() consistent with the change events the
        // RecyclerView receives.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Holds the row binding so onBindViewHolder can reach tvSuggestion and layoutSuggestion.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemEmailSuggestionBinding binding;

        public ViewHolder(ItemEmailSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEmailSuggestionBinding getBinding() {
            return binding;
        }
    }
}
