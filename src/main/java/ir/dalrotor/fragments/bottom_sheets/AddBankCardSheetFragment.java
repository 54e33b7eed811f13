/*
 * Lists the confirmed bank cards, or with is_account the confirmed bank accounts, of the profile
 * stored in UserPreferences. The inner ItemsAdapter reads the shared items list directly. The mode
 * and the current pick live only in the arguments bundle, so they survive recreation. Tapping a
 * row hands that model object to the SheetResult and dismisses. The add button opens the matching
 * add dialog; when onCardOrAccountAdded arrives, the profile is refetched and saved, and fillList
 * runs again if the view still exists.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.adapters.BankCardAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.AddBankCardSheetBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.fragments.AddBankAccountFragment;
import ir.dalrotor.fragments.AddBankCardFragment;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks one of the user's confirmed bank cards, or with isAccount its bank accounts, for a rial
 * deposit or withdrawal; the pick (a BankCard or a BankAccount) goes to the result listener. The
 * add button adds one, after which the profile is fetched again and the list refilled.
 */
public final class AddBankCardSheetFragment extends Hilt_AddBankCardSheetFragment implements BankCardAdapter.BankCardListener {

    /** Creates the sheet: isAccount picks accounts instead of cards; selected is the current pick as JSON. */
    public static final class Factory {
        /**
         * Both values go into the arguments bundle rather than fields, so the fragment manager
         * restores them when it recreates the sheet. selected may be null, which selectedId reads
         * as no pick.
         */
        public AddBankCardSheetFragment newInstance(boolean isAccount, String selected) {
            AddBankCardSheetFragment sheet = new AddBankCardSheetFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_account", isAccount);
            args.putString("selected", selected);
            sheet.setArguments(args);
            return sheet;
        }
    }

    /**
     * The shared Factory instance that the static newInstance delegates to.
     */
    public static final Factory Companion = new Factory();

    public UserPreferences sessionManager;
    private AddBankCardSheetBinding binding;
    /**
     * Set by the caller after creation and not kept in the arguments, so a recreated sheet has
     * none; a row tap then only dismisses.
     */
    private SheetResult onResultListener;
    /**
     * Holds only one kind of model, BankCard or BankAccount, because fillList adds just the kind
     * the mode asks for.
     */
    private final List<Object> items = new ArrayList<>();

    public static AddBankCardSheetFragment newInstance(boolean isAccount, String selected) {
        return Companion.newInstance(isAccount, selected);
    }

    public void setOnResultListener(SheetResult listener) {
        this.onResultListener = listener;
    }

    /**
     * Parses the selected argument on every call, which happens once per bound row. Example:
     * {"id":7} gives 7. A missing argument, a JSON null, a non-object or an object without id
     * gives null, and then no row is activated.
     */
    private Integer selectedId() {
        String json = getArguments() == null ? null : getArguments().getString("selected");
        // The callers pass Gson's "null" when nothing is selected.
        JsonElement element = json == null ? null : App.getInstance().getGson().fromJson(json, JsonElement.class);
        JsonObject selected = element == null || !element.isJsonObject() ? null : element.getAsJsonObject();
        return selected == null || !selected.has("id") ? null : selected.get("id").getAsInt();
    }

