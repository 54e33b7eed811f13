/*
 * Shows one wallet, either the one named by the "currency" extra or the rial wallet when the
 * screen is opened from a deep link: its balances, up to ten recent transactions, market stats,
 * and deposit and withdrawal actions. The wallet arrives through a WalletViewModel observer, which
 * binds the views and resumes any refresh cooldown. Market stats come through MarketViewModel, and
 * their success callback then asks WalletViewModel for the profits page. A refresh sends one
 * request and then locks the refresh button behind a RefreshCountDownTimer, which writes the time
 * left into remainingMillis each second. That remainder is saved per wallet id with a timestamp in
 * onStop and worked out again in onStart, so the lock lasts across a recreated screen. Deposit and
 * withdrawal events from MainViewModel open the matching screens.
 */
package ir.dalrotor.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ValueType;
import ir.dalrotor.activities.deposit_activity.DepositActivityNew;
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.adapters.WalletTransactionAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.binding.WalletBinding;
import ir.dalrotor.fragments.NoticeFragment;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletRefreshTimer;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MainViewModel;
import ir.dalrotor.viewmodel.MarketViewModel;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletActivity extends Hilt_WalletActivity<WalletBinding> {
    /**
     * Must be assigned before onCreate reaches its own body, because getSessionManager throws
     * while it is null.
     */
    public UserPreferences sessionManager;
    /**
     * Null until the wallet observer delivers one or saved state supplies one; several methods
     * return early while it is null.
     */
    private Wallet wallet;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the refresh cooldown, where null means this instance knows of no
     * cooldown. RefreshCountDownTimer writes it on each tick and sets 300000 when it finishes;
     * startRefreshCountdown and saveRefreshTimer read it.
     */
    private Long remainingMillis;
    private WalletTransactionAdapter transactionAdapter;
    private MarketStatAdapter marketAdapter;
    private AlertDialog dialog;
    /**
     * Resolved on the first getMainViewModel call; it supplies the deposit and withdrawal events
     * observed at the end of onCreate.
     */
    private final Lazy mainViewModelLazy;
    private WalletViewModel walletViewModel;
    private MarketViewModel marketViewModel;
    private User user;
    /**
     * Currencies for which the market section may be shown, filled once in onCreate.
     */
    private HashSet<String> activeCurrencies;
    /**
     * The intent's currency code, or "rls" for a deep link; it stays null when the extra is
     * absent.
     */
    private String selectedCurrency;
    /**
     * The list handed to the transaction adapter; onTransactionsLoaded appends to it and then
     * notifies the adapter.
     */
    private ArrayList<Transaction> transactions;

    public WalletActivity() {
        new LinkedHashMap();
        this.transactions = new ArrayList<>();
        this.activeCurrencies = new HashSet<>();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.mainViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Stores the current remainder under the wallet id together with the save time, so
     * restoreRefreshTimer can subtract the time spent away. Nothing is stored without a wallet or
     * a wallet id, but a null remainder is passed on as it is.
     */
    private final void saveRefreshTimer() {
        if (this.wallet == null) {
            return;
        }
        Wallet wallet = this.wallet;
        Intrinsics.checkNotNull(wallet);
        if ((Integer) wallet.getId() == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Wallet wallet2 = this.wallet;
        Intrinsics.checkNotNull(wallet2);
        App.saveWalletRefreshTimer(wallet2.getId(), this.remainingMillis, currentTimeMillis);
    }

    // Resumes the refresh cooldown that was still running when the wallet was last left.
    private final void restoreRefreshTimer() {
        // Acts only while this instance has no remainder. A timer already running in this instance
        // keeps remainingMillis set, so a plain stop and start leaves that timer alone and only a
        // fresh instance reads the stored value.
        if (this.remainingMillis == null && this.wallet != null) {
            Wallet wallet = this.wallet;
            Intrinsics.checkNotNull(wallet);
            if ((Integer) wallet.getId() != null) {
                Wallet wallet2 = this.wallet;
                Intrinsics.checkNotNull(wallet2);
                WalletRefreshTimer timer = App.getWalletRefreshTimer(wallet2.getId());
                if (timer != null && timer.getTimerMillisUntilFinished() != null && timer.getLastActivityTimeInMillis() != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Long lastActivityTimeInMillis = timer.getLastActivityTimeInMillis();
                    Intrinsics.checkNotNull(lastActivityTimeInMillis);
                    // For example, a stored 120000 ms remainder saved 45000 ms ago gives 75000 ms,
                    // so the countdown resumes at 01:15.
                    long longValue = currentTimeMillis - lastActivityTimeInMillis.longValue();
                    Long timerMillisUntilFinished = timer.getTimerMillisUntilFinished();
                    Intrinsics.checkNotNull(timerMillisUntilFinished);
                    this.remainingMillis = Long.valueOf(timerMillisUntilFinished.longValue() - longValue);
                }
                Long l = this.remainingMillis;
                if (l != null) {
                    Intrinsics.checkNotNull(l);
                    // A remainder that ran out while away (zero or negative), or one that was
                    // never stored, falls through and unlocks the button.
                    if (l.longValue() > 0) {
                        startRefreshCountdown();
                        return;
                    }
                }
                // Clearing the remainder makes the next countdown run the full five minutes.
                this.remainingMillis = null;
                getBinding().refresh.setEnabled(true);
                getBinding().refreshTimer.setVisibility(8);
            }
        }
    }

    /**
     * Locks the refresh button and shows the countdown text; RefreshCountDownTimer.onFinish
     * reverses both.
     */
    private final void startRefreshCountdown() {
        getBinding().refresh.setEnabled(false);
        getBinding().refreshTimer.setVisibility(0);
        Long l = this.remainingMillis;
        // Without a saved remainder the cooldown lasts five minutes.
        long duration = l == null ? 300000L : l;
        RefreshCountDownTimer refreshCountDownTimer = new RefreshCountDownTimer(duration, this);
        // Kept so onDestroy can cancel it.
        this.countDownTimer = refreshCountDownTimer;
        Intrinsics.checkNotNull(refreshCountDownTimer);
        refreshCountDownTimer.start();
    }

    private final void loadRefreshTimer() {
        if (this.wallet != null) {
            Wallet wallet = this.wallet;
            Intrinsics.checkNotNull(wallet);
            if ((Integer) wallet.getId() != null) {
                Wallet wallet2 = this.wallet;
                Intrinsics.checkNotNull(wallet2);
                App.getWalletRefreshTimer(wallet2.getId());
            }
        }
    }

    /**
     * Each listener forwards to a static handler that takes the activity as an explicit argument.
     */
    private final void setupClickListeners() {
        getBinding().transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onTransactionsClicked(WalletActivity.this, view);
            }
        });
        getBinding().depositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onDepositClicked(WalletActivity.this, view);
            }
        });
        getBinding().withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onWithdrawClicked(WalletActivity.this, view);
            }
        });
        getBinding().refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onRefreshClicked(WalletActivity.this, view);
            }
        });
    }

    private static final void onTransactionsClicked(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        walletActivity.startActivity(new Intent(walletActivity, TransactionsActivity.class));
    }

    /**
     * The user must be non-null here, since checkNotNull throws otherwise; getLevel().intValue()
     * also throws when the level is null.
     */
    private static final void onDepositClicked(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        User user = walletActivity.user;
        Intrinsics.checkNotNull(user);
        // Below level 44 a rial wallet only shows the notice. Higher levels and non-rial wallets
        // go on to the deposit choices.
        if (user.getLevel().intValue() < 44 && walletActivity.wallet != null) {
            Wallet wallet = walletActivity.wallet;
            Intrinsics.checkNotNull(wallet);
            if (wallet.isRial()) {
                walletActivity.showRialNotice();
                return;
            }
        }
        Wallet wallet2 = walletActivity.wallet;
        if (wallet2 == null) {
            return;
        }
        // The uncased code "rls" opens the rial deposit type sheet. Any other currency opens the
        // network sheet for the wallet's currency.
        if (wallet2.getCurrency(false).equals("rls")) {
            new RialDepositTypeSheet().show(walletActivity.getSupportFragmentManager(), null);
            return;
        }
        DepositSelectNetworkSheet.Companion companion = DepositSelectNetworkSheet.Companion;
        String currency = wallet2.getCurrency();
        Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
        companion.newInstance(currency, null).show(walletActivity.getSupportFragmentManager(), null);
    }

    /**
     * Uses the same level-44 rial gate as deposits. A "rls" wallet then goes to
     * RialWithdrawalActivity with the wallet passed as JSON. Otherwise level 45 gets the plans
     * dialog, and everyone else gets the network sheet for the currency.
     */
    private static final void onWithdrawClicked(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        User user = walletActivity.user;
        Intrinsics.checkNotNull(user);
        if (user.getLevel().intValue() < 44 && walletActivity.wallet != null) {
            Wallet wallet = walletActivity.wallet;
            Intrinsics.checkNotNull(wallet);
            if (wallet.isRial()) {
                walletActivity.showRialNotice();
                return;
            }
        }
        Wallet wallet2 = walletActivity.wallet;
        if (wallet2 == null) {
            return;
        }
        // Becomes 1 only at level 45; a null user or a null level leaves it 0.
        int restricted = 0;
        if (wallet2.getCurrency(false).equals("rls")) {
            Intent intent = new Intent(walletActivity, RialWithdrawalActivity.class);
            intent.putExtra("wallet", JsonUtils.toJson(walletActivity.wallet));
            walletActivity.startActivity(intent);
            return;
        }
        User user2 = walletActivity.user;
        if (user2 != null) {
            Integer level = user2.getLevel();
            if (level != null && level.intValue() == 45) {
                restricted = 1;
            }
        }
        if (restricted != 0) {
            walletActivity.showWithdrawalDialog();
            return;
        }
        WithdrawalSelectNetworkSheet.Companion companion = WithdrawalSelectNetworkSheet.Companion;
        String currency = wallet2.getCurrency();
        Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
        companion.newInstance(currency, null).show(walletActivity.getSupportFragmentManager(), null);
    }

    /**
     * The button stays disabled from here until the countdown that starts after the request ends
     * has finished, so no second request can be sent in between.
     */
    private static final void onRefreshClicked(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        walletActivity.getBinding().refresh.setEnabled(false);
        Animation loadAnimation = AnimationUtils.loadAnimation(walletActivity, R.anim.rotate);
        walletActivity.getBinding().refresh.startAnimation(loadAnimation);
        walletActivity.refreshWallet();
    }

    /**
     * Builds the dialog from dialog_message. Cancel only dismisses it, while confirm opens a web
     * page through App and then dismisses it.
     */
    private final void showWithdrawalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_message, (ViewGroup) findViewById(android.R.id.content), false);
        View findViewById = inflate.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_cancel)");
        View findViewById2 = inflate.findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_confirm)");
        ((TextView) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onDialogCancel(WalletActivity.this, view);
            }
        });
        ((TextView) findViewById2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onDialogConfirm(WalletActivity.this, view);
            }
        });
        builder.setView(inflate);
        // Stored in the field so the static click handlers dismiss this same dialog.
        this.dialog = builder.create();
        Window window;
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            window = null;
        } else {
            window = alertDialog.getWindow();
        }
        Intrinsics.checkNotNull(window);
        // Color 0 is fully transparent, so only the inflated layout's own drawing shows around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            alertDialog2.show();
        }
    }

    private static final void onDialogCancel(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        AlertDialog alertDialog = walletActivity.dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.dismiss();
    }

    private static final void onDialogConfirm(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        App.getInstance().openUrl("https://exchange.example/app/profile/plans/");
        AlertDialog alertDialog = walletActivity.dialog;
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * The adapter is built over the transactions field, which is still empty here. With nested
     * scrolling off, the list does not scroll on its own inside the enclosing layout.
     */
    private final void setupTransactionList() {
        this.transactionAdapter = new WalletTransactionAdapter(this, this.transactions);
        getBinding().transactionsRecycler.setAdapter(this.transactionAdapter);
        getBinding().transactionsRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Starts empty; stats arrive later through onMarketStatsChanged or the loadCandles callback.
     * Both skip work while marketAdapter is null, so this must run before they deliver.
     */
    private final void setupMarketList() {
        this.marketAdapter = new MarketStatAdapter(this, new ArrayList<>());
        getBinding().marketsRecycler.setLayoutManager(new LinearLayoutManager(this));
        getBinding().marketsRecycler.setItemAnimator(new DefaultItemAnimator());
        getBinding().marketsRecycler.setAdapter(this.marketAdapter);
        getBinding().marketsRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * getCurrency(true) supplies the single code used for the icon, symbol, name, precision and
     * fiat check below.
     */
    private final void bindWallet() {
        if (this.wallet == null) {
            return;
        }
        Wallet wallet = this.wallet;
        Intrinsics.checkNotNull(wallet);
        final String currency = wallet.getCurrency(true);
        ImageView imageView = getBinding().walletIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.walletIcon");
        ViewUtilsKt.loadImage(imageView, "https://cdn.exchange.example/crypto/" + currency + ".png", this);
        TextView textView = getBinding().currencySymbol;
        Intrinsics.checkNotNullExpressionValue(currency, "c");
        // Locale.ROOT keeps the case change the same whatever the device language is, so letters
        // such as i always map the same way.
        String upperCase = currency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText(NumberFormatter.formatSymbol(upperCase));
        TextView textView2 = getBinding().currencyName;
        String lowerCase = currency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        textView2.setText(JsonUtils.getCurrencyName(this, lowerCase));
        TextView balanceView = getBinding().balance;
        Wallet wallet2 = this.wallet;
        Intrinsics.checkNotNull(wallet2);
        Number balance = wallet2.getBalance();
        Intrinsics.checkNotNullExpressionValue(balance, "wallet!!.balance");
        // The three wallet balances use the wallet currency's precision and fiat flag. The rial
        // balance further down always uses the "irt" precision and is always formatted as fiat.
        balanceView.setText(NumberFormatter.format(balance.doubleValue(), CurrencyUtils.Companion.getPrecision(currency), ValueType.AMOUNT, ViewUtilsKt.isFiat(currency)));
        TextView activeBalanceView = getBinding().activeBalance;
        Wallet wallet3 = this.wallet;
        Intrinsics.checkNotNull(wallet3);
        Number activeBalance = wallet3.getActiveBalance();
        Intrinsics.checkNotNullExpressionValue(activeBalance, "wallet!!.activeBalance");
        activeBalanceView.setText(NumberFormatter.format(activeBalance.doubleValue(), CurrencyUtils.Companion.getPrecision(currency), ValueType.AMOUNT, ViewUtilsKt.isFiat(currency)));
        TextView blockedBalanceView = getBinding().blockedBalance;
        Wallet wallet4 = this.wallet;
        Intrinsics.checkNotNull(wallet4);
        Number blockedBalance = wallet4.getBlockedBalance();
        Intrinsics.checkNotNullExpressionValue(blockedBalance, "wallet!!.blockedBalance");
        blockedBalanceView.setText(NumberFormatter.format(blockedBalance.doubleValue(), CurrencyUtils.Companion.getPrecision(currency), ValueType.AMOUNT, ViewUtilsKt.isFiat(currency)));
        TextView rialBalanceView = getBinding().rialBalance;
        Wallet wallet5 = this.wallet;
        Intrinsics.checkNotNull(wallet5);
        rialBalanceView.setText(NumberFormatter.format(wallet5.getRialBalance(), CurrencyUtils.Companion.getPrecision("irt"), ValueType.AMOUNT, true));
        Wallet wallet6 = this.wallet;
        Intrinsics.checkNotNull(wallet6);
        // This can only show the market section. refreshVisibility is what hides it, so a section
        // that is already shown is never hidden here.
        if (!wallet6.isRial() && CollectionsKt.contains(this.activeCurrencies, this.selectedCurrency)) {
            getBinding().marketsLayout.setVisibility(0);
        }
    }

    /**
     * Needs a non-null wallet, because checkNotNull throws otherwise. It sends refresh=true and
     * the wallet id as a query map to getDepositsList.
     */
    private final void refreshWallet() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("refresh", "true");
        Wallet wallet = this.wallet;
        Intrinsics.checkNotNull(wallet);
        hashMap.put("wallet", String.valueOf(wallet.getId()));
        App.getInstance().getApi().getDepositsList(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                App.getInstance().showToast(WalletActivity.this.getString(R.string.failed));
                ((WalletBinding) WalletActivity.this.getBinding()).refresh.clearAnimation();
                // A failed call still starts the cooldown, so the button stays locked even though
                // nothing was updated.
                WalletActivity.onRefreshFinished(WalletActivity.this);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // A response that ApiResponse does not count as a success is reported as failed.
                // On success the deposits are reloaded through the view model before the "updated"
                // toast.
                if (!apiResponse.isSuccess()) {
                    App.getInstance().showToast(WalletActivity.this.getString(R.string.failed));
                } else {
                    apiResponse.getBody();
                    WalletViewModel walletViewModel = WalletActivity.getWalletViewModel(WalletActivity.this);
                    Intrinsics.checkNotNull(walletViewModel);
                    walletViewModel.loadDeposits();
                    App.getInstance().showToast(WalletActivity.this.getString(R.string.updated));
                }
                ((WalletBinding) WalletActivity.this.getBinding()).refresh.clearAnimation();
                // Both outcomes reach this point after the spinning animation is stopped, and both
                // start the cooldown.
                WalletActivity.onRefreshFinished(WalletActivity.this);
            }
        });
    }

    /**
     * Nothing is requested for rial. onCreate has already hidden the shimmer for "rls", so none of
     * the states below is needed.
     */
    private final void loadMarketStats() {
        if (Intrinsics.areEqual(this.selectedCurrency, "rls")) {
            return;
        }
        MarketViewModel marketViewModel = this.marketViewModel;
        Intrinsics.checkNotNull(marketViewModel);
        // Asks for the selected currency's stats against both the "rls" and "usdt" markets.
        marketViewModel.loadCandles(this.selectedCurrency, "rls,usdt", new MarketStatsCallback() {
            @Override
            public void onError(String str) {
                // On error the shimmer is hidden and the transaction request is skipped.
                Intrinsics.checkNotNullParameter(str, "err");
                ((WalletBinding) WalletActivity.this.getBinding()).shimerWalletTransaction.setVisibility(8);
            }

            @Override
            public void onSuccess(List<? extends MarketStat> list) {
                Intrinsics.checkNotNullParameter(list, "markets");
                // The callback can arrive before the wallet observer has run. With no wallet yet,
                // the profits page is not requested from here.
                if (WalletActivity.getWallet(WalletActivity.this) == null) {
                    return;
                }
                if (WalletActivity.this.getMarketAdapter() != null) {
                    MarketStatAdapter marketAdapter = WalletActivity.this.getMarketAdapter();
                    Intrinsics.checkNotNull(marketAdapter);
                    marketAdapter.setMarketStats(list);
                }
                Wallet wallet = WalletActivity.getWallet(WalletActivity.this);
                Intrinsics.checkNotNull(wallet);
                Integer id = wallet.getId();
                // A wallet id of 0 stops here: no profits request is made, and the
                // empty-transactions state replaces the shimmer.
                if (id != null && id.intValue() == 0) {
                    ((WalletBinding) WalletActivity.this.getBinding()).shimerWalletTransaction.setVisibility(8);
                    ((WalletBinding) WalletActivity.this.getBinding()).emptyTransactions.setVisibility(0);
                    return;
                }
                WalletViewModel walletViewModel = WalletActivity.getWalletViewModel(WalletActivity.this);
                Intrinsics.checkNotNull(walletViewModel);
                Wallet wallet2 = WalletActivity.getWallet(WalletActivity.this);
                Intrinsics.checkNotNull(wallet2);
                walletViewModel.loadProfitsPage(wallet2.getId());
            }
        });
    }

    /**
     * The order matters because refreshVisibility also creates the market adapter, which the
     * market observers registered later in onCreate expect to exist.
     */
    private final void setupViews() {
        refreshVisibility();
        setupClickListeners();
        setupTransactionList();
        loadRefreshTimer();
    }

    /**
     * Copies the coin and network name from the event map under DepositActivityNew's key names; a
     * missing entry puts a null extra.
     */
    private static final void openDeposit(WalletActivity walletActivity, Map map) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        Intent intent = new Intent(walletActivity, DepositActivityNew.class);
        intent.putExtra(DepositActivityNew.KEYS.getCoinKey(), (String) map.get(DepositActivityNew.KEYS.getCoinKey()));
        intent.putExtra(DepositActivityNew.KEYS.getNetworkNameKey(), (String) map.get(DepositActivityNew.KEYS.getNetworkNameKey()));
        walletActivity.startActivity(intent);
    }

    /**
     * WithdrawalActivityNew is given DepositActivityNew's key names as well, so both screens share
     * the same extra keys.
     */
    private static final void openWithdrawal(WalletActivity walletActivity, Map map) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        Intent intent = new Intent(walletActivity, WithdrawalActivityNew.class);
        intent.putExtra(DepositActivityNew.KEYS.getCoinKey(), (String) map.get(DepositActivityNew.KEYS.getCoinKey()));
        intent.putExtra(DepositActivityNew.KEYS.getNetworkNameKey(), (String) map.get(DepositActivityNew.KEYS.getNetworkNameKey()));
        walletActivity.startActivity(intent);
    }

    /**
     * A null model leaves the shimmer running. A model with null data hides the shimmer but leaves
     * the transactions section as it was.
     */
    private static final void onTransactionsLoaded(WalletActivity walletActivity, BaseModel baseModel) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (baseModel == null) {
            return;
        }
        walletActivity.getBinding().shimerWalletTransaction.setVisibility(8);
        WalletTransactions data = (WalletTransactions) baseModel.getData();
        if (data == null) {
            return;
        }
        walletActivity.getBinding().transactionsLayout.setVisibility(0);
        // With no transactions only the empty state is shown, and the adapter is not notified.
        if (data.getTransactions().size() == 0) {
            walletActivity.getBinding().emptyTransactions.setVisibility(0);
        } else {
            // Only the ten latest transactions are shown here.
            if (data.getTransactions().size() > 10) {
                for (int i = 0; i < 10; i++) {
                    // For example, 25 transactions add items 0 through 9, while 7 transactions are
                    // all added by the branch below. Items are appended to the existing list
                    // rather than replacing it.
                    walletActivity.transactions.add(data.getTransactions().get(i));
                }
            } else {
                walletActivity.transactions.addAll(data.getTransactions());
            }
            WalletTransactionAdapter walletTransactionAdapter = walletActivity.transactionAdapter;
            Intrinsics.checkNotNull(walletTransactionAdapter);
            walletTransactionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each delivery replaces the wallet, reruns the cooldown restore (which acts only while no
     * remainder is set) and rebinds the views.
     */
    private static final void onWalletChanged(WalletActivity walletActivity, Wallet wallet) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (wallet == null) {
            return;
        }
        walletActivity.wallet = wallet;
        walletActivity.restoreRefreshTimer();
        walletActivity.bindWallet();
        Wallet wallet2 = walletActivity.wallet;
        if (wallet2 == null) {
            return;
        }
        Integer id = wallet2.getId();
        // A wallet with id 0 gets neither the refresh button nor the shimmer placeholder.
        if (id != null && id.intValue() == 0) {
            MaterialButton materialButton = walletActivity.getBinding().refresh;
            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.refresh");
            ViewUtilsKt.hideView(materialButton);
            ShimmerFrameLayout shimmerFrameLayout = walletActivity.getBinding().shimerWalletTransaction;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerWalletTransaction");
            ViewUtilsKt.hideView(shimmerFrameLayout);
        }
    }

    /**
     * Deliveries are dropped until setupMarketList has created the adapter.
     */
    private static final void onMarketStatsChanged(WalletActivity walletActivity, List list) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (walletActivity.marketAdapter == null) {
            return;
        }
        MarketStatAdapter marketStatAdapter = walletActivity.marketAdapter;
        Intrinsics.checkNotNull(marketStatAdapter);
        Intrinsics.checkNotNullExpressionValue(list, "marketStats");
        marketStatAdapter.setMarketStats(list);
    }

    /**
     * The notice is shown under the tag "notice" when the level-44 rial gate blocks a deposit or
     * withdrawal.
     */
    private final void showRialNotice() {
        new NoticeFragment().show(getSupportFragmentManager(), "notice");
    }

    /**
     * Hides the market section when there is no wallet, when the wallet is rial, or when the
     * selected currency is not active. It never makes the section visible, since bindWallet does
     * that, and it then builds the market list.
     */
    private final void refreshVisibility() {
        Wallet wallet = this.wallet;
        if (wallet == null) {
            getBinding().marketsLayout.setVisibility(8);
        } else {
            Intrinsics.checkNotNull(wallet);
            if (wallet.isRial() || !CollectionsKt.contains(this.activeCurrencies, this.selectedCurrency)) {
                getBinding().marketsLayout.setVisibility(8);
            }
        }
        setupMarketList();
    }

    /**
     * ViewModelProvider returns one instance per owner and class, so this is the same
     * MarketViewModel that onCreate has just stored. It observes stats for the selected currency.
     */
    private final void observeMarketStats() {
        MarketViewModel marketViewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        this.marketViewModel = marketViewModel;
        Intrinsics.checkNotNull(marketViewModel);
        WalletActivity activity = this;
        marketViewModel.fetchMarketStats(this.selectedCurrency, "Dalrotor").observe(this, list -> onMarketStatsChanged(activity, list));
    }

    /**
     * For example, 75000 ms is 75 s, shown as 01:15. Integer division drops partial seconds, so
     * 74999 ms shows 01:14.
     */
    private final void updateCountdownText(long millis) {
        int seconds = (int) (millis / 1000);
        int minutesPart = seconds / 60;
        int secondsPart = seconds % 60;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Both parts are padded to two digits, and the digits follow the default locale.
        String format = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutesPart), Integer.valueOf(secondsPart)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        getBinding().refreshTimer.setText(format);
    }

    /**
     * These static accessors let RefreshCountDownTimer and the anonymous callbacks reach private
     * state.
     */
    public static final WalletViewModel getWalletViewModel(WalletActivity activity) {
        return activity.walletViewModel;
    }

    public static final Wallet getWallet(WalletActivity activity) {
        return activity.wallet;
    }

    public static final void setRemainingMillis(WalletActivity activity, Long millis) {
        activity.remainingMillis = millis;
    }

    /**
     * Called once a refresh request ends. It starts the cooldown from remainingMillis, or from
     * five minutes when that is null.
     */
    public static final void onRefreshFinished(WalletActivity activity) {
        activity.startRefreshCountdown();
    }

    public static final void updateCountdown(WalletActivity activity, long millis) {
        activity.updateCountdownText(millis);
    }

    /**
     * The first call creates the view model through the lazy built in the constructor.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.mainViewModelLazy.getValue();
    }

    @Override
    public WalletBinding createBinding() {
        WalletBinding binding = WalletBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String stringExtra;
        super.onCreate(savedInstanceState);
        // Fetched first because the deep-link branch below calls loadDeposits on it.
        this.walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // Testing currencies are added on top of the active ones only when beta is enabled.
        this.activeCurrencies.addAll(getSessionManager().getActiveCurrencies());
        if (getSessionManager().isBetaEnabled()) {
            this.activeCurrencies.addAll(getSessionManager().getTestingCurrencies());
        }
        if (getIntent().getData() != null) {
            // A deep link always opens the rial wallet.
            Uri data = getIntent().getData();
            Intrinsics.checkNotNull(data);
            // The deep link may carry a numeric "amount". A missing or non-numeric value is ignored.
            try {
                Integer.valueOf(Objects.requireNonNull(data.getQueryParameter("amount")));
            } catch (NumberFormatException | NullPointerException e) {
                // Not needed to open the rial wallet.
            }
            WalletViewModel walletViewModel = this.walletViewModel;
            Intrinsics.checkNotNull(walletViewModel);
            walletViewModel.loadDeposits();
            stringExtra = "rls";
        } else {
            stringExtra = getIntent().getStringExtra("currency");
        }
        this.selectedCurrency = stringExtra;
        // A rial screen hides the refresh button, the crypto-only parts and the transaction
        // shimmer up front.
        if (stringExtra != null && Intrinsics.areEqual(stringExtra, "rls")) {
            getBinding().refresh.setVisibility(8);
            getBinding().cryptoOnlyHeader.setVisibility(8);
            getBinding().cryptoOnlySection.setVisibility(8);
            getBinding().shimerWalletTransaction.setVisibility(8);
        }
        // Read once; the deposit and withdrawal handlers need this profile to be non-null.
        this.user = getSessionManager().getProfile();
        WalletViewModel walletViewModel2 = this.walletViewModel;
        Intrinsics.checkNotNull(walletViewModel2);
        WalletActivity activity = this;
        walletViewModel2.getWalletByCurrency(this.selectedCurrency).observe(this, wallet -> onWalletChanged(activity, wallet));
        // The saved wallet is used only when the observer has not set one yet, so setupViews can
        // decide on the market section from the previous wallet.
        if (this.wallet == null && savedInstanceState != null && savedInstanceState.containsKey("wallet")) {
            this.wallet = (Wallet) new Gson().fromJson(savedInstanceState.getString("wallet"), Wallet.class);
        }
        setupViews();
        // Must be set before loadMarketStats, which dereferences it.
        this.marketViewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        observeMarketStats();
        loadMarketStats();
        WalletViewModel walletViewModel3 = this.walletViewModel;
        Intrinsics.checkNotNull(walletViewModel3);
        walletViewModel3.transactionsData.observe(this, model -> onTransactionsLoaded(activity, model));
        getMainViewModel().getDepositEvent().observe(this, map -> openDeposit(activity, map));
        getMainViewModel().getWithdrawalEvent().observe(this, map -> openWithdrawal(activity, map));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would touch this destroyed activity's views and
        // fields.
        if (this.countDownTimer != null) {
            CountDownTimer countDownTimer = this.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saved as JSON under "wallet", and read back in onCreate only when no wallet has arrived
        // yet.
        outState.putString("wallet", new Gson().toJson(this.wallet));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes a cooldown stored by an earlier instance; restoreRefreshTimer decides whether
        // anything changes.
        restoreRefreshTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the remainder while the timer keeps running, so a recreated instance can subtract
        // the time away from it.
        saveRefreshTimer();
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        // This call always throws while sessionManager is unassigned, so the throw after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final MarketStatAdapter getMarketAdapter() {
        return this.marketAdapter;
    }
}
