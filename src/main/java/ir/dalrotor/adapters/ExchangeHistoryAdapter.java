/*
 * Binds trades from a paged list, which the paging library fills in as pages load; DIFF decides
 * which rows changed between lists. Each row formats the amount with the source currency's
 * precision and the price with the market's precision. The rial flag for each value comes from the
 * side that value is counted in.
 */
package ir.dalrotor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Locale;

/**
 * The exchange history a page at a time: side and pair, amount, price and date of each trade.
 */
public class ExchangeHistoryAdapter extends PagedListAdapter<ExchangeTrade, ExchangeHistoryAdapter.ViewHolder> {

    /**
     * Both checks compare only ids, so a trade whose id stays the same counts as unchanged and its
     * row is not rebound when other fields differ.
     */
    private static final DiffUtil.ItemCallback<ExchangeTrade> DIFF = new DiffUtil.ItemCallback<ExchangeTrade>() {
        @Override
        public boolean areItemsTheSame(@NonNull ExchangeTrade a, @NonNull ExchangeTrade b) {
            return a.getId() == b.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ExchangeTrade a, @NonNull ExchangeTrade b) {
            return a.getId() == b.getId();
        }
    };

    public ExchangeHistoryAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExchangeTrade trade = getItem(position);
        // getItem gives null for a placeholder that has not loaded yet; the bind then returns
        // without touching the views.
        if (trade == null) return;
        String src = trade.getSrcCurrency();
        String dst = trade.getDstCurrency();
        // The trade type, a space, then the two codes upper-cased, each run through formatSymbol
        // and joined by a slash.
        holder.pair.setText(String.format(Locale.ROOT, "%s %s/%s", trade.getType(),
                NumberFormatter.formatSymbol(src.toUpperCase(Locale.ROOT)), NumberFormatter.formatSymbol(dst.toUpperCase(Locale.ROOT))));
        // The amount is counted in the source currency, so both its precision and the rial flag
        // come from src.
        holder.amount.setText(NumberFormatter.format(trade.getAmount(), CurrencyUtils.getPrecision(src), ValueType.AMOUNT, ViewUtilsKt.isRialCode(src)));
        // The price is quoted in the destination currency: precision is looked up by the joined
        // market code, e.g. btc and usdt give btcusdt, and the rial flag comes from dst.
        holder.price.setText(NumberFormatter.format(trade.getPrice(), CurrencyUtils.getMarketPrecision(src + dst), ValueType.PRICE, ViewUtilsKt.isRialCode(dst)));
        holder.date.setText(JsonUtils.formatDate(trade.getCreatedAt(), true, true, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pair;
        final TextView amount;
        final TextView price;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            pair = itemView.findViewById(R.id.tv_exchange_pair);
            amount = itemView.findViewById(R.id.tv_exchange_amount);
            price = itemView.findViewById(R.id.tv_exchange_price);
            date = itemView.findViewById(R.id.tv_exchange_date);
        }
    }
}