    /**
     * Missing arguments count as card mode.
     */
    private boolean isAccount() {
        return getArguments() != null && getArguments().getBoolean("is_account");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddBankCardSheetBinding.inflate(inflater, container, false);
        // Title and empty notice depend only on the arguments, so they are set once here.
        binding.tvTitle.setText(isAccount() ? R.string.accounts : R.string.cards);
        binding.tvNotice.setText(isAccount() ? R.string.first_add_bank_acount : R.string.first_add_bank_card);
        binding.rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reads the fragment's items field directly, so fillList only has to refill
        // that list and notify.
        binding.rvList.setAdapter(new ItemsAdapter());
        binding.addButton.setOnClickListener(v -> {
            // Shown on the child fragment manager, so the add dialog is removed together with this
            // sheet.
            if (isAccount()) new AddBankAccountFragment().show(getChildFragmentManager(), null);
            else new AddBankCardFragment().show(getChildFragmentManager(), null);
        });
        // Must run after binding is assigned, since fillList notifies the adapter and toggles the
        // notice through it.
        fillList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The confirmed cards or accounts of the stored profile. */
    private void fillList() {
        // Clearing first makes a refill after a profile refresh replace the list rather than
        // append, so no item shows twice. A null profile or a null list leaves items empty, which
        // shows the notice.
        items.clear();
        User user = sessionManager.getProfile();
        if (user != null) {
            if (isAccount()) {
                if (user.getBankAccounts() != null) {
                    for (BankAccount account : user.getBankAccounts()) {
                        // Boolean.TRUE.equals skips items whose confirmed flag is false or null,
                        // without unboxing a null.
                        if (Boolean.TRUE.equals(account.getConfirmed())) items.add(account);
                    }
                }
            } else if (user.getBankCards() != null) {
                for (BankCard card : user.getBankCards()) {
                    if (Boolean.TRUE.equals(card.getConfirmed())) items.add(card);
                }
            }
        }
        // A full refresh, because the contents can change arbitrarily between calls.
        binding.rvList.getAdapter().notifyDataSetChanged();
        // The notice is the empty state: VISIBLE only when no confirmed item passed the filter.
        binding.tvNotice.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing; the empty notice here is driven by fillList alone.
     */
    @Override
    public void onCardsEmptyChanged(int count) {
    }

    /** A card or account was added: the profile is fetched again, then the list refilled. */
    @Override
    public void onCardOrAccountAdded(boolean isCard) {
        // isCard is not read, because the mode comes from the arguments. The fresh profile is
        // saved before fillList runs, since fillList reads the profile back from UserPreferences.
        App.getInstance().getApi().getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // A failed call or a missing body leaves the stored profile and the list as they
                // were, and onFailure does nothing either.
                if (apiResponse.getBody() == null || !apiResponse.isSuccess()) return;
                sessionManager.saveProfile(App.getInstance().getGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class));
                // The response can arrive after the view is destroyed; binding is then null, and
                // only the save happens.
                if (binding != null) fillList();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {

        /**
         * Looks its views up once per holder. The number view's id follows the mode, matching the
         * layout picked in onCreateViewHolder.
         */
        final class Holder extends RecyclerView.ViewHolder {
            final TextView bank;
            final TextView number;

            Holder(View itemView) {
                super(itemView);
                bank = itemView.findViewById(R.id.bank_name);
                number = itemView.findViewById(isAccount() ? R.id.shaba : R.id.card_number);
                // Rows here only pick, so the shared layout's delete button is hidden.
                itemView.findViewById(R.id.btn_delete).setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A single view type is enough, since the mode is fixed for the sheet's life.
            int layout = isAccount() ? R.layout.item_bank_account : R.layout.item_bank_card;
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Object item = items.get(position);
            Integer id;
            // Which fields are read depends on the item's runtime type, which always agrees with
            // the mode because fillList adds only one kind.
            if (item instanceof BankAccount) {
                holder.bank.setText(((BankAccount) item).getBank());
                holder.number.setText(((BankAccount) item).getshaba());
                id = ((BankAccount) item).getId();
            } else {
                holder.bank.setText(((BankCard) item).getBank());
                holder.number.setText(((BankCard) item).getNumber());
                id = ((BankCard) item).getId();
            }
            // The current pick, passed in as JSON ("null" when none), shows as activated.
            holder.itemView.setActivated(id != null && id.equals(selectedId()));
            holder.itemView.setOnClickListener(v -> {
                // The raw model object is reported, so the listener has to tell a BankCard from a
                // BankAccount itself.
                if (onResultListener != null) onResultListener.onResult(item);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
