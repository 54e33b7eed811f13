/*
 * Binds each transaction of the caller's list to the four text views of a transaction_item row.
 * The amount is formatted with the precision of its currency and followed by that currency's
 * symbol. JsonUtils turns the creation time into the date text.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

/**
 * Rows of transactions: the server's type label, the signed amount with its currency, the
 * description and the date. The list is the caller's; it calls notifyDataSetChanged after
 * changing it.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    private final Context context;
    private final List<Transaction> transactions;

    public TransactionAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        // A missing currency becomes an empty code, so the precision lookup, the fiat check and
        // mapRlsToIrt below all get a non-null code.
        String currency = transaction.getCurrency() == null ? "" : transaction.getCurrency();
        holder.type.setText(transaction.getType());
        // The text is the formatted number, a space, and then the symbol of the upper-cased mapped
        // code. The fiat check sets NumberFormatter's last flag, so one amount can format
        // differently for a fiat and a non-fiat currency.
        holder.amount.setText(NumberFormatter.format(transaction.getAmount(), CurrencyUtils.getPrecision(currency),
                ValueType.AMOUNT, ViewUtilsKt.isFiat(currency)) + " " + NumberFormatter.formatSymbol(ViewUtilsKt.mapRlsToIrt(currency).toUpperCase()));
        holder.description.setText(transaction.getDescription());
        holder.date.setText(JsonUtils.formatDate(transaction.getCreatedAt(), true, true, false));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each row's views are looked up once, when its holder is created, so binds need no
         * findViewById.
         */
        final TextView type, amount, description, date;

        ViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.tv_transaction_type);
            amount = view.findViewById(R.id.tv_transaction_amount);
            description = view.findViewById(R.id.tv_transaction_description);
            date = view.findViewById(R.id.tv_transaction_date);
        }
    }
}
