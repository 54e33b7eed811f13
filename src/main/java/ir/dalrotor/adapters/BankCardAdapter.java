/*
 * RecyclerView adapter over the caller's list of cards, changed in place. Each row's delete button
 * posts that card's id. A successful reply removes the same card object from the list, notifies
 * the removal and passes the remaining count to the listener if one is set. A failed reply or
 * network error shows a toast and keeps the list as it was.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bank cards, each with a delete button (POST /users/cards-delete). The list is the
 * caller's: a deleted card is removed from it and the listener told how many are left.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {

    /** Told when the list changes size, and when a card or account was added. */
    public interface BankCardListener {
        /**
         * count is the number of cards left after a delete; 0 means no cards remain.
         */
        void onCardsEmptyChanged(int count);

        void onCardOrAccountAdded(boolean isCard);
    }

    private final Context context;
    private final List<BankCard> cards;
    /**
     * May stay null; deletes then update the list without reporting the new count.
     */
    private BankCardListener listener;

    public BankCardAdapter(Context context, List<BankCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankCard card = cards.get(position);
        holder.bank.setText(card.getBank());
        holder.number.setText(card.getNumber());
        // Binding the card object, not the index, lets the reply find the right card even if rows
        // above it were removed first.
        holder.delete.setOnClickListener(v -> delete(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    private void delete(BankCard card) {
        HashMap<String, Integer> body = new HashMap<>();
        body.put("id", card.getId());
        App.getInstance().getApi().deleteCard(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // Both a missing body and an unsuccessful status are treated as failure, and the
                // list stays untouched.
                if (apiResponse.getBody() == null || !apiResponse.isSuccess()) {
                    App.getInstance().showToast(context.getString(R.string.failed));
                    return;
                }
                // The index is found again when the reply arrives, using BankCard's equals; e.g. a
                // card bound at position 2 is at 1 once an earlier card was removed.
                int position = cards.indexOf(card);
                // A card already removed, for example by a second tap whose reply also succeeded,
                // is skipped without notifying anyone.
                if (position < 0) return;
                cards.remove(position);
                notifyItemRemoved(position);
                if (listener != null) listener.onCardsEmptyChanged(cards.size());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on network errors; ErrorHelper supplies the toast message.
                App.getInstance().showToast(ErrorHelper.getErrorMessage(t));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView bank;
        final TextView number;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            bank = itemView.findViewById(R.id.bank_name);
            number = itemView.findViewById(R.id.card_number);
            delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
