/*
 * Lists wallets for fast convert and ticks a row when the screen's selection list contains that
 * wallet. A tap goes to the listener, which may change that list, and then the row is rebound so
 * its box follows; the box never keeps its own state. The value column switches to usdt only for
 * the convert-all-to-usdt type with a positive rate.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.callbacks.ItemClickListener2;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The wallets fast convert can take: currency, balance and value (in toman, or in usdt when a usdt
 * rate is given), with a check box that shows whether the wallet is in the selection. A tap tells
 * the listener the position; the screen owns both lists.
 */
public class FastConvertAdapter extends RecyclerView.Adapter<FastConvertAdapter.ViewHolder> {
    private final Context context;
    private final ItemClickListener2 listener;
    /**
     * Not final: updateWallets takes the caller's new list itself, with no copy.
     */
    private ArrayList<Wallet> wallets;
    /**
     * The same list object the screen holds; membership uses Wallet's equals, and the adapter only
     * reads it.
     */
    private final ArrayList<Wallet> selected;
    private double usdtRate;
    private final String convertType;

    public FastConvertAdapter(Context context, ItemClickListener2 listener, ArrayList<Wallet> wallets, ArrayList<Wallet> selected, double usdtRate, String convertType) {
        this.context = context;
        this.listener = listener;
        this.wallets = wallets;
        this.selected = selected;
        this.usdtRate = usdtRate;
        this.convertType = convertType;
    }

    public void updateWallets(ArrayList<Wallet> wallets, double usdtRate) {
        this.wallets = wallets;
        this.usdtRate = usdtRate;
        notifyDataSetChanged();
    }

    public void updateUsdtRate(double usdtRate) {
        this.usdtRate = usdtRate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_convert, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Wallet wallet = wallets.get(position);
        holder.currency.setText(wallet.getCurrency().toUpperCase(Locale.ROOT));
        holder.balance.setText(NumberFormatter.format(wallet.getBalance(), CurrencyUtils.getPrecision(wallet.getCurrency()),
                ValueType.AMOUNT, ViewUtilsKt.isRialCode(wallet.getCurrency())));
        // A rate of zero or below falls back to toman, which also keeps the division below from
        // dividing by zero; e.g. a rial balance of 600000 at a rate of 60000 shows 10.
        boolean inUsdt = convertType.equals("type_convert_all_usdt") && usdtRate > 0;
        // As the screen's total: in usdt, or the rial value in tomans.
        holder.value.setText(inUsdt
                ? NumberFormatter.format(wallet.getRialBalance() / usdtRate, CurrencyUtils.getPrecision("usdt"), ValueType.AMOUNT, false)
                : NumberFormatter.format(wallet.getRialBalance(), CurrencyUtils.getPrecision("irt"), ValueType.AMOUNT, true));
        // The box reflects only membership in the shared list and is reset on every bind.
        holder.check.setChecked(selected.contains(wallet));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            // The listener runs first so that notifyItemChanged then rebinds the row against the
            // updated selection.
            listener.onItemClick(at);
            notifyItemChanged(at);
        });
        // A box tap has already flipped the box; routing it through the row click lets the rebind
        // put back the state that the selection list decides.
        holder.check.setOnClickListener(v -> holder.itemView.performClick());
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView currency;
        final TextView balance;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_convert);
            currency = itemView.findViewById(R.id.tv_convert_currency);
            balance = itemView.findViewById(R.id.tv_convert_balance);
            value = itemView.findViewById(R.id.tv_convert_value);
        }
    }
}
