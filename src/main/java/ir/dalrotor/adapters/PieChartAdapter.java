/*
 * Renders a pie chart legend: each row shows a slice colour swatch, its percentage, the currency
 * name and holding, and the slice's total value. A null wallet marks the aggregated "other" slice,
 * which shows fixed text and no amount. The value column is either masked, shown in the Rial-based
 * format with the toman label, or divided by usdtRate and shown with the tether label, depending
 * on showBalance and tetherMode. The setters other than setChartItems only change state, so the
 * owner must trigger a redraw to see them; row taps report the bound position to the
 * ItemClickListener2.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.binding.PieChartItemBinding;
import ir.dalrotor.callbacks.ItemClickListener2;
import ir.dalrotor.models.PieChartItem;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class PieChartAdapter extends RecyclerView.Adapter<PieChartAdapter.PieChartViewHolder> {
    private ArrayList<PieChartItem> chartItems;
    private final Context context;
    private ItemClickListener2 listener;
    /**
     * Starts true in the constructor; when false, every row's value is replaced by a mask.
     */
    private boolean showBalance;
    /**
     * Defaults to false, so values are shown in the Rial-based format until tether mode is turned
     * on.
     */
    private boolean tetherMode;
    /**
     * Divisor for tether mode; it stays 250000.0 until setUsdtRate replaces it.
     */
    private double usdtRate;

    public static final class PieChartViewHolder extends RecyclerView.ViewHolder {
        private final PieChartItemBinding binding;

        public PieChartViewHolder(PieChartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final PieChartItemBinding getBinding() {
            return this.binding;
        }
    }

    public PieChartAdapter(Context context, ItemClickListener2 itemClickListener, ArrayList<PieChartItem> chartItemList) {
        this.showBalance = true;
        this.context = context;
        this.listener = itemClickListener;
        this.chartItems = chartItemList;
        this.usdtRate = 250000.0d;
    }

    /**
     * Does the same as setShowBalance; neither notifies, so rows already on screen keep their old
     * value until rebound.
     */
    public final void setBalanceVisible(boolean visible) {
        this.showBalance = visible;
    }

    /**
     * Replaces the whole list and redraws every row, because no finer change information is
     * available.
     */
    public final void setChartItems(ArrayList<PieChartItem> itemList) {
        this.chartItems = itemList;
        notifyDataSetChanged();
    }

    public final void setShowBalance(boolean show) {
        this.showBalance = show;
    }

    public final void setTetherMode(boolean mode) {
        this.tetherMode = mode;
    }

    public final void setUsdtRate(double rate) {
        this.usdtRate = rate;
    }

    @Override
    public void onBindViewHolder(PieChartViewHolder holder, final int position) {
        PieChartItem pieChartItem = this.chartItems.get(position);
        PieChartItem pieChartItem2 = pieChartItem;
        // Tint the legend swatch with the slice colour
        Drawable drawable = AppCompatResources.getDrawable(this.context, R.drawable.round_corner_solid_color);
        // Wrapping and mutating give this row its own drawable state, so tinting doesn't recolour
        // other users of the same resource.
        Drawable r = DrawableCompat.wrap(drawable);
        Drawable mutate = r.mutate();
        DrawableCompat.setTintMode(mutate, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(mutate, pieChartItem2.getColor());
        holder.getBinding().ivIcon.setImageDrawable(mutate);
        TextView textView = holder.getBinding().tvPercent;
        // One decimal place in the default locale, then a percent sign: 12.345 becomes "12.3%".
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(pieChartItem2.getPercent())}, 1));
        textView.setText(format + "%");
        // A null wallet is the aggregated "other" slice: it gets a fixed name and subtitle and its
        // amount view is hidden.
        if (pieChartItem2.getWallet() == null) {
            holder.getBinding().tvName.setText(this.context.getString(R.string.other));
            holder.getBinding().tvCurrency.setText("(\u0627\u0631\u0632\u0647\u0627\u06cc \u06a9\u0645\u062a\u0631 \u0627\u0632 5% \u062f\u0627\u0631\u0627\u06cc\u06cc)");
            TextView textView2 = holder.getBinding().tvAmount;
            ViewUtilsKt.hideView(textView2);
        } else {
            TextView textView3 = holder.getBinding().tvName;
            String currency = pieChartItem2.getWallet().getCurrency();
            String upperCase = currency.toUpperCase();
            textView3.setText(NumberFormatter.displayCurrency(upperCase));
            TextView textView4 = holder.getBinding().tvCurrency;
            Context context = this.context;
            String currency2 = pieChartItem2.getWallet().getCurrency();
            String lowerCase = currency2.toLowerCase(Locale.ROOT);
            textView4.setText(JsonUtils.getCurrencyName(context, lowerCase));
            TextView textView5 = holder.getBinding().tvAmount;
            // The amount view is shown again explicitly, because a recycled row may have been an
            // "other" slice with it hidden.
            ViewUtilsKt.setVisible(textView5);
            TextView textView6 = holder.getBinding().tvAmount;
            String currency3 = pieChartItem2.getWallet().getCurrency();
            String upperCase2 = currency3.toUpperCase();
            String m = NumberFormatter.displayCurrency(upperCase2);
            Number balance = pieChartItem2.getWallet().getBalance();
            double doubleValue = balance.doubleValue();
            String currency4 = pieChartItem2.getWallet().getCurrency();
            String b = CurrencyUtils.formatter.getCurrencyFormat(currency4);
            ValueType valueType = ValueType.AMOUNT;
            String currency5 = pieChartItem2.getWallet().getCurrency();
            // Example: currency "btc" shows as the display code, a space, then the balance in the
            // btc format; the Rial flag comes from isRialCode.
            textView6.setText(m + " " + NumberFormatter.format(doubleValue, b, valueType, ViewUtilsKt.isRialCode(currency5)));
        }
        if (this.showBalance) {
            if (this.tetherMode) {
                // Tether mode divides the slice's balance by usdtRate, e.g. 500000 / 250000 = 2,
                // formatted with the usdt pattern.
                holder.getBinding().tvBalance.setText(NumberFormatter.format(pieChartItem2.getBalance() / this.usdtRate, CurrencyUtils.formatter.getCurrencyFormat("usdt"), ValueType.AMOUNT, false) + " " + this.context.getString(R.string.tether));
            } else {
                holder.getBinding().tvBalance.setText(NumberFormatter.format(pieChartItem2.getBalance(), CurrencyUtils.formatter.getCurrencyFormat("irt"), ValueType.AMOUNT, true) + " " + this.context.getString(R.string.toman));
            }
        } else {
            // The mask hides the value but leaves the percentage and the per-currency amount
            // visible.
            holder.getBinding().tvBalance.setText("*****");
        }
        // The listener keeps the position given at bind time, so it reports that index even if
        // items move before the tap.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ItemClickListener2 itemClickListener2;
                itemClickListener2 = PieChartAdapter.this.listener;
                itemClickListener2.onItemClick(position);
            }
        });
    }

    @Override
    public PieChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PieChartItemBinding inflate = PieChartItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new PieChartViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.chartItems.size();
    }
}
