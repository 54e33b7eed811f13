/*
 * Lists order history rows with side, currency pair, date, average price, order type, filled
 * amount and total amount. Each row's text comes from the Order model's getters and display
 * helpers, and the market's amount format is looked up from source plus destination currency.
 * Tapping a row serialises that order to JSON with Gson and opens OrderDetailActivity with it,
 * marked as ItemType.ORDER.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.gson.Gson;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.activities.OrderDetailActivity;
import ir.dalrotor.binding.OrderHistoryRowBinding;
import ir.dalrotor.enums.ItemType;
import ir.dalrotor.models.Order;
import ir.dalrotor.utils.CurrencyUtils;

import java.util.List;
import java.util.Locale;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private final Context context;
    private final List<Order> orders;

    public OrderAdapter(Context context, List<? extends Order> orders) {
        this.context = context;
        // Unchecked cast from the wildcard list; the adapter only reads from it, so no foreign
        // element type is ever inserted.
        this.orders = (List<Order>) orders;
    }

    /**
     * Matches the order type without regard to case against Limit, Market, StopMarket and
     * StopLimit; any other value, null included, maps to the not_specified label, since
     * equalsIgnoreCase(null) is false.
     */
    private final String getTypeLabel(String orderType) {
        if ("Limit".equalsIgnoreCase(orderType)) {
            String string = this.context.getResources().getString(R.string.order_details_price_limit);
            return string;
        } else if ("Market".equalsIgnoreCase(orderType)) {
            String string2 = this.context.getResources().getString(R.string.order_details_price_market2);
            return string2;
        } else if ("StopMarket".equalsIgnoreCase(orderType)) {
            String string3 = this.context.getResources().getString(R.string.order_market_stop);
            return string3;
        } else if (!"StopLimit".equalsIgnoreCase(orderType)) {
            String string4 = this.context.getString(R.string.not_specified);
            return string4;
        } else {
            String string5 = this.context.getResources().getString(R.string.order_limit_stop);
            return string5;
        }
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = this.orders.get(position);
        TextView textView = holder.getBinding().side;
        String side = order.getSide();
        // Shows only the first letter of the side, e.g. "Buy" becomes "B"; the side must be
        // non-null and non-empty.
        String substring = side.substring(0, 1);
        textView.setText(substring);
        // isSell is a boxed Boolean, so it must be non-null here; sells get the red background and
        // all other orders the success colour.
        Boolean isSell = order.isSell();
        if (isSell.booleanValue()) {
            holder.getBinding().side.setBackgroundResource(R.color.colorRed);
        } else {
            holder.getBinding().side.setBackgroundResource(R.color.colorSuccess);
        }
        TextView textView2 = holder.getBinding().sourceCurrency;
        String str = "";
        String srcText;
        // A null source currency shows as an empty label instead of throwing.
        if (order.getSrc() == null) {
            srcText = "";
        } else {
            srcText = order.getSrc().toUpperCase(Locale.ROOT);
        }
        textView2.setText(srcText);
        TextView textView3 = holder.getBinding().destCurrency;
        // The destination label includes its own " / " separator, so a null destination leaves the
        // field empty with no dangling slash.
        if (!(order.getDst() == null)) {
            String dst = order.getDst();
            String upperCase2 = dst.toUpperCase(Locale.ROOT);
            str = " / " + upperCase2;
        }
        textView3.setText(str);
        holder.getBinding().date.setText(JsonUtils.formatDate(order.getDate(), true, true, false));
        holder.getBinding().avgPrice.setText(order.getAveragePriceDisplay(false));
        TextView textView4 = holder.getBinding().type;
        String type = order.getType();
        textView4.setText(getTypeLabel(type));
        TextView textView5 = holder.getBinding().filled;
        Number matchedAmount = order.getMatchedAmount();
        double doubleValue = matchedAmount.doubleValue();
        // Rial destinations are looked up under the "irt" market key
        String dst2 = "rls".equals(order.getDst()) ? "irt" : order.getDst();
        // Example: src "btc" with dst "rls" looks up the "btcirt" amount format, and the matched
        // amount is formatted with it.
        textView5.setText(NumberFormatter.format(doubleValue,
                CurrencyUtils.formatter.getMarketAmountFormat(order.getSrc() + dst2), ValueType.AMOUNT, false));
        holder.getBinding().amount.setText(order.getAmountDisplay(Boolean.FALSE));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderHistoryRowBinding inflate = OrderHistoryRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new OrderViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    /**
     * Registers itself as the row's click listener once in the constructor, so rebinding doesn't
     * add more listeners.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderHistoryRowBinding binding;

        public OrderViewHolder(OrderHistoryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        public final OrderHistoryRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The layout position is taken at click time, so the order opened matches the row
            // currently shown under the finger.
            int layoutPosition = getLayoutPosition();
            Order order = OrderAdapter.this.orders.get(layoutPosition);
            Intent intent = new Intent(OrderAdapter.this.context, OrderDetailActivity.class);
            // The detail screen gets the whole order as a JSON string rather than an id, plus the
            // item type it uses to read it back.
            intent.putExtra("order", new Gson().toJson(order));
            intent.putExtra("type", ItemType.ORDER);
            OrderAdapter.this.context.startActivity(intent);
        }
    }
}
