/*
 * Shows a fixed list of period labels. On a tap it hands the tapped label to a listener, together
 * with the selector type the adapter was built with. The list, listener and type are all set once
 * in the constructor and never replaced, so one adapter serves one selector type.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.PeriodItemBinding;
import ir.dalrotor.enums.IdentitySelectorType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.PeriodViewHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private final OnPeriodClickListener clickListener;
    @NotNull
    private final List<String> items;
    /**
     * Decides which type each click reports; every row sends the same value.
     */
    @NotNull
    private final IdentitySelectorType period;

    public PeriodAdapter(@NotNull Context context, @NotNull List<String> list, @NotNull OnPeriodClickListener onPeriodClickListener, @NotNull IdentitySelectorType identitySelectorType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onPeriodClickListener, "clickListener");
        Intrinsics.checkNotNullParameter(identitySelectorType, "tag");
        this.context = context;
        // Stored by reference, and no method here changes it, so later edits to the caller's list
        // are not announced to the RecyclerView.
        this.items = list;
        this.clickListener = onPeriodClickListener;
        this.period = identitySelectorType;
    }

    private static final void onPeriodClick(PeriodAdapter periodAdapter, String name, View view) {
        Intrinsics.checkNotNullParameter(periodAdapter, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        // The four checks are separate ifs, but period equals at most one constant, so at most one
        // callback fires. For example, an adapter built with YEAR calls onItemClick(label, YEAR)
        // once per tap. A type outside these four sends nothing.
        if (periodAdapter.period == IdentitySelectorType.DAY) {
            periodAdapter.clickListener.onItemClick(name, IdentitySelectorType.DAY);
        }
        if (periodAdapter.period == IdentitySelectorType.NONTH) {
            periodAdapter.clickListener.onItemClick(name, IdentitySelectorType.NONTH);
        }
        if (periodAdapter.period == IdentitySelectorType.YEAR) {
            periodAdapter.clickListener.onItemClick(name, IdentitySelectorType.YEAR);
        }
        if (periodAdapter.period == IdentitySelectorType.DOC) {
            periodAdapter.clickListener.onItemClick(name, IdentitySelectorType.DOC);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull PeriodViewHolder periodViewHolder, int i) {
        Intrinsics.checkNotNullParameter(periodViewHolder, "holder");
        // Picks the label by the holder's adapter position rather than by the bind parameter i.
        String name = this.items.get(periodViewHolder.getAdapterPosition());
        periodViewHolder.getBinding().tvPeriod.setText(name);
        // The label is captured at bind time, and the listener is reset on each bind so a reused
        // row reports its current label.
        periodViewHolder.getBinding().tvPeriod.setOnClickListener(view -> onPeriodClick(this, name, view));
    }

    @NotNull
    @Override
    public PeriodViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false; RecyclerView adds the inflated row to the parent itself.
        PeriodItemBinding inflate = PeriodItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new PeriodViewHolder(inflate);
    }

    public interface OnPeriodClickListener {
        void onItemClick(@NotNull String name, @NotNull IdentitySelectorType identitySelectorType);
    }

    public final class PeriodViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final PeriodItemBinding binding;

        public PeriodViewHolder(@NotNull PeriodItemBinding periodItemBinding) {
            super(periodItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(PeriodAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(periodItemBinding, "binding");
            this.binding = periodItemBinding;
        }

        @NotNull
        public final PeriodItemBinding getBinding() {
            return this.binding;
        }
    }
}
