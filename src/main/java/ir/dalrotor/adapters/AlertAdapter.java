/*
 * Binds a list of price alerts to rows that show the market as base and quote, the target price,
 * the direction, an expandable description and a cancel button. onBindViewHolder resets every
 * varying view in both branches so recycled rows carry nothing over, except the market label for
 * suffixes other than USDT or IRT. The arrow and cancel buttons report the tapped view and the
 * row's current adapter position to the ItemClickListener3 passed in. The owner keeps the alert
 * list and the per-alert flags (showDescriotion, deleting), so it changes them and then notifies
 * the adapter to redraw.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.binding.AlertItemBinding;
import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.models.Alert;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> {
    /**
     * Holds the caller's list by reference, so the caller's changes show up once the adapter is
     * notified.
     */
    private final ArrayList<Alert> alerts;
    private final Context context;
    private ItemClickListener3 itemClickListener;

    public AlertAdapter(Context context, ArrayList<Alert> alerts, ItemClickListener3 itemClickListener) {
        this.context = context;
        this.alerts = alerts;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, final int position) {
        Alert alert = this.alerts.get(position);
        Alert alert2 = alert;
        // Splits the market code before its quote suffix: "BTCUSDT" drops the last 4 chars to give
        // "BTC / USDT", and "BTCIRT" drops the last 3 to give "BTC / IRT".
        if (alert2.getMarket().endsWith("USDT")) {
            TextView textView = holder.getBinding().tvMarket;
            // Arrays.copyOf with length 2 just passes the same two parts as the varargs array for
            // String.format.
            String format = String.format("%s / %s", Arrays.copyOf(new Object[]{alert2.getMarket().substring(0, alert2.getMarket().length() - 4), alert2.getMarket().substring(alert2.getMarket().length() - 4, alert2.getMarket().length())}, 2));
            textView.setText(format);
        } else if (alert2.getMarket().endsWith("IRT")) {
            TextView textView2 = holder.getBinding().tvMarket;
            String format2 = String.format("%s / %s", Arrays.copyOf(new Object[]{alert2.getMarket().substring(0, alert2.getMarket().length() - 3), alert2.getMarket().substring(alert2.getMarket().length() - 3, alert2.getMarket().length())}, 2));
            textView2.setText(format2);
        }
        // Only IRT markets pass true as the last formatter flag; the price pattern itself is
        // looked up per market.
        if (alert2.getMarket().endsWith("IRT")) {
            holder.getBinding().tvPrice.setText(NumberFormatter.format(alert2.getPrice(), CurrencyUtils.formatter.getMarketPriceFormat(alert2.getMarket()), ValueType.PRICE, true));
        } else {
            holder.getBinding().tvPrice.setText(NumberFormatter.format(alert2.getPrice(), CurrencyUtils.formatter.getMarketPriceFormat(alert2.getMarket()), ValueType.PRICE, false));
        }
        int riseColor = ContextCompat.getColor(this.context, R.color.new_green);
        int fallColor = ContextCompat.getColor(this.context, R.color.new_red);
        int riseBadgeColor = ContextCompat.getColor(this.context, R.color.colorFilledBuy);
        int fallBadgeColor = ContextCompat.getColor(this.context, R.color.colorFilledSell);
        // Only the exact string "+" counts as a rise alert; any other value, null included, takes
        // the fall branch.
        if ("+".equals(alert2.getDirection())) {
            holder.getBinding().tvDirection.setTextColor(riseColor);
            holder.getBinding().tvDirection.setText(this.context.getString(R.string.higher_from));
            holder.getBinding().ivDirection.setImageResource(R.drawable.ic_arrow_new);
            holder.getBinding().ivDirection.setColorFilter(riseColor);
            // Both branches use the same arrow drawable: it is turned 180 degrees for a rise and
            // left at 0 for a fall.
            holder.getBinding().ivDirection.setRotation(180.0f);
            holder.getBinding().directionBadge.setBackgroundTintList(ColorStateList.valueOf(riseBadgeColor));
        } else {
            holder.getBinding().tvDirection.setTextColor(fallColor);
            holder.getBinding().tvDirection.setText(this.context.getString(R.string.lower_from));
            holder.getBinding().ivDirection.setImageResource(R.drawable.ic_arrow_new);
            holder.getBinding().ivDirection.setColorFilter(fallColor);
            holder.getBinding().ivDirection.setRotation(0.0f);
            holder.getBinding().directionBadge.setBackgroundTintList(ColorStateList.valueOf(fallBadgeColor));
        }
        // Alternate row background
        if (position % 2 == 0) {
            // Even rows take the theme's neutral_button colour and odd rows are set to 0
            // (transparent), which gives alternating stripes.
            holder.getBinding().getRoot().setBackgroundColor(ViewUtilsKt.getAttrColor(this.context, R.attr.neutral_button, null, false, 6, null));
        } else {
            holder.getBinding().getRoot().setBackgroundColor(0);
        }
        holder.getBinding().tvDescription.setText(alert2.getDescription());
        CharSequence description = alert2.getDescription();
        // A null, empty or "none" (any letter case) description hides the expand arrow and shows
        // the spacer in its place; any other text shows the arrow.
        if (description == null || description.length() == 0) {
            ImageView imageView = holder.getBinding().ivArrow;
            ViewUtilsKt.hideView(imageView);
            View view = holder.getBinding().space;
            ViewUtilsKt.setVisible(view);
        } else if ("none".equalsIgnoreCase(alert2.getDescription())) {
            ImageView imageView2 = holder.getBinding().ivArrow;
            ViewUtilsKt.hideView(imageView2);
            View view2 = holder.getBinding().space;
            ViewUtilsKt.setVisible(view2);
        } else {
            ImageView imageView3 = holder.getBinding().ivArrow;
            ViewUtilsKt.setVisible(imageView3);
            View view3 = holder.getBinding().space;
            ViewUtilsKt.hideView(view3);
        }
        // The alert's own flag decides whether the description is open, and the arrow icon points
        // up when open and down when closed.
        if (!alert2.getShowDescriotion()) {
            TextView textView3 = holder.getBinding().tvDescription;
            ViewUtilsKt.hideView(textView3);
            holder.getBinding().ivArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            TextView textView4 = holder.getBinding().tvDescription;
            ViewUtilsKt.setVisible(textView4);
            holder.getBinding().ivArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
        // During a delete the cancel button is made invisible rather than hidden, and the progress
        // bar is shown in its place.
        if (alert2.isDeleting()) {
            ImageView imageView4 = holder.getBinding().tvCancelAlert;
            ViewUtilsKt.makeInvisible(imageView4);
            ProgressBar progressBar = holder.getBinding().pbDelete;
            ViewUtilsKt.setVisible(progressBar);
        } else {
            ImageView imageView5 = holder.getBinding().tvCancelAlert;
            ViewUtilsKt.setVisible(imageView5);
            ProgressBar progressBar2 = holder.getBinding().pbDelete;
            ViewUtilsKt.hideView(progressBar2);
        }
        // The position is read at click time, not from the bind parameter, so taps after
        // insertions or removals report the current index. It is RecyclerView.NO_POSITION while
        // the row is being removed, and such a tap is ignored.
        holder.getBinding().ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                // The listener is read from the field at click time, and both buttons call the
                // same callback, told apart by the view they pass.
                ItemClickListener3 itemClickListener3 = AlertAdapter.this.itemClickListener;
                ImageView imageView6 = holder.getBinding().ivArrow;
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    itemClickListener3.onItemViewClick(imageView6, at);
                }
            }
        });
        holder.getBinding().tvCancelAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                ItemClickListener3 itemClickListener3 = AlertAdapter.this.itemClickListener;
                ImageView imageView6 = holder.getBinding().tvCancelAlert;
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    itemClickListener3.onItemViewClick(imageView6, at);
                }
            }
        });
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params, but does not attach, because RecyclerView
        // attaches the row itself.
        AlertItemBinding inflate = AlertItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new AlertViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.alerts.size();
    }

    /**
     * Inner (non-static) holder that only keeps the generated binding, so onBindViewHolder reaches
     * child views without lookups.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        private final AlertItemBinding binding;

        public AlertViewHolder(AlertItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final AlertItemBinding getBinding() {
            return this.binding;
        }
    }
}
