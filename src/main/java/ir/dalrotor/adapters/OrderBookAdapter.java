/*
 * Turns a list of Order items into rows for one side of an order book. setOrders refills the list
 * the adapter was given, and setVisibleRows limits how many rows from the top are counted; both
 * redraw every row. Each bind colours the price by side, then either shows dashes for a
 * placeholder or formats price, amount and total with precisions looked up for the market. A tap
 * hands the listener the price string exactly as it is shown.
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

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.Order;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

/**
 * One side of an order book: price and amount per row (and the row's total when detailed), the
 * price in green for bids and red for asks. Rows without an amount are the empty placeholders
 * shown before the first snapshot. Tapping a row hands its price, as shown, to the listener.
 */
public class OrderBookAdapter extends RecyclerView.Adapter<OrderBookAdapter.RowHolder> {

    /** Told the price text of the row the user tapped. */
    public interface OnPriceClickListener {
        void onPriceClick(String price);
    }

    private final Context context;
    private final List<Order> orders;
    private final String side;
    private final boolean detailed;
    private final OnPriceClickListener listener;
    /**
     * Starts at Integer.MAX_VALUE, so getItemCount equals orders.size() until setVisibleRows is
     * called; with 20 orders and visibleRows 10, only rows 0 to 9 are bound.
     */
    private int visibleRows = Integer.MAX_VALUE;

    public OrderBookAdapter(Context context, List<Order> orders, String side, boolean detailed, OnPriceClickListener listener) {
        this.context = context;
        this.orders = orders;
        this.side = side;
        this.detailed = detailed;
        this.listener = listener;
    }

    /** The list the adapter shows (the one it was given); notify after changing it. */
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Copies into the existing list instead of replacing the reference, so getOrders and any
     * caller holding that list see the new contents.
     */
    public void setOrders(List<Order> newOrders) {
        orders.clear();
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    /** Shows at most this many rows from the top of the book. */
    public void setVisibleRows(int rows) {
        visibleRows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(orders.size(), visibleRows);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.order_book_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Order order = orders.get(position);
        // Any side other than Order.SIDES.buy, including null, gets the ask colour.
        holder.price.setTextColor(ContextCompat.getColor(context, Order.SIDES.buy.equals(side) ? R.color.new_green : R.color.new_red));
        holder.total.setVisibility(detailed ? View.VISIBLE : View.GONE);
        // The placeholder check must come before formatting, because the total multiplies
        // getAmount() and would fail on a null amount. The click handler is cleared because
        // holders are recycled and a previous bind may have set one.
        if (order.getAmount() == null || order.getSrc() == null) {
            holder.price.setText("-");
            holder.amount.setText("-");
            holder.total.setText("-");
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The precision key is the source code joined to the display form of the destination and
        // is used for price and amount. The total uses the destination currency's own precision
        // instead, and only price and total get the rial flag.
        String market = order.getSrc() + ViewUtilsKt.toDisplayCurrency(order.getDst());
        boolean rial = ViewUtilsKt.isRial(order.getDst());
        String price = NumberFormatter.format(order.getPrice(), CurrencyUtils.CurrencyFormatter.getPricePrecision(market), ValueType.PRICE, rial);
        holder.price.setText(price);
        holder.amount.setText(NumberFormatter.format(order.getAmount(), CurrencyUtils.CurrencyFormatter.getAmountPrecision(market), ValueType.AMOUNT, false));
        holder.total.setText(NumberFormatter.format(order.getAmount() * order.getPrice(), CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(order.getDst()), ValueType.AMOUNT, rial));
        // The lambda captures the formatted text, not the raw number, so the listener gets the
        // digits and grouping the user saw.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onPriceClick(price);
        });
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView price, amount, total;

        RowHolder(View view) {
            super(view);
            price = view.findViewById(R.id.book_price);
            amount = view.findViewById(R.id.book_amount);
            total = view.findViewById(R.id.book_total);
        }
    }
}
