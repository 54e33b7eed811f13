/*
 * Binds MarketStat items into the rows of a pair picker, showing each pair's name and hiding the
 * Binance group. setItems refills the list the adapter was given and redraws. A tap serialises the
 * market to JSON, sets it as the Activity's result and closes the Activity, but only when the
 * Context is an Activity.
 */
package ir.dalrotor.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.binding.MarketSelectItemBinding;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The pair picker's rows. Tapping one ends the picking screen with the market as JSON in the
 * "market" extra of its result.
 */
public class SelectMarketAdapter extends RecyclerView.Adapter<SelectMarketAdapter.Holder> {
    private final Context context;
    private final List<MarketStat> markets;

    public SelectMarketAdapter(Context context, ArrayList<MarketStat> markets) {
        this.context = context;
        this.markets = markets;
    }

    /**
     * A null argument leaves the list empty. The list passed to the constructor is changed in
     * place.
     */
    public void setItems(List<MarketStat> items) {
        markets.clear();
        if (items != null) markets.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(MarketSelectItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MarketStat market = markets.get(position);
        holder.binding.tvMarketName.setText(market.getPairDisplay(true));
        ViewUtilsKt.hideView(holder.binding.groupBinance);
        holder.binding.getRoot().setOnClickListener(v -> {
            // If the Context is not an Activity, for example an application context, the tap does
            // nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The result is set before finish so the calling screen receives it. The market is
                // written with the app's shared Gson, so the reader must parse it back into a
                // matching type.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("market", App.getInstance().getGson().toJson(market)));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final MarketSelectItemBinding binding;

        Holder(MarketSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
