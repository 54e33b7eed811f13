/*
 * Binds each trade in a list held by reference to the three text views of a market_trade_item row.
 * Prices are formatted with a key built from src and the mapped dst, and volumes with src's own
 * key. The dst code also sets NumberFormatter's last flag for prices. Changes to the list appear
 * only after the caller notifies the adapter.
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
import ir.dalrotor.models.Trade;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A market's recent trades: time, price (green for a buy, red for a sell) and volume. The list is
 * the caller's own and is read on every bind.
 */
public final class TradesAdapter extends RecyclerView.Adapter<TradesAdapter.TradeViewHolder> {
    private final Context context;
    private final List<Trade> trades;
    private final String src;
    private final String dst;
    /**
     * The US locale keeps the digits Latin whatever the device language. The time is shown in the
     * device's time zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public TradesAdapter(Context context, List<Trade> trades, String src, String dst) {
        this.context = context;
        this.trades = trades;
        this.src = src;
        this.dst = dst;
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.market_trade_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TradeViewHolder holder, int position) {
        Trade trade = trades.get(position);
        boolean rial = ViewUtilsKt.isRialCode(dst);
        // getTime is taken as milliseconds since the epoch, which is what Date expects.
        holder.time.setText(timeFormat.format(new Date(trade.getTime())));
        // Price and volume arrive as strings, and one that does not parse as a number throws
        // NumberFormatException out of the bind. The key joins src with the mapped dst, so src
        // "btc" and a mapped dst of "usdt" look up "btcusdt".
        holder.price.setText(NumberFormatter.format(Double.parseDouble(trade.getPrice()),
                CurrencyUtils.priceFormatKey(src + ViewUtilsKt.mapRlsToIrt(dst)), ValueType.PRICE, rial));
        // Any type other than exactly "buy", null included, is painted red.
        holder.price.setTextColor(ContextCompat.getColor(context, "buy".equals(trade.getType()) ? R.color.new_green : R.color.new_red));
        holder.volume.setText(NumberFormatter.format(Double.parseDouble(trade.getVolume()),
                CurrencyUtils.amountFormatKey(src), ValueType.AMOUNT, false));
    }

    @Override
    public int getItemCount() {
        return trades.size();
    }

    static final class TradeViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView price;
        final TextView volume;

        TradeViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            price = view.findViewById(R.id.tv_price);
            volume = view.findViewById(R.id.tv_volume);
        }
    }
}
