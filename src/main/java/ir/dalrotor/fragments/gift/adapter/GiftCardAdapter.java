/*
 * Binds a list of GiftCard values into history rows, one view holder per row built from its view
 * binding. The received flag, fixed at construction, decides which text each row shows.
 */
package ir.dalrotor.fragments.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ir.dalrotor.binding.GiftCardHistoryRowBinding;
import ir.dalrotor.fragments.gift.model.GiftCard;

/**
 * Rows of the gift card history: amount, currency and date of each card; the receiver's name for a
 * sent card, the sender's sentence for a received one.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept as the given reference and read on demand, so changes to the list show only after the
     * adapter is notified.
     */
    private final List<GiftCard> items;
    private final boolean received;

    public GiftCardAdapter(Context context, List<GiftCard> items, boolean received) {
        this.context = context;
        this.items = items;
        this.received = received;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GiftCardHistoryRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftCard card = items.get(position);
        // A null currency becomes an empty string, so the uppercase call below cannot throw.
        String currency = card.getCurrency() == null ? "" : card.getCurrency();
        holder.binding.giftValue.setText(card.getAmount());
        // Locale.ROOT makes the casing the same on every device locale; for example, "usdt" always
        // becomes "USDT".
        holder.binding.giftSymbol.setText(currency.toUpperCase(Locale.ROOT));
        holder.binding.giftDate.setText(card.getRedeem_date());
        // A received card shows the sender's sentence, and a sent card shows the receiver's full
        // name.
        holder.binding.giftText.setText(received ? card.getGift_sentence() : card.getReceiver_full_name());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding a row reuses the inflated views instead of looking them up again.
         */
        final GiftCardHistoryRowBinding binding;

        ViewHolder(GiftCardHistoryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
