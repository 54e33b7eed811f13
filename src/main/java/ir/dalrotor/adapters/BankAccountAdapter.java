/*
 * RecyclerView adapter that shows the caller's list directly and edits it in place. Binding wires
 * each row's delete button to delete, which posts the account's id. On a successful reply, delete
 * removes that account from the list, notifies the removal and reports the new count to the
 * optional listener. Failures only show a toast and leave the list unchanged.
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
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bank accounts, each with a delete button (POST /users/accounts-delete). The list is the
 * caller's: a deleted account is removed from it and the listener told how many are left.
 */
public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.ViewHolder> {

    /** Told when the list changes size. */
    public interface BankAccountListener {
        /**
         * count is the number of accounts left after a delete; 0 means the list just became empty.
         */
        void onAccountsEmptyChanged(int count);
    }

    private final Context context;
    private final List<BankAccount> accounts;
    /**
     * Optional; while null, deletes still update the list but nobody is told the new count.
     */
    private BankAccountListener listener;

    public BankAccountAdapter(Context context, List<BankAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setListener(BankAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_account, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankAccount account = accounts.get(position);
        holder.bank.setText(account.getBank());
        holder.number.setText(account.getshaba());
        // The click captures the account object rather than the position, because the row's
        // position can shift before the reply arrives.
        holder.delete.setOnClickListener(v -> delete(account));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    private void delete(BankAccount account) {
        HashMap<String, Integer> body = new HashMap<>();
        body.put("id", account.getId());
        App.getInstance().getApi().deleteAccount(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // A reply with no body counts as a failure even when ApiResponse reports success.
                if (apiResponse.getBody() == null || !apiResponse.isSuccess()) {
                    App.getInstance().showToast(context.getString(R.string.failed));
                    return;
                }
                // The position is looked up again at reply time with BankAccount's equals; e.g. if
                // row 1 was deleted meanwhile, an account bound at position 3 is now at 2.
                int position = accounts.indexOf(account);
                // Returns quietly when the account is already gone, as when two taps on the same
                // row both get successful replies.
                if (position < 0) return;
                accounts.remove(position);
                notifyItemRemoved(position);
                if (listener != null) listener.onAccountsEmptyChanged(accounts.size());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network and conversion errors end here; ErrorHelper turns the throwable into the
                // toast text.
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
            number = itemView.findViewById(R.id.shaba);
            delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
