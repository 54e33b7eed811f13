/*
 * Observes the trades data of the activity-scoped HistoryViewModel and renders each Resource:
 * Loading shows the progress bar, Success installs a new TradeAdapter and shows the empty text
 * only when there are no trades, and Error puts its message in that same text. The nested adapter
 * reuses the order history row layout and chooses display precision per pair or per currency
 * through CurrencyUtils before formatting with NumberFormatter.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.binding.HistoryListBinding;
import ir.dalrotor.binding.OrderHistoryRowBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The user's trades (fills of their orders), newest first (the trades tab of TradesOrderHistoryActivity). */
public class TradeHistoryFragment extends Hilt_TradeHistoryFragment {
    private HistoryListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HistoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HistoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        // Tied to the view lifecycle, so no emission reaches show() after onDestroyView nulls the
        // binding.
        viewModel.getTradesData().observe(getViewLifecycleOwner(), this::show);
    }

    private void show(Resource<ArrayList<UserTrade>> resource) {
        binding.progressBar.setVisibility(resource instanceof Resource.Loading ? View.VISIBLE : View.GONE);
        if (resource instanceof Resource.Success) {
            ArrayList<UserTrade> trades = ((Resource.Success<ArrayList<UserTrade>>) resource).getData();
            binding.list.setAdapter(new TradeAdapter(requireContext(), trades));
            // Reset on every success because an earlier error wrote its message into the same
            // view.
            binding.emptyText.setText(R.string.trading_no_trades);
            binding.emptyText.setVisibility(trades.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (resource instanceof Resource.Error) {
            binding.emptyText.setText(((Resource.Error<ArrayList<UserTrade>>) resource).getMessage());
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Trade rows in the order history's row layout: side, pair, date, price, total and amount. */
    static final class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.Holder> {
        private final Context context;
        /**
         * The caller's list is used as given, without copying.
         */
        private final List<UserTrade> trades;

        TradeAdapter(Context context, List<UserTrade> trades) {
            this.context = context;
            this.trades = trades;
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(OrderHistoryRowBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            UserTrade trade = trades.get(position);
            OrderHistoryRowBinding row = holder.binding;
            String src = trade.getSrcCurrency();
            // Only the quote currency is mapped to its display form; the base is shown as
            // received.
            String dst = ViewUtilsKt.toDisplayCurrency(trade.getDstCurrency());
            // Rial-style formatting applies to price and total only; the amount always passes
            // false.
            boolean rial = ViewUtilsKt.isRial(trade.getDstCurrency());
            // Any type other than the sell constant is styled as a buy.
            boolean sell = Order.SIDES.sell.equals(trade.getType());
            // The badge is the type's first character, so the type must be non-null and non-empty.
            row.side.setText(trade.getType().substring(0, 1));
            row.side.setBackgroundResource(sell ? R.color.colorRed : R.color.colorSuccess);
            // Locale.ROOT keeps upper-casing the same whatever the device language.
            row.sourceCurrency.setText(src.toUpperCase(Locale.ROOT));
            row.destCurrency.setText(" / " + dst.toUpperCase(Locale.ROOT));
            row.date.setText(JsonUtils.formatDate(trade.getDate(), true, true, false));
            // The pair key is src followed by dst's display form with no separator, e.g. "btc" and
            // "usdt" give "btcusdt".
            row.avgPrice.setText(NumberFormatter.format(trade.getPrice(), CurrencyUtils.CurrencyFormatter.getPricePrecision(src + dst), ValueType.PRICE, rial));
            row.type.setText(JsonUtils.getLocalizedName(context, trade.getType()));
            // The total takes the quote currency's precision, while price and amount use the
            // pair's.
            row.filled.setText(NumberFormatter.format(trade.getTotal(), CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(dst), ValueType.AMOUNT, rial));
            row.amount.setText(NumberFormatter.format(trade.getAmount(), CurrencyUtils.CurrencyFormatter.getAmountPrecision(src + dst), ValueType.AMOUNT, false));
        }

        /**
         * Holds the row binding so onBindViewHolder reaches views without findViewById.
         */
        static final class Holder extends RecyclerView.ViewHolder {
            final OrderHistoryRowBinding binding;

            Holder(OrderHistoryRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
