/*
 * Shows deposit and withdrawal history in two tabs, optionally narrowed to one wallet passed as a
 * JSON extra. onCreate builds the pager and its fragments and picks the opening tab from the type
 * extra. It then either requests the history or, for a wallet with id 0, shows both lists empty.
 * loadHistory fetches both arrays in one call, filters them for the IRT wallet and hands the
 * parsed models to the fragments. Reloads come from pull-to-refresh and from one delayed reload.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.adapters.TabFragmentAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.base.BaseBindingActivity;
import ir.dalrotor.binding.HistoryBinding;
import ir.dalrotor.fragments.history.DepositsFragment;
import ir.dalrotor.fragments.history.WithdrawalsFragment;
import ir.dalrotor.models.Deposit;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.Withdrawal;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryActivity extends BaseBindingActivity<HistoryBinding> {

    /**
     * Created in onCreate before any load starts, because every successful response clears both
     * lists.
     */
    private List<Deposit> deposits;
    private List<Withdrawal> withdrawals;
    /**
     * Created in setupViewPager, which onCreate calls before any load or the empty-state branch
     * uses these fragments.
     */
    private DepositsFragment depositsFragment;
    private WithdrawalsFragment withdrawalsFragment;
    public Wallet wallet;
    private Handler refreshHandler;

    private void setupViewPager(ViewPager viewPager) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());

        depositsFragment = new DepositsFragment();
        withdrawalsFragment = new WithdrawalsFragment();

        // The order sets the tab indexes, deposits at 0 and withdrawals at 1, which is why
        // getCount() - 1 opens the withdrawals tab.
        adapter.addFragment(depositsFragment, getString(R.string.deposit));
        adapter.addFragment(withdrawalsFragment, getString(R.string.withdrawal));
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = getBinding().historyTabLayout;
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int i) {
                // Pull-to-refresh is enabled only on page 0 and is left alone while a refresh
                // spinner is showing. For example, moving to page 1 while idle disables it.
                if (!getBinding().refreshLayout.isRefreshing())
                    getBinding().refreshLayout.setEnabled(i == 0);
            }
        });
    }

    /**
     * isUpdate true marks a user pull-to-refresh: no shimmer, a refresh=true query parameter, and
     * an updated toast on success. false marks the first or scheduled load, which shows the
     * shimmer.
     */
    private void loadHistory(boolean isUpdate) {
        if (!isUpdate) ViewUtilsKt.setVisible(getBinding().shimerHistory);
        Map<String, String> queryParams = new HashMap<>();
        if (getWallet() != null) {
            String walletCurrency = getWallet().getCurrency(true);
            // The IRT wallet asks for all wallets. Currency "irt" uppercases to "IRT" and sends
            // wallet=all, while any other wallet sends its id; with no wallet the parameter is
            // left out.
            String walletParam = (walletCurrency.toUpperCase().equals("IRT")) ? "all" :
                    String.valueOf(getWallet().getId());
            queryParams.put("wallet", walletParam);
        }
        if (isUpdate) queryParams.put("refresh", "true");
        App.getInstance().getApi().getDepositsList(queryParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The spinner is stopped first in both callbacks, so it also clears on errors.
                getBinding().refreshLayout.setRefreshing(false);
                ApiResponse apiResponse = new ApiResponse(response);
                // An unsuccessful response hides the shimmer without a toast and leaves the
                // fragments' items as they were.
                if (!apiResponse.isSuccess()) {
                    ViewUtilsKt.hideView(getBinding().shimerHistory);
                    return;
                }
                JsonObject body = apiResponse.getBody();
                deposits.clear();
                withdrawals.clear();

                JsonArray newRlsWithdrawArray;
                JsonArray rlsWithdrawArray;
                JsonArray rlsDepositArray;
                JsonArray newRlsDepositArray;
                JsonArray rlsWithdrawals = body.getAsJsonArray("withdraws");
                JsonArray rlsDeposits = body.getAsJsonArray("deposits");
                rlsWithdrawArray = new JsonArray();
                rlsDepositArray = new JsonArray();
                String walletCurrency = getWallet() != null ? getWallet().getCurrency(true) : "";
                // the toman wallet only lists rial withdrawals and shetab deposits
                if (walletCurrency.toUpperCase().equals("IRT")) {
                    for (int i = 0, size = rlsWithdrawals.size(); i < size; i++) {
                        // toString() of a Gson string element keeps its JSON quotes, hence the
                        // quoted literals. The value rls prints with its quotes and matches, while
                        // usdt prints as a quoted usdt and is skipped.
                        String currency = rlsWithdrawals.get(i).getAsJsonObject().get("currency").toString();
                        if (currency.equals("\"rls\"")) rlsWithdrawArray.add(rlsWithdrawals.get(i));
                    }
                    for (int i = 0, size = rlsDeposits.size(); i < size; i++) {
                        String depositType = rlsDeposits.get(i).getAsJsonObject().get("depositType").toString();
                        if (depositType.equals("\"shetabDeposit\""))
                            rlsDepositArray.add(rlsDeposits.get(i));
                    }
                    newRlsDepositArray = rlsDepositArray;
                    newRlsWithdrawArray = rlsWithdrawArray;

                    depositsFragment.setItems(Arrays.asList(JsonUtils.parseArray(newRlsDepositArray, Deposit[].class)));
                    withdrawalsFragment.setItems(Arrays.asList(JsonUtils.parseArray(newRlsWithdrawArray, Withdrawal[].class)));
                } else {
                    depositsFragment.setItems(Arrays.asList(JsonUtils.parseArray(rlsDeposits, Deposit[].class)));
                    withdrawalsFragment.setItems(Arrays.asList(JsonUtils.parseArray(rlsWithdrawals, Withdrawal[].class)));
                }
                // The toast shows only after a pull-to-refresh; the shimmer is hidden on every
                // path that finishes a load.
                if (isUpdate) App.getInstance().showToast(getString(R.string.updated));
                ViewUtilsKt.hideView(getBinding().shimerHistory);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getBinding().refreshLayout.setRefreshing(false);
                App.getInstance().showToast(getString(R.string.failed));
                ViewUtilsKt.hideView(getBinding().shimerHistory);
            }
        });
    }

    @Override
    public HistoryBinding createBinding() {
        return HistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a missing wallet extra, which hides the currency title and leaves
        // out the wallet parameter in later loads.
        setWallet(App.getInstance().getGson().fromJson(getIntent().getStringExtra("wallet"),
                Wallet.class));
        if (getWallet() == null) getBinding().currencyTitle.setVisibility(View.GONE);
        else getBinding().currencyTitle.setText(getWallet().getCurrency(true).toUpperCase());
        TabLayout tabLayout = getBinding().historyTabLayout;
        ViewPager viewPager = getBinding().historyViewPager;
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        String type = getIntent().getStringExtra("type");
        // Stores the wallet currency lowercased with the root locale, so the result does not
        // depend on the device language.
        if (getWallet() != null)
            App.getInstance().getCurrencyStore().setCurrency(getWallet().getCurrency(true).toLowerCase(Locale.ROOT));
        // The last tab opens only when type equals the withdrawal type, in every language.
        if ("fa".equals(App.getInstance().getUserPreferences().getLanguage())) {
            if (Transaction.TYPE.withdrawal.equals(type))
                viewPager.setCurrentItem(getBinding().historyViewPager.getAdapter().getCount() - 1, false);
        } else {
            // This branch checks for null first because it calls equals on type; the other branch
            // calls equals on the constant.
            if (type != null)
                if (type.equals(Transaction.TYPE.withdrawal))
                    viewPager.setCurrentItem(getBinding().historyViewPager.getAdapter().getCount() - 1, false);
        }
        deposits = new ArrayList<>();
        withdrawals = new ArrayList<>();
        // For a wallet with id 0 the refresh is disabled instead of loading. With no wallet or any
        // other id, the history reloads with isUpdate true.
        getBinding().refreshLayout.setOnRefreshListener(() -> {
            Integer id = getWallet() != null ? getWallet().getId() : null;
            if (id == null || id != 0)
                loadHistory(true);
            else
                getBinding().refreshLayout.setEnabled(false);
        });
        // A wallet with id 0 gets no request: both fragments show empty lists, and the shimmer and
        // refresh are turned off.
        if (getWallet() == null || (Integer) getWallet().getId() == null || getWallet().getId() != 0) {
            loadHistory(false);
            scheduleAutoRefresh();
        } else {
            depositsFragment.showEmptyList();
            withdrawalsFragment.showEmptyList();
            ViewUtilsKt.hideView(getBinding().shimerHistory);
            getBinding().refreshLayout.setEnabled(false);
        }
    }

    private void scheduleAutoRefresh() {
        refreshHandler = new Handler();
        // Posts a single reload after 60 000 ms (one minute) on the looper of the thread running
        // onCreate; it does not repeat.
        refreshHandler.postDelayed(() -> loadHistory(false), 60_000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending post keeps the delayed reload from running after the screen
        // closes.
        if (refreshHandler != null) refreshHandler.removeCallbacksAndMessages(null);
    }

    public List<Deposit> getDeposits() {
        return deposits;
    }

    public List<Withdrawal> getWithdrawals() {
        return withdrawals;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }
}
