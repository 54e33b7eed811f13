/*
 * Keeps its own list of open orders, filled by setOrders and shrunk by removeItem or by
 * cancel-all. cancelAllOrders sends one cancel request per order at once and counts the answers.
 * It removes each order the server cancels, and after the last answer it rebinds everything and
 * calls onCancelAllResult, then onCancelAllFinished.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.callbacks.ItemClickListener;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's open orders with a cancel button on each row. Cancelling one goes through the
 * listener (the screen asks first); cancelAllOrders cancels every row on the server and reports
 * whether all of them went.
 */
public class OpenOrdersAdapter extends RecyclerView.Adapter<OpenOrdersAdapter.RowHolder> {

    /** What the screen hears about cancelling. */
    public interface Callback {
        /** True when the server canceled every order. */
        void onCancelAllResult(boolean status);

        /** Cancel-all has heard back about every order. */
        void onCancelAllFinished();

        /** A row was removed after its order was canceled. */
        void cancel();
    }

    private final Context context;
    private final Callback callback;
    /**
     * getOrders hands out this same object, so edits made through it show only after a notify
     * call.
     */
    private final List<OpenOrder> orders = new ArrayList<>();
    private ItemClickListener<OpenOrder> onCancelClickListener;

    public OpenOrdersAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public List<OpenOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<OpenOrder> newOrders) {
        orders.clear();
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    public void setOnCancelClickListener(ItemClickListener<OpenOrder> listener) {
        onCancelClickListener = listener;
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, and in that case callback.cancel is not called.
        if (position < 0 || position >= orders.size()) return;
        orders.remove(position);
        notifyItemRemoved(position);
        callback.cancel();
    }

    /** Asks the server to cancel every listed order; the canceled ones leave the list. */
    public void cancelAllOrders() {
        // A snapshot, so the number of answers to wait for stays fixed while responses remove
        // orders from the live list.
        List<OpenOrder> pending = new ArrayList<>(orders);
        // With nothing to cancel, success and finish are reported at once, in the same order as
        // after real answers.
        if (pending.isEmpty()) {
            callback.onCancelAllResult(true);
            callback.onCancelAllFinished();
            return;
        }
        // One-element arrays let the anonymous callbacks change shared counters, which Java does
        // not allow for captured local variables.
        int[] answered = {0};
        boolean[] allCanceled = {true};
        for (OpenOrder order : pending) {
            order.cancel(new ApiCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        // Looked up again because earlier removals shift positions: with orders A,
                        // B and C, once A is gone C sits at 1, not 2.
                        int at = orders.indexOf(order);
                        if (at >= 0) {
                            orders.remove(at);
                            notifyItemRemoved(at);
                        }
                    } else {
                        // A refusal keeps the order listed and makes the overall result false.
                        allCanceled[0] = false;
                    }
                    done();
                }

                @Override
                public void onFailure(String message) {
                    allCanceled[0] = false;
                    done();
                }

                private void done() {
                    // Every answer, success or failure, calls this once; only the answer that
                    // brings the count to pending.size() goes on, e.g. the third of three.
                    if (++answered[0] < pending.size()) return;
                    // One full rebind after all removals, so every row matches the list.
                    notifyDataSetChanged();
                    callback.onCancelAllResult(allCanceled[0]);
                    callback.onCancelAllFinished();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.open_order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        OpenOrder order = orders.get(position);
        // Null codes become empty strings, so the text and precision lookups below never see null.
        String src = order.getSrc() == null ? "" : order.getSrc();
        String dst = order.getDst() == null ? "" : order.getDst();
        // Joins src with the display form of dst; this key selects both the price and the amount
        // precision.
        String market = src + ViewUtilsKt.toDisplayCurrency(dst);
        boolean rial = ViewUtilsKt.isRial(dst);
        holder.pair.setText(String.format("%s / %s", src.toUpperCase(Locale.ROOT), ViewUtilsKt.toDisplayCurrency(dst).toUpperCase(Locale.ROOT)));
        holder.side.setText(JsonUtils.getLocalizedName(context, order.getSide()));
        holder.side.setTextColor(ContextCompat.getColor(context, order.isBuy() ? R.color.new_green : R.color.new_red));
        // A price of zero shows a dash rather than a formatted number.
        holder.price.setText(order.getPrice() == 0 ? "-"
                : NumberFormatter.format(order.getPrice(), CurrencyUtils.CurrencyFormatter.getPricePrecision(market), ValueType.PRICE, rial));
        holder.amount.setText(order.getAmountDisplay(false));
        // Uses the market's amount precision and never formats the matched amount as rial.
        holder.matched.setText(NumberFormatter.format(order.getMatchedAmount().doubleValue(), CurrencyUtils.CurrencyFormatter.getAmountPrecision(market), ValueType.AMOUNT, false));
        holder.date.setText(JsonUtils.formatDate(order.getDate(), true, true, false));
        holder.cancel.setOnClickListener(v -> {
            // Read when tapped; NO_POSITION, as during a removal animation, is ignored, and so is
            // a tap when no listener is set.
            int at = holder.getBindingAdapterPosition();
            if (onCancelClickListener != null && at != RecyclerView.NO_POSITION) {
                onCancelClickListener.onItemClick(orders.get(at), at);
            }
        });
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView pair, side, price, amount, matched, date, cancel;

        RowHolder(View view) {
            super(view);
            pair = view.findViewById(R.id.open_order_pair);
            side = view.findViewById(R.id.open_order_side);
            price = view.findViewById(R.id.open_order_price);
            amount = view.findViewById(R.id.open_order_amount);
            matched = view.findViewById(R.id.open_order_matched);
            date = view.findViewById(R.id.open_order_date);
            cancel = view.findViewById(R.id.open_order_cancel);
        }
    }
}
