/*
 * Lists the user's bank accounts taken from the profile response and offers a button to add one.
 * onCreateView binds the views through ButterKnife, creates an empty list that it shares with the
 * adapter, sets up the RecyclerView and starts loadBankAccounts, whose callback appends into that
 * same list and refreshes the adapter. The floating button hides on downward scrolls, shows on
 * upward ones, and opens AddBankAccountFragment as a dialog that cannot be cancelled.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.adapters.BankAccountAdapter;
import ir.dalrotor.models.BankAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountsFragment extends Fragment {

    @BindView(app.dalrotor.R.id.add)
    FloatingActionButton addFAB;

    @BindView(app.dalrotor.R.id.recycler_view)
    RecyclerView recyclerViewRV;

    @BindView(app.dalrotor.R.id.no_accounts)
    TextView noAccounts;

    private BankAccountAdapter adapter;
    /**
     * The same instance is handed to the adapter, so items appended by loadBankAccounts appear
     * after notifyDataSetChanged. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<BankAccount> accounts;

    /**
     * Reads profile.bankAccounts from the getUserProfile response and appends the parsed entries.
     */
    private void loadBankAccounts() {
        App.getInstance().getApi().getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any code() other than 200 leaves both the list and noAccounts untouched.
                if (response.code() != 200)
                    return;

                JsonObject object = response.body();
                if (object != null) {
                    // A status other than "ok" returns before adapter.notifyDataSetChanged(), so noAccounts keeps its
                    // layout visibility.
                    if (!object.get("status").getAsString().equals("ok"))
                        return;
                    BankAccount[] parsed = JsonUtils.fromJson(object.getAsJsonObject("profile").getAsJsonArray("bankAccounts"), BankAccount[].class);
                    // Appends rather than replaces. onCreateView builds a fresh empty list just
                    // before its single call to this method.
                    accounts.addAll(Arrays.asList(parsed));
                }
                // Also runs when body() is null, so a 200 with no body shows the no-accounts label.
                adapter.notifyDataSetChanged();
                if (accounts.isEmpty())
                    noAccounts.setVisibility(View.VISIBLE);
                else
                    noAccounts.setVisibility(View.GONE);
            }

            // A network failure changes nothing: the list stays empty and noAccounts keeps its
            // layout visibility.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(app.dalrotor.R.layout.fragment_bank_accounts, container, false);
        ButterKnife.bind(this, rootView);

        accounts = new ArrayList<>();
        adapter = new BankAccountAdapter(getContext(), accounts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerViewRV.setLayoutManager(layoutManager);
        recyclerViewRV.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRV.setAdapter(adapter);
        recyclerViewRV.setNestedScrollingEnabled(false);
        recyclerViewRV.setVerticalScrollBarEnabled(false);
        // Orientation 1 is vertical, matching the LinearLayoutManager. requireNonNull throws if
        // getContext() is null.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(app.dalrotor.R.drawable.divider));
        recyclerViewRV.addItemDecoration(dividerItemDecoration);

        loadBankAccounts();

        recyclerViewRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy is a downward scroll. hide() runs only while the button is shown, and
                // show() only while it is hidden.
                if (dy > 0 && addFAB.isShown())
                    addFAB.hide();
                if (dy < 0 && !addFAB.isShown())
                    addFAB.show();
            }
        });

        // A new dialog is built on each tap. If getFragmentManager() is null, nothing is shown.
        addFAB.setOnClickListener(view -> {
            AddBankAccountFragment fragment = new AddBankAccountFragment();
            if(getFragmentManager() != null)
                fragment.show(getFragmentManager(), fragment.getTag());

            // Turns off closing by back press or by tapping outside, so the dialog only closes
            // through its own controls.
            fragment.setCancelable(false);
        });

        return rootView;
    }
}
