/*
 * Runs the trading screen for one market pair. It keeps two parallel input layouts, vertical and
 * horizontal, whose price, amount and total fields are kept consistent by text-change watchers,
 * and it fills both order-book lists from tradeViewModel's order data. onCreateView wires
 * everything in a fixed order, then selectMarket reconfigures precisions, labels, wallet observers
 * and the books whenever the pair changes. placeOrder checks the active layout's inputs against
 * the books and wallets, may pass through price-difference and confirmation sheets, and
 * submitOrder finally builds and sends an Order. Self-reposting Handler tasks refresh the last
 * price, wallets and open orders while the trades tab is selected; onResume starts them and
 * onPause, onStop and onDestroy remove them.
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import app.dalrotor.R;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.AdapterMode;
import ir.dalrotor.App;
import ir.dalrotor.InputField;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ValueType;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TradesOrderHistoryActivity;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.adapters.OpenOrdersAdapter;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.adapters.OrderTypeAdapter;
import ir.dalrotor.adapters.WalletAdapter;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.OrderBookCallback;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.binding.TradesFragmentBinding;
import ir.dalrotor.enums.MainTab;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.AlertOrderPriceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CancelOrderSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.HelpSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment;
import ir.dalrotor.models.FavoriteAction;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.OrderType;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;
import ir.dalrotor.viewmodel.OpenOrdersViewModel;
import ir.dalrotor.viewmodel.OrdersViewModel;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The Hilt-generated base injects session before the view is built. As the app bar's offset
 * listener, the class enables pull-to-refresh only while the bar is fully expanded (see
 * onOffsetChanged).
 */
public class TradesFragment extends Hilt_TradesFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * tickerHandler and walletHandler run tickerTask and walletRefreshTask, which are built in
     * createRefreshTasks; onResume starts those chains and onPause, onStop and onDestroy remove
     * them.
     */
    private Handler tickerHandler;
    private Handler walletHandler;
    /**
     * True only while one of the input watchers writes into a sibling field. Every watcher returns
     * at once while it is set, so a programmatic setValue doesn't start a second round of
     * recalculation that would overwrite the value just derived.
     */
    private boolean updatingInputs;
    private Runnable tickerTask;
    private Runnable walletRefreshTask;
    /**
     * Set by selectMarket. An "irt" quote is stored as "rls", so later checks compare against
     * "rls", and precision lookups map it back to "irt".
     */
    private String quoteCurrency;
    private String baseCurrency;
    @Inject
    UserPreferences session;
    /**
     * Ids come from setupOrderTypes: 0 limit, 1 market, 2 stop-limit, 3 stop-market, 4 OCO.
     * selectedOrderType is what validation, the watchers and submission read; verticalOrderType
     * and horizontalOrderType remember each layout's own choice so applyLayoutMode can restore it.
     */
    private int selectedOrderType = 0;
    private int verticalOrderType = 0;
    private int horizontalOrderType = 0;
    OrderTypeAdapter orderTypeAdapter;
    /**
     * Entries offered by the vertical spinner. A list index and an id can differ once an optional
     * type is left out, so lookups go through getId().
     */
    ArrayList<OrderType> orderTypes = new ArrayList<>();
    /**
     * "vertical" or, where the checks name it, "horizontal"; it decides which set of input views
     * is read, cleared and tinted. onCreateView replaces this starting value with
     * session.getOrientation().
     */
    private String layoutMode = "vertical";
    /**
     * Each adapter backs two RecyclerViews, one per layout, so one setOrders call updates both.
     * Row 0 of the opposite side is what the code treats as the best price and as the market
     * price.
     */
    private OrderBookAdapter buyBookAdapter, sellBookAdapter;
    private ArrayList<Wallet> wallets = new ArrayList<>();
    /**
     * Wallets of the current pair, set by the wallet observers in selectMarket and by
     * updateWallets. placeOrder refuses to continue while either is null.
     */
    private Wallet quoteWallet, baseWallet;
    /**
     * Boxed balances read by applyPercentOfBalance. updateBalances sets each from its wallet's
     * active balance, or to 0.0 when logged out or the wallet is missing; they are null until it
     * first runs.
     */
    private Double quoteBalance, baseBalance;
    private MainActivity mainActivity;
    private WalletViewModel walletViewModel;
    private WalletAdapter walletAdapter;
    /**
     * Last traded price shown in lastPriceText. It stays 0.0 until refreshLastPrice gets a nonzero
     * value, and each new value is compared with it to choose the text colour.
     */
    Double lastPrice = 0.0;
    /**
     * "buy" or "sell" as in Order.SIDES. It picks the opposite book in the depth walks and which
     * wallet check applies. It is set by the side tabs or the "side" argument and stays null until
     * one of them sets it.
     */
    private String side;
    TradesFragmentBinding binding;
    /**
     * currentField is the field whose watcher ran last and previousField the one before it. When
     * two of price, amount and total are filled, the watchers use previousField to decide which
     * value stays fixed and which is recomputed.
     */
    private InputField currentField;
    private InputField previousField;
    private OrdersViewModel tradeViewModel;
    private MarketViewModel favoritesViewModel;
    private MarketStat marketStat;
    AlertDialog dialog;
    /**
     * While true, the next nonzero last price is painted neutral instead of green or red;
     * selectMarket resets it so a new pair isn't compared with the old pair's price.
     */
    boolean firstPriceLoad = true;
    private OpenOrdersAdapter openOrdersAdapter;
    private OpenOrdersViewModel openOrdersViewModel;
    private Handler openOrdersHandler;
    private Runnable openOrdersTask;
    /**
     * Top-row price of the opposite book, used for the price-difference text and handed to
     * PriceDifferenceNoticeSheetFragment. updateTotalVertical and updateTotalHorizontal divide it
     * by 10 for an "rls" quote, while the price watchers store the raw row price.
     */
    private double bestPrice = 0;
    /**
     * Rounded percentage written by updatePriceDifference; placeOrder passes it to the notice
     * sheet.
     */
    int priceDiffPercent = 0;
    /**
     * Passed to each openOrdersViewModel.cancelOrder call in this class. Either outcome only
     * re-evaluates the empty state and the Cancel-all button; the list contents come in through
     * the LiveData observed in observeOpenOrders.
     */
    ApiCallback openOrdersListener = new ApiCallback() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            refreshOpenOrdersState();
        }

        @Override
        public void onFailure(String s) {
            refreshOpenOrdersState();
        }
    };

    /**
     * The symbol sent to AnalyisActivity pairs the base with "usdt" whatever quote is selected:
     * base "btc" gives "BTCUSDT".
     */
    private void setupAnalysisButton() {
        binding.analysisButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), AnalyisActivity.class);
            intent.putExtra("symbol", (baseCurrency + "usdt").toUpperCase());
            startActivity(intent);
        });
    }

    /**
     * Writes the sign first (empty for zero, "-" below zero, "+" above) with a matching
     * background, then appends the magnitude. Example: -2.34 gives "-", String.valueOf gives
     * "-2.34", the minus is stripped and "#.#" with US symbols yields "2.3", so the text reads
     * "-2.3%". Zero reads "0%". Exactly -100 replaces the text with "--" but keeps the red
     * background chosen above.
     */
    private void updateChangeIndicator(float change) {
        // Set sign and background based on change value
        if (change == 0) {
            binding.dayChangeText.setText("");
            binding.dayChangeLayout.setBackgroundResource(R.drawable.gray_normal_background);
        } else if (change < 0) {
            binding.dayChangeText.setText("-");
            binding.dayChangeLayout.setBackgroundResource(R.drawable.red_down_background);
        } else {
            binding.dayChangeText.setText("+");
            binding.dayChangeLayout.setBackgroundResource(R.drawable.green_up_background);
        }

        // Set text with percentage for valid changes
        if (change == -100) {
            binding.dayChangeText.setText("--");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
            binding.dayChangeText.append(String.format("%s%%", decimalFormat.format(Double.parseDouble(String.valueOf(change).replace("-", "")))));
        }
    }

    /**
     * findMarketStat runs on an io thread, and with no observeOn both callbacks run there too, so
     * every view change is posted to the main looper. An error, including a null result from the
     * callable, hides the favourite box and the day-change badge. On success the stat's day change
     * replaces the value updateMarketHeader showed from its argument, and marketStat becomes
     * available to the favourite toggle.
     */
    private void loadMarketStats(String baseCurrency, String quoteCurrency) {

        Single.fromCallable(() -> favoritesViewModel.findMarketStat(
                        baseCurrency,
                        quoteCurrency,
                        "Dalrotor"))
                .subscribeOn(Schedulers.io())
                .subscribe(action -> {
                            marketStat = action;

                            //  checking that marketStat is favorite
                            favoritesViewModel.checkFavorite(marketStat.toFavoriteMarket());
                            new Handler(Looper.getMainLooper()).post(() -> {
                                updateChangeIndicator(action.getDayChange());
                                binding.favoriteCheckBox.setVisibility(View.VISIBLE);
                                binding.dayChangeLayout.setVisibility(View.VISIBLE);
                            });
                        }
                        , error -> {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                binding.favoriteCheckBox.setVisibility(View.GONE);
                                binding.dayChangeLayout.setVisibility(View.GONE);
                            });
                        });
    }

    /**
     * Only builds the task; onResume posts it and the lifecycle removals stop it. The task reads
     * openOrdersViewModel when it runs, so the view model may be assigned after this call, as
     * setupLoggedInState does. The cast inside expects the host activity to be a MainActivity.
     */
    private void setupOpenOrdersRefresh() {
        openOrdersHandler = new Handler();
        openOrdersTask = new Runnable() {
            @Override
            public void run() {
                // Only refresh while the trades tab is active
                if (((MainActivity) requireActivity()).selectedTab == MainTab.TRADES) {
                    openOrdersViewModel.cancelOrder(openOrdersListener);
                }
                // Schedule next refresh in 30 seconds
                openOrdersHandler.postDelayed(this, 30000);
            }
        };
    }

    /**
     * Opens the help sheet with the "trade" topic.
     */
    private void setupHelpButton() {
        binding.helpButton.setOnClickListener(v -> {

            HelpSheetFragment helpSheetFragment = HelpSheetFragment.newInstance("trade");
            helpSheetFragment.show(getParentFragmentManager(), helpSheetFragment.getTag());
        });
    }

    /**
     * this.layoutMode is set before clearInputFields, so the fields cleared are those of the
     * layout being shown. Only the order type id is restored; the order-type views of that layout
     * keep whatever updateTotalVertical or updateTotalHorizontal last set.
     */
    private void applyLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
        clearInputFields();
        if (this.layoutMode.equalsIgnoreCase("vertical")) {
            binding.verticalLayout.setVisibility(View.VISIBLE);
            binding.horizontalLayout.setVisibility(View.GONE);
            // Restore vertical mode's orderType
            selectedOrderType = verticalOrderType;
        } else {
            binding.verticalLayout.setVisibility(View.GONE);
            binding.horizontalLayout.setVisibility(View.VISIBLE);
            // Restore horizontal mode's orderType
            selectedOrderType = horizontalOrderType;
        }
    }

    private void setupAuthButtons() {
        binding.loginButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), AuthorizeActivity.class)));
        binding.loginButtonHorizontal.setOnClickListener(v -> startActivity(new Intent(requireActivity(), AuthorizeActivity.class)));
    }

    private void setupMarketSelector() {
        binding.marketSelector.setOnClickListener(v -> {
            SelectedMarketBottomSheet selectedMarketBottomSheet = new SelectedMarketBottomSheet();
            selectedMarketBottomSheet.show(getParentFragmentManager(), selectedMarketBottomSheet.getTag());
        });
    }

    /**
     * Logged in: the open-orders adapter, the refresh task and the view model are created in this
     * order before observeOpenOrders attaches, because the observer writes into the adapter.
     * Logged out: no handler is created, which is why onResume, onPause, onStop and onDestroy test
     * openOrdersHandler for null, and the shimmer is stopped here because no refresh will stop it.
     */
    private void setupLoggedInState() {
        if (session.isLoggedIn()) {
            setupCancelAllButton();
            setupOpenOrders();
            setupOpenOrdersRefresh();
            openOrdersViewModel = ViewModelProviders.of(this).get(OpenOrdersViewModel.class);
            observeOpenOrders();
        } else {
            binding.openOrdersLayout.setVisibility(View.GONE);
            binding.emptyOpenOrdersLayout.setVisibility(View.VISIBLE);
            binding.emptyOpenOrdersText.setText(getString(R.string.login_or_register_notice));
            hideLoading();
        }
    }


    /**
     * A logged-out tap goes to session.requireLogin instead of opening the order history.
     */
    private void setupOrderHistoryButton() {
        binding.orderHistoryButton.setOnClickListener(v -> {
            if (session.isLoggedIn()) {
                App.getInstance().openActivity(mainActivity, TradesOrderHistoryActivity.class, false);
            } else {
                session.requireLogin();
            }
        });
    }

    /**
     * "All" shows both books at 5 rows each; a single-side tab hides the other list and sets both
     * adapters to 10 rows. The initial alpha values mark "All" as selected, matching the starting
     * visibility of both lists.
     */
    private void setupBookTabs() {
        binding.allBookTab.setAlpha(1f);
        binding.buyBookTab.setAlpha(0.4f);
        binding.sellBookTab.setAlpha(0.4f);

        // "All" tab
        binding.allBookTab.setOnClickListener(v -> {
            binding.allBookTab.setAlpha(1f);
            binding.buyBookTab.setAlpha(0.4f);
            binding.sellBookTab.setAlpha(0.4f);

            binding.buyOrderBookList.setVisibility(View.VISIBLE);
            binding.sellOrderBookList.setVisibility(View.VISIBLE);

            buyBookAdapter.setVisibleRows(5);
            sellBookAdapter.setVisibleRows(5);
        });

        // "ONLY_BUY" tab
        binding.buyBookTab.setOnClickListener(v -> {
            binding.allBookTab.setAlpha(0.4f);
            binding.buyBookTab.setAlpha(1f);
            binding.sellBookTab.setAlpha(0.4f);

            binding.buyOrderBookList.setVisibility(View.VISIBLE);
            binding.sellOrderBookList.setVisibility(View.GONE);

            buyBookAdapter.setVisibleRows(10);
            sellBookAdapter.setVisibleRows(10);
        });

        // "onlySell" tab
        binding.sellBookTab.setOnClickListener(v -> {
            binding.allBookTab.setAlpha(0.4f);
            binding.buyBookTab.setAlpha(0.4f);
            binding.sellBookTab.setAlpha(1f);

            binding.buyOrderBookList.setVisibility(View.GONE);
            binding.sellOrderBookList.setVisibility(View.VISIBLE);

            buyBookAdapter.setVisibleRows(10);
            sellBookAdapter.setVisibleRows(10);
        });
    }

    /**
     * Each of the eight buttons passes its fraction to applyPercentOfBalance, which also
     * highlights the tapped button, and logs the matching percentage label; the four horizontal
     * buttons repeat the vertical ones.
     */
    private void setupPercentButtons() {

        binding.percent10Button.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.10);
            App.getInstance().getAnalytics().logPercentSelected("10%");
        });
        binding.percent20Button.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.20);
            App.getInstance().getAnalytics().logPercentSelected("20%");
        });
        binding.percent50Button.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.50);
            App.getInstance().getAnalytics().logPercentSelected("50%");
        });
        binding.percent100Button.setOnClickListener(v -> {
            applyPercentOfBalance(v, 1.0);
            App.getInstance().getAnalytics().logPercentSelected("100%");
        });

        binding.percent10ButtonHorizontal.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.10);
            App.getInstance().getAnalytics().logPercentSelected("10%");
        });
        binding.percent20ButtonHorizontal.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.20);
            App.getInstance().getAnalytics().logPercentSelected("20%");
        });
        binding.percent50ButtonHorizontal.setOnClickListener(v -> {
            applyPercentOfBalance(v, 0.50);
            App.getInstance().getAnalytics().logPercentSelected("50%");
        });
        binding.percent100ButtonHorizontal.setOnClickListener(v -> {
            applyPercentOfBalance(v, 1.0);
            App.getInstance().getAnalytics().logPercentSelected("100%");
        });

    }

    /**
     * Confirms through CancelOrderSheetFragment in its all-orders mode. When it reports a result,
     * the sheet is dismissed, the button is swapped for a progress view and the adapter cancels
     * the orders; the adapter's Callback later reports the outcome and completion.
     */
    private void setupCancelAllButton() {
        binding.cancelAllButton.setOnClickListener(v -> {
            CancelOrderSheetFragment fragment = CancelOrderSheetFragment.Companion.newInstance(null, true);
            fragment.show(getParentFragmentManager(), null);
            fragment.setOnResultListener(result -> {
                fragment.dismiss();
                setCancelAllInProgress(true);
                openOrdersAdapter.cancelAllOrders();
            });
        });
    }

    /**
     * The Callback closes the cancel-all flow: onCancelAllResult shows success or failure and
     * brings the button back, onCancelAllFinished clears the progress state, and cancel refreshes
     * the count and empty state from the adapter's current rows.
     */
    private void setupOpenOrders() {
        openOrdersAdapter = new OpenOrdersAdapter(requireContext(), new OpenOrdersAdapter.Callback() {
            @Override
            public void onCancelAllResult(boolean status) {
                if (status) {
                    showSnackbar(getString(R.string.all_open_orders_canceled), SnackbarType.SUCCESS);
                } else {
                    showSnackbar(getString(R.string.error_cancel_open_orders), SnackbarType.FAILED);
                }
                binding.cancelAllButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelAllFinished() {
                setCancelAllInProgress(false);
            }

            @Override
            public void cancel() {
                refreshOpenOrdersState();
                updateOpenOrdersCount(openOrdersAdapter.getItemCount());

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.openOrdersList.setLayoutManager(layoutManager);
        binding.openOrdersList.setItemAnimator(new DefaultItemAnimator());
        binding.openOrdersList.setAdapter(openOrdersAdapter);
        // A single cancel first confirms with a sheet for that order; on a true result the row is
        // removed locally at its position and openOrdersViewModel.cancelOrder runs with the shared
        // listener.
        openOrdersAdapter.setOnCancelClickListener((order, position) -> {
            CancelOrderSheetFragment fragment = CancelOrderSheetFragment.Companion.newInstance(order, false);
            fragment.show(getParentFragmentManager(), null);
            fragment.setOnResultListener(result -> {
                if (result) {
                    openOrdersViewModel.cancelOrder(openOrdersListener);
                    openOrdersAdapter.removeItem(position);
                }
            });
        });

    }

    /**
     * Each side's adapter is shown by two lists, one per layout, and each list gets its own
     * LinearLayoutManager because a layout manager can be attached to only one RecyclerView.
     * Tapping a row copies its price into both price inputs, which fires their watchers and
     * recomputes the linked fields.
     */
    private void setupOrderBooks() {
        buyBookAdapter = new OrderBookAdapter(getActivity(), new ArrayList<>(), Order.SIDES.buy, false, value -> {
            binding.priceInput.setText(value);
            binding.priceInputHorizontal.setText(value);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        binding.buyOrderBookList.setLayoutManager(layoutManager);
        binding.buyOrderBookList.setItemAnimator(new DefaultItemAnimator());
        binding.buyOrderBookList.setAdapter(buyBookAdapter);
        binding.buyOrderBookList.setNestedScrollingEnabled(false);
        binding.buyOrderBookList.setVerticalScrollBarEnabled(false);
        binding.buyOrderBookListHorizontal.setLayoutManager(layoutManager1);
        binding.buyOrderBookListHorizontal.setItemAnimator(new DefaultItemAnimator());
        binding.buyOrderBookListHorizontal.setAdapter(buyBookAdapter);
        binding.buyOrderBookListHorizontal.setNestedScrollingEnabled(false);
        binding.buyOrderBookListHorizontal.setVerticalScrollBarEnabled(false);
        sellBookAdapter = new OrderBookAdapter(getActivity(), new ArrayList<>(), Order.SIDES.sell, false, value -> {
            binding.priceInput.setText(value);
            binding.priceInputHorizontal.setText(value);
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        // The sell lists lay out in reverse, so row 0 of the sell book is drawn at the bottom of
        // its list.
        layoutManager2.setReverseLayout(true);
        layoutManager3.setReverseLayout(true);
        binding.sellOrderBookList.setLayoutManager(layoutManager3);
        binding.sellOrderBookList.setItemAnimator(new DefaultItemAnimator());
        binding.sellOrderBookList.setAdapter(sellBookAdapter);
        binding.sellOrderBookList.setNestedScrollingEnabled(false);
        binding.sellOrderBookList.setVerticalScrollBarEnabled(false);
        binding.sellOrderBookListHorizontal.setLayoutManager(layoutManager2);
        binding.sellOrderBookListHorizontal.setItemAnimator(new DefaultItemAnimator());
        binding.sellOrderBookListHorizontal.setAdapter(sellBookAdapter);
        binding.sellOrderBookListHorizontal.setNestedScrollingEnabled(false);
        binding.sellOrderBookListHorizontal.setVerticalScrollBarEnabled(false);
    }

    /**
     * A long press starts a hold timer only when the preference allows it, and returns true either
     * way so the press is consumed and the click listener doesn't fire as well. A plain click
     * records that a trade button was used and runs placeOrder for the sell side. The vertical and
     * horizontal buttons use different timer classes.
     */
    private void setupSellButtons() {
        binding.sellButton.setOnLongClickListener(v -> {
            if (session.isLongClickListenerEnabled()) {
                SellHoldTimer sellHoldTimer = new SellHoldTimer(this, 1000L, 1L);
                sellHoldTimer.start();
            }
            return true;
        });

        binding.sellButton.setOnClickListener(v -> {
            session.setTradeButtonClicked(true);
            placeOrder(Order.SIDES.sell);
        });
        binding.sellButtonHorizontal.setOnLongClickListener(v -> {
            if (session.isLongClickListenerEnabled()) {
                SellAllHoldTimer sellAllHoldTimer = new SellAllHoldTimer(this, 1000L, 1L);
                sellAllHoldTimer.start();
            }
            return true;
        });

        binding.sellButtonHorizontal.setOnClickListener(v -> {
            session.setTradeButtonClicked(true);
            placeOrder(Order.SIDES.sell);
        });

    }

    /**
     * The sheet hands back the chosen mode, which applyLayoutMode switches to and clears.
     */
    private void setupLayoutCustomizer() {
        binding.customizeButton.setOnClickListener(v -> {
            CustomizeTradePageSheetFragment sheet = new CustomizeTradePageSheetFragment(layoutMode -> applyLayoutMode(layoutMode));
            sheet.show(getParentFragmentManager(), null);
        });
    }

    /**
     * Each of the four tabs clears the active layout's inputs, highlights its side, re-hides the
     * trade buttons when logged out and then stores the side. A "side" argument repeats the same
     * steps once at setup; any non-null value other than buy is treated as sell.
     */
    private void setupSideButtons() {
        binding.buySideTab.setOnClickListener(v -> {
            clearInputFields();
            highlightBuyTab();
            updateLoggedOutVisibility();
            side = Order.SIDES.buy;
        });
        binding.buySideTabHorizontal.setOnClickListener(v -> {
            clearInputFields();
            highlightBuyTab();
            updateLoggedOutVisibility();
            side = Order.SIDES.buy;
        });
        binding.sellSideTab.setOnClickListener(v -> {
            clearInputFields();
            highlightSellTab();
            updateLoggedOutVisibility();
            side = Order.SIDES.sell;
        });
        binding.sellSideTabHorizontal.setOnClickListener(v -> {
            clearInputFields();
            highlightSellTab();
            updateLoggedOutVisibility();
            side = Order.SIDES.sell;
        });
        if (getArguments() != null) {
            side = getArguments().getString("side");
        }
        if (side != null) {
            if (side.equals(Order.SIDES.buy)) {
                clearInputFields();
                highlightBuyTab();
                updateLoggedOutVisibility();
                side = Order.SIDES.buy;
            } else {
                clearInputFields();
                highlightSellTab();
                updateLoggedOutVisibility();
                side = Order.SIDES.sell;
            }
        }
    }

    /**
     * Reloads wallets, the last price and open orders. The spinner is turned off by
     * refreshLastPrice's callback; nothing is requested when logged out.
     */
    private void setupPullToRefresh() {
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (session.isLoggedIn()) {
                walletViewModel.loadWalletHistory(baseCurrency, quoteCurrency);
                refreshLastPrice();
                openOrdersViewModel.cancelOrder(openOrdersListener);
            }
        });
    }

    /**
     * Starts on the first tab with its indicator coloured; each tab click moves the indicator and
     * swaps the two content panes through selectBuyTab or selectSellTab.
     */
    private void setupTradeTabs() {
        selectBuyTab();
        binding.firstTabIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3));
        binding.secondTabIndicator.setBackgroundColor(Color.TRANSPARENT);
        binding.firstTab.setOnClickListener(v -> {
            binding.firstTabIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3));
            binding.secondTabIndicator.setBackgroundColor(Color.TRANSPARENT);
            selectBuyTab();
        });
        binding.secondTab.setOnClickListener(v -> {
            binding.firstTabIndicator.setBackgroundColor(Color.TRANSPARENT);
            binding.secondTabIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3));
            selectSellTab();
        });
    }

    /**
     * Limit, market and stop-limit are offered in every case; stop-market is added under the beta
     * flag and OCO under either OCO flag, and the matching horizontal tabs are shown. Without
     * beta, OCO sits at index 3 with id 4, which is why the listener compares ids, not positions.
     * The spinner drives the vertical layout and records verticalOrderType; the tabs drive the
     * horizontal layout and record horizontalOrderType.
     */
    private void setupOrderTypes() {
        orderTypes.addAll(Arrays.asList(new OrderType(0, getString(R.string.order_limit), true), new OrderType(1, getString(R.string.order_market), false), new OrderType(2, getString(R.string.order_limit_stop), false)));
        binding.stopLimitTab.setVisibility(View.VISIBLE);
        if (session.isBetaEnabled()) {
            orderTypes.addAll(Arrays.asList(new OrderType(3, getString(R.string.order_market_stop), false)));
            binding.stopMarketTab.setVisibility(View.VISIBLE);
        }
        if (session.isOco() || session.isOcoAll()) {
            orderTypes.addAll(Arrays.asList(new OrderType(4, getString(R.string.oco), false)));
            binding.ocoTab.setVisibility(View.VISIBLE);
        }

        orderTypeAdapter = new OrderTypeAdapter(requireContext(), orderTypes);
        binding.orderTypeSpinner.setAdapter(orderTypeAdapter);
        binding.orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the current entry again, including the spinner's first report of
                // position 0, changes nothing.
                if (orderTypes.get(i).getId() == selectedOrderType) {
                    return;
                }
                selectedOrderType = orderTypes.get(i).getId();
                // Ids 2, 3 and 4 show the stop-risk notice while its flag is unset;
                // confirmStopRisk sets that flag, so later picks skip the notice while it stays
                // set.
                if (selectedOrderType == 2) {
                    if (!session.isStopLossRisks()) {
                        confirmStopRisk();
                    }
                }
                if (selectedOrderType == 3) {
                    if (!session.isStopLossRisks()) {
                        confirmStopRisk();
                    }
                }
                if (selectedOrderType == 4) {
                    if (!session.isStopLossRisks()) {
                        confirmStopRisk();
                    }
                }
                // Only the vertical memory is updated, since the spinner belongs to the vertical
                // layout. Every entry is unmarked before the picked one is marked selected, so
                // exactly one carries the flag.
                verticalOrderType = selectedOrderType;
                // Update selected state for all order types
                for (int j = 0; j < orderTypes.size(); j++) {
                    orderTypes.get(j).setSelected(false);
                }
                orderTypes.get(i).setSelected(true);
                updateTotalVertical();
                clearInputFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each horizontal tab sets both the current and the remembered horizontal id, shows the
        // stop-risk notice for ids 2 to 4 when needed, highlights itself and reconfigures the
        // horizontal fields before clearing them.
        binding.limitTab.setOnClickListener(v -> {
            selectedOrderType = 0;
            horizontalOrderType = 0;
            selectOrderTypeTab(binding.limitTab, binding.limitTabIndicator);
            updateTotalHorizontal();
            clearInputFields();
        });
        binding.marketTab.setOnClickListener(v -> {
            selectedOrderType = 1;
            horizontalOrderType = 1;
            selectOrderTypeTab(binding.marketTab, binding.marketTabIndicator);
            updateTotalHorizontal();
            clearInputFields();
        });
        binding.stopLimitTab.setOnClickListener(v -> {
            selectedOrderType = 2;
            horizontalOrderType = 2;
            if (!session.isStopLossRisks()) {
                confirmStopRisk();
            }
            selectOrderTypeTab(binding.stopLimitTab, binding.stopLimitTabIndicator);
            updateTotalHorizontal();
            clearInputFields();
        });
        binding.stopMarketTab.setOnClickListener(v -> {
            selectedOrderType = 3;
            horizontalOrderType = 3;
            if (!session.isStopLossRisks()) {
                confirmStopRisk();
            }
            selectOrderTypeTab(binding.stopMarketTab, binding.stopMarketTabIndicator);
            updateTotalHorizontal();
            clearInputFields();
        });
        binding.ocoTab.setOnClickListener(v -> {
            selectedOrderType = 4;
            horizontalOrderType = 4;
            if (!session.isStopLossRisks()) {
                confirmStopRisk();
            }
            selectOrderTypeTab(binding.ocoTab, binding.ocoTabIndicator);
            updateTotalHorizontal();
            clearInputFields();
        });

    }

    /**
     * The adapter is attached in both states; only a logged-in user triggers loading, and a
     * logged-out user sees the login notice with the deposit button hidden.
     */
    private void setupWalletList() {
        walletAdapter = new WalletAdapter(requireContext(), AdapterMode.NONE);
        binding.walletsList.setAdapter(walletAdapter);
        if (session.isLoggedIn()) {
            loadUserWallets();
        } else {
            showEmptyState(getString(R.string.login_or_register_notice), "unAuthorized");
        }
    }

    /**
     * Reads wallets through MainActivity's wallet view model, not this fragment's walletViewModel.
     * An empty list shows the empty state with a deposit button; otherwise the list is copied into
     * wallets and handed to the adapter. If the activity has no view model yet, nothing is
     * observed.
     */
    private void loadUserWallets() {
        if (mainActivity.getWalletViewModel() != null) {
            mainActivity.getWalletViewModel().getWalletsData().observe(getViewLifecycleOwner(), list -> {
                if (list.isEmpty()) {
                    showEmptyState(getString(R.string.empty_wallets_body), "emptyList");
                } else {
                    binding.walletsList.setVisibility(View.VISIBLE);
                    binding.emptyWalletsLayout.setVisibility(View.GONE);
                    wallets.clear();
                    wallets.addAll(list);
                    binding.walletsList.setVisibility(View.VISIBLE);
                    walletAdapter.setWallets(wallets);
                    walletAdapter.setLoaded(true);
                }
            });
        }
    }


    /**
     * Shown when the typed total meets the minimum but amount × price falls below it. On confirm
     * the amount grows by one unit of its last decimal place: with 4 places, 1 / 10^4 = 0.0001, so
     * 0.5 becomes 0.5001. Writing the price text back to itself fires the price watcher first, so
     * PRICE becomes previousField and the amount watcher then recomputes the total from price ×
     * amount instead of deriving a new price.
     */
    private void showAlertPriceDialog(double amount, String TotalPriceBasedOnUsdt) {

        AlertOrderPriceSheetFragment fragment = AlertOrderPriceSheetFragment.Companion.newInstance(TotalPriceBasedOnUsdt, quoteCurrency);
        fragment.setOnConfirmListener(confirm -> {
            if (confirm) {
                // The precision table is keyed with "irt" in place of "rls".
                String priceK = quoteCurrency.equals("rls") ? "irt" : quoteCurrency;
                double amounti = 1.0 / Math.pow(10, NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getAmountPrecision(baseCurrency + priceK), ValueType.AMOUNT, false));
                double newAmount = amount + amounti;
                if (layoutMode.equalsIgnoreCase("vertical")) {
                    binding.priceInput.setText(binding.priceInput.getText());
                    binding.amountInput.setText(String.valueOf(newAmount));
                } else {
                    binding.priceInputHorizontal.setText(binding.priceInputHorizontal.getText());
                    binding.amountInputHorizontal.setText(String.valueOf(newAmount));
                }
            }
        });
        fragment.show(getParentFragmentManager(), null);
    }

    /**
     * The box's state after the click decides the call: checked adds the market and logs the add,
     * unchecked removes it. Results come back through favoriteActions in onViewCreated, which
     * flips the box back on failure.
     */
    private void setupFavoriteToggle() {
        binding.favoriteCheckBox.setOnClickListener(
                v -> {
                    if (binding.favoriteCheckBox.isChecked()) {
                        App.getInstance().getAnalytics().logFavoriteAdded(marketStat.getPairSymbol()
                                , marketStat.getMarketType());
                        favoritesViewModel.toggleFavorite(marketStat.toFavoriteMarket());
                    } else {
                        favoritesViewModel.removeFavorite(marketStat.toFavoriteMarket());
                    }
                }

        );
    }

    /**
     * Reads every value again from the views instead of taking the numbers placeOrder checked, so
     * the sent order follows the fields at confirm time. A field is taken from the vertical layout
     * only when layoutMode is vertical and that field has text; otherwise its horizontal twin is
     * read.
     */
    private void submitOrder(String side) {
        double amount = (binding.amountInput.getText().length() <= 0 || !layoutMode.equalsIgnoreCase("vertical")) ? JsonUtils.parseNumber(Objects.requireNonNull(binding.amountInputHorizontal.getText()).toString(), baseCurrency) : JsonUtils.parseNumber(Objects.requireNonNull(binding.amountInput.getText()).toString(), baseCurrency);
        // OCO sends the OCO price input as price; every other type sends the unit price input.
        Double price = isOcoSelected()
                ? (binding.ocoPriceInput.getText().length() > 0 && layoutMode.equalsIgnoreCase("vertical"))
                ? JsonUtils.parseNumber(Objects.requireNonNull(binding.ocoPriceInput.getText()).toString(), quoteCurrency)
                : JsonUtils.parseNumber(Objects.requireNonNull(binding.ocoPriceInputHorizontal.getText()).toString(), quoteCurrency)
                : (binding.priceInput.getText().length() > 0 && layoutMode.equalsIgnoreCase("vertical"))
                ? JsonUtils.parseNumber(Objects.requireNonNull(binding.priceInput.getText()).toString(), quoteCurrency)
                : JsonUtils.parseNumber(Objects.requireNonNull(binding.priceInputHorizontal.getText()).toString(), quoteCurrency);
        double stopPrice = (binding.stopPriceInput.getText().length() > 0 && layoutMode.equalsIgnoreCase("vertical")) ? JsonUtils.parseNumber(Objects.requireNonNull(binding.stopPriceInput.getText()).toString(), quoteCurrency) : JsonUtils.parseNumber(Objects.requireNonNull(binding.stopPriceInputHorizontal.getText()).toString(), quoteCurrency);

        // For OCO the unit price input is sent separately as the stop-limit price.
        double stopLimit = (binding.priceInput.getText().length() > 0 && layoutMode.equalsIgnoreCase("vertical")) ? JsonUtils.parseNumber(Objects.requireNonNull(binding.priceInput.getText()).toString(), quoteCurrency) : JsonUtils.parseNumber(Objects.requireNonNull(binding.priceInputHorizontal.getText()).toString(), quoteCurrency);
        // Market and stop-market send the top row of the opposite book as price, not the average
        // fill that placeOrder checked; an empty book side leaves the typed price.
        if (selectedOrderType == 1 || selectedOrderType == 3) {
            if (side.equals(Order.SIDES.buy) && !sellBookAdapter.getOrders().isEmpty() && sellBookAdapter.getOrders().get(0) != null) {
                price = sellBookAdapter.getOrders().get(0).getPrice();
            }
            if (side.equals(Order.SIDES.sell) && !buyBookAdapter.getOrders().isEmpty() && buyBookAdapter.getOrders().get(0) != null) {
                price = buyBookAdapter.getOrders().get(0).getPrice();
            }
        }
        setButtonsEnabled(false);
        Order order = new Order();
        order.setSrcCurrency(baseCurrency);
        order.setDstCurrency(quoteCurrency);
        order.setAmount(amount);
        // Stop-market (3) leaves the price unset, so the book price chosen above reaches only
        // market orders.
        if (selectedOrderType != 3) {
            order.setPrice(price);
        }
        order.setSide(side);
        order.setType(Order.getProperExecutionType(selectedOrderType));

        // The stop price goes with stop-limit, stop-market and OCO; OCO alone also gets mode "oco"
        // and the stop-limit price. getProperExecutionType maps the id to the order's execution
        // type.
        if (selectedOrderType == 2 || selectedOrderType == 3 || selectedOrderType == 4) {
            order.setStopPrice(stopPrice);
        }

        if (selectedOrderType == 4) {
            order.setMode("oco");
            order.setStopLimitPrice(stopLimit);
        }
        // order1 is the effectively final reference the callback uses to build the analytics
        // label.
        final Order order1 = order;
        // order.add sends the order; the buttons stay disabled until onResponse or onFailure
        // re-enables them. A null response or body ends without any message.
        order.add(new ApiCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                setButtonsEnabled(true);
                if (apiResponse == null || apiResponse.getBody() == null)
                    return;
                if (apiResponse.isTooManyRequests()) {
                    showSnackbar(getString(R.string.many_requests_wait), SnackbarType.FAILED);
                    return;
                }
                if (apiResponse.isServerError()) {
                    showSnackbar(getString(R.string.try_later), SnackbarType.FAILED);
                    return;
                }

                JsonObject result = apiResponse.getBody();
                // Errors prefer the body's "code" over its "message"; the text goes through
                // JsonUtils.translate, except "SmallOrder", which shows the minimum order total
                // for the quote: the toman minimum for "rls", the USDT minimum otherwise.
                if (!apiResponse.isSuccess()) {
                    String errMsg = getString(R.string.error_occurred);
                    if (result.has("code")) {
                        errMsg = result.get("code").getAsString();
                    } else if (result.has("message")) {
                        errMsg = result.get("message").getAsString();
                    }
                    App.getInstance().vibrate(40);
                    if (errMsg.equals("SmallOrder")) {
                        String orderTotal;
                        if (quoteCurrency.equalsIgnoreCase("rls")) {
                            String minTotal = session.getMinTomanOrder();
                            orderTotal = String.format(
                                    getString(R.string.small_order_rial),
                                    NumberFormatter.format(
                                            Double.parseDouble(minTotal),
                                            CurrencyUtils.CurrencyFormatter.getCurrencyPrecision("irt"),
                                            ValueType.AMOUNT,
                                            true
                                    )
                            );
                        } else {
                            String minTotal = session.getMinUsdtOrder();
                            orderTotal = String.format(
                                    getString(R.string.small_order_usdt),
                                    NumberFormatter.format(
                                            Double.parseDouble(minTotal),
                                            CurrencyUtils.CurrencyFormatter.getCurrencyPrecision("usdt"),
                                            ValueType.AMOUNT,
                                            false
                                    )
                            );
                        }
                        showSnackbar(orderTotal, SnackbarType.FAILED);
                    } else {
                        showSnackbar(JsonUtils.translate(getContext(), errMsg), SnackbarType.FAILED);
                    }
                } else {
                    clearInputFields();
                    // Any exception while logging is swallowed, so the refresh steps after the try
                    // still run. The label is "Buy/" or "sell/", then the type, then src|dst; the
                    // size bucket comes from getOrderSizeRange.
                    try {
                        String subCategory = "";
                        if (order1.isBuy()) {
                            subCategory = "Buy/";
                        } else {
                            subCategory = "sell/";
                        }
                        subCategory += order1.getType() + "/";
                        subCategory += order1.getSrc() + "|" + order1.getDst();

                        String lable = getOrderSizeRange(order1.getAmount(), order1.getPrice(), order1.getDst());


                        App.getInstance().getAnalytics().logOrderPlaced(
                                order1.getType(),
                                order1.getSrc(),
                                order1.isBuy() ? "buy" : "sell",
                                subCategory,
                                lable
                        );

                    } catch (Exception e) {
                    }

                    // After success the open orders, last price and wallets are reloaded. The
                    // rate-app sheet appears only while the flag is unset, and the flag is stored
                    // before showing it.
                    openOrdersViewModel.cancelOrder(openOrdersListener);
                    showSnackbar(getString(R.string.added_successfully), SnackbarType.SUCCESS);
                    refreshLastPrice();
                    walletViewModel.loadWalletHistory(baseCurrency, quoteCurrency);
                    if (!session.isRateDialog()) {
                        session.setRateDialog(true);
                        RateAppBottomSheetFragment rateAppBottomSheetFragment = new RateAppBottomSheetFragment();
                        rateAppBottomSheetFragment.show(getParentFragmentManager(), "rateAppBottomSheetFragment");
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                setButtonsEnabled(true);
                String errMsg = getString(R.string.unreachable_network);
                showSnackbar(errMsg, SnackbarType.FAILED);
            }
        });
    }

    /**
     * Shows or hides the vertical layout's OCO row (its layout, label and input) as a group.
     */
    private void setStopFieldsVisible(Boolean visible) {
        if (visible) {
            binding.ocoLayout.setVisibility(View.VISIBLE);
            binding.ocoLabel.setVisibility(View.VISIBLE);
            binding.ocoInputLayout.setVisibility(View.VISIBLE);
        } else {
            binding.ocoLayout.setVisibility(View.GONE);
            binding.ocoLabel.setVisibility(View.GONE);
            binding.ocoInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * R.color.colorWhite acts as a reset marker: the first two views get the theme's colorWhite
     * attribute and the third the dead-text colour. Any other colour resource, such as
     * R.color.new_red from placeOrder, is applied to all three.
     */
    private void tintThreeTexts(TextView textView, TextView textView2, TextView textView3, int resColor) {
        if (resColor == R.color.colorWhite) {
            textView.setTextColor(ViewUtilsKt.getThemeColor(binding.sellArrow.getContext(), R.attr.colorWhite));
            textView2.setTextColor(ViewUtilsKt.getThemeColor(binding.sellArrow.getContext(), R.attr.colorWhite));
            textView3.setTextColor(ContextCompat.getColor(requireContext(), R.color.deadText));
        } else {
            textView.setTextColor(ContextCompat.getColor(binding.quoteBalanceLabelHorizontal.getContext(), resColor));
            textView2.setTextColor(ContextCompat.getColor(binding.quoteBalanceLabelHorizontal.getContext(), resColor));
            textView3.setTextColor(ContextCompat.getColor(binding.quoteBalanceLabelHorizontal.getContext(), resColor));
        }
    }

    /**
     * Horizontal twin of setStopFieldsVisible.
     */
    private void setHorizontalStopFieldsVisible(Boolean visible) {
        if (visible) {
            binding.ocoLayoutHorizontal.setVisibility(View.VISIBLE);
            binding.ocoLabelHorizontal.setVisibility(View.VISIBLE);
            binding.ocoInputLayoutHorizontal.setVisibility(View.VISIBLE);
        } else {
            binding.ocoLayoutHorizontal.setVisibility(View.GONE);
            binding.ocoLabelHorizontal.setVisibility(View.GONE);
            binding.ocoInputLayoutHorizontal.setVisibility(View.GONE);
        }
    }


    /**
     * The selected tab takes resColor for text and drawables; the other tab gets black in the
     * light theme and white otherwise.
     */
    private void setTabTextColors(TextView buyView, TextView sellView, int resColor) {
        buyView.setTextColor(getResources().getColor(resColor));
        tintCompoundDrawables(buyView, resColor);
        if (session.isLightTheme()) {
            sellView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack));
            tintCompoundDrawables(sellView, R.color.colorBlack);
        } else {
            sellView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite));
            tintCompoundDrawables(sellView, R.color.colorWhite);
        }
    }

    /**
     * The percentage is |submit − best| × 100 / best, rounded. Example: 105 against 100 gives 5,
     * shown as higher with the warning; 101.4 against 100 gives 1.4, rounded to 1, shown without
     * the warning; 100 against 100 gives 0 and hides everything. Both layouts get the same text
     * and visibility, and placeOrder reads the active layout's warning to decide on the notice
     * sheet.
     */
    private void updatePriceDifference(double submitPrice, double bestPrice) {
        priceDiffPercent = (int) Math.round(Math.abs(submitPrice - bestPrice) * 100 / bestPrice);
        if (submitPrice > bestPrice) {
            // If the fragment's own resources can't be reached, the application's resources format
            // the same string.
            try {
                binding.priceDifferenceText.setText(getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.higher)));
                binding.priceDifferenceTextHorizontal.setText(getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.higher)));
            } catch (Exception e) {
                binding.priceDifferenceText.setText(App.getInstance().getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.higher)));
                binding.priceDifferenceTextHorizontal.setText(App.getInstance().getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.higher)));
            }
        } else {
            try {
                binding.priceDifferenceText.setText(getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.lower)));
                binding.priceDifferenceTextHorizontal.setText(getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.lower)));
            } catch (Exception e) {
                binding.priceDifferenceText.setText(App.getInstance().getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.lower)));
                binding.priceDifferenceTextHorizontal.setText(App.getInstance().getResources().getString(R.string.price_difference, priceDiffPercent, getString(R.string.lower)));
            }
        }
        if (priceDiffPercent == 0) {
            binding.priceDifferenceText.setVisibility(View.GONE);
            binding.priceDifferenceWarning.setVisibility(View.GONE);
            binding.priceDifferenceTextHorizontal.setVisibility(View.GONE);
            binding.priceDifferenceWarningHorizontal.setVisibility(View.GONE);
        } else if (priceDiffPercent < 3) {
            binding.priceDifferenceText.setVisibility(View.VISIBLE);
            binding.priceDifferenceWarning.setVisibility(View.GONE);
            binding.priceDifferenceTextHorizontal.setVisibility(View.VISIBLE);
            binding.priceDifferenceWarningHorizontal.setVisibility(View.GONE);
        } else {
            binding.priceDifferenceText.setVisibility(View.VISIBLE);
            binding.priceDifferenceWarning.setVisibility(View.VISIBLE);
            binding.priceDifferenceTextHorizontal.setVisibility(View.VISIBLE);
            binding.priceDifferenceWarningHorizontal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all five horizontal tabs to the theme colour with hidden indicators, then marks the
     * given tab and shows its indicator.
     */
    private void selectOrderTypeTab(AppCompatTextView textView, View view) {
        binding.limitTab.setTextColor(ViewUtilsKt.getThemeColor(requireContext(), R.attr.colorWhite));
        binding.marketTab.setTextColor(ViewUtilsKt.getThemeColor(requireContext(), R.attr.colorWhite));
        binding.stopLimitTab.setTextColor(ViewUtilsKt.getThemeColor(requireContext(), R.attr.colorWhite));
        binding.stopMarketTab.setTextColor(ViewUtilsKt.getThemeColor(requireContext(), R.attr.colorWhite));
        binding.ocoTab.setTextColor(ViewUtilsKt.getThemeColor(requireContext(), R.attr.colorWhite));
        binding.limitTabIndicator.setVisibility(View.GONE);
        binding.marketTabIndicator.setVisibility(View.GONE);
        binding.stopLimitTabIndicator.setVisibility(View.GONE);
        binding.stopMarketTabIndicator.setVisibility(View.GONE);
        binding.ocoTabIndicator.setVisibility(View.GONE);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped when the fragment isn't attached, since requireActivity would throw; the bar anchors
     * on the activity's content view.
     */
    private void showSnackbar(String message, SnackbarType type) {
        if (isAdded()) {
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(requireActivity().findViewById(android.R.id.content), type);
            builder.setMessage(message);
            CustomSnackbar customSnackbar = builder.build();
            customSnackbar.show();
        }
    }

    /**
     * Only hides: for a logged-out user the trade and add-balance buttons give way to login
     * buttons. Nothing in this method shows them again.
     */
    private void updateLoggedOutVisibility() {
        if (!session.isLoggedIn()) {
            binding.buyButton.setVisibility(View.GONE);
            binding.sellButton.setVisibility(View.GONE);
            binding.buyButtonHorizontal.setVisibility(View.GONE);
            binding.sellButtonHorizontal.setVisibility(View.GONE);
            binding.addQuoteBalanceButton.setVisibility(View.GONE);
            binding.addQuoteBalanceButtonHorizontal.setVisibility(View.GONE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginButtonHorizontal.setVisibility(View.VISIBLE);
        }
    }

    private void showLowBalanceSheet() {
        LowBalanceSheetFragment sheet = new LowBalanceSheetFragment();
        sheet.show(getParentFragmentManager(), null);
    }

    /**
     * One Animation instance is started on all three icons.
     */
    private void blinkBuySellIcons() {
        Animation blink = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink);
        binding.blinkIcon.startAnimation(blink);
        binding.blinkIconHorizontal.startAnimation(blink);
        binding.blinkIconOrderBook.startAnimation(blink);
    }

    /**
     * Checks the active layout's inputs and balances, then hands off to confirmOrder, possibly
     * through a price-difference notice first. Each rejection vibrates and returns without sending
     * anything.
     */
    final void placeOrder(String side) {
        hideKeyboard();
        if (!session.isLoggedIn()) {
            session.requireLogin();
            return;
        }

        // triggerPrice is the stop price, price the limit price (the OCO price for OCO), and
        // unitPrice the plain price input, which for OCO is the second leg.
        double triggerPrice;
        double price;
        double unitPrice;


        if (isOcoSelected()) {
            if (layoutMode.equalsIgnoreCase("vertical")) {
                price = JsonUtils.parseNumber(binding.ocoPriceInput.getText().toString().replaceAll(",", ""), quoteCurrency);
            } else {
                price = JsonUtils.parseNumber(binding.ocoPriceInputHorizontal.getText().toString().replaceAll(",", ""), quoteCurrency);
            }
        } else {
            if (layoutMode.equalsIgnoreCase("vertical")) {
                price = JsonUtils.parseNumber(binding.priceInput.getText().toString().replaceAll(",", ""), quoteCurrency);
            } else {
                price = JsonUtils.parseNumber(binding.priceInputHorizontal.getText().toString().replaceAll(",", ""), quoteCurrency);
            }
        }

        if (layoutMode.equalsIgnoreCase("vertical")) {
            triggerPrice = JsonUtils.parseNumber(binding.stopPriceInput.getText().toString().replaceAll(",", ""), quoteCurrency);
        } else {
            triggerPrice = JsonUtils.parseNumber(binding.stopPriceInputHorizontal.getText().toString().replaceAll(",", ""), quoteCurrency);
        }
        if (layoutMode.equalsIgnoreCase("vertical")) {
            unitPrice = JsonUtils.parseNumber(binding.priceInput.getText().toString().replaceAll(",", ""), quoteCurrency);
        } else {
            unitPrice = JsonUtils.parseNumber(binding.priceInputHorizontal.getText().toString().replaceAll(",", ""), quoteCurrency);
        }
        double amount;

        if (layoutMode.equalsIgnoreCase("vertical")) {
            amount = JsonUtils.parseNumber(binding.amountInput.getText().toString().replaceAll(",", ""), baseCurrency);
        } else {
            amount = JsonUtils.parseNumber(binding.amountInputHorizontal.getText().toString().replaceAll(",", ""), baseCurrency);
        }
        // total is read only for the minimum-order check further down.
        double total;
        if (layoutMode.equalsIgnoreCase("vertical")) {
            total = JsonUtils.parseNumber(binding.totalInput.getText().toString().replaceAll(",", ""), quoteCurrency);
        } else {
            total = JsonUtils.parseNumber(binding.totalInputHorizontal.getText().toString().replaceAll(",", ""), quoteCurrency);

        }
        // Zero checks in order: amount for any type; price for 0, 2 and 4; stop price for 2, 3 and
        // 4; unit price for OCO. All report the same string.
        if (amount == 0) {
            App.getInstance().vibrate(40);
            showSnackbar(getString(R.string.amount_zero), SnackbarType.FAILED);
            return;
        }
        if (price == 0 && (selectedOrderType == 0 || selectedOrderType == 2 || selectedOrderType == 4)) {
            App.getInstance().vibrate(40);
            showSnackbar(getString(R.string.amount_zero), SnackbarType.FAILED);
            return;
        }

        if (triggerPrice == 0 && (selectedOrderType == 2 || selectedOrderType == 3 || selectedOrderType == 4)) {
            App.getInstance().vibrate(40);
            showSnackbar(getString(R.string.amount_zero), SnackbarType.FAILED);
            return;
        }

        if (unitPrice == 0 && (selectedOrderType == 4)) {
            App.getInstance().vibrate(40);
            showSnackbar(getString(R.string.amount_zero), SnackbarType.FAILED);
            return;
        }

        // Market and stop-market ignore the typed price and use the average fill from the opposite
        // book. Example with asks 100×1, 101×2, 102×5, amount 2 costs 201, so price becomes 100.5.
        // A zero here means too little listed depth.
        if (selectedOrderType == 1 || selectedOrderType == 3) {
            price = calcAveragePrice(amount);
        }
        // Reached with zero only through the market path above, since limit types with a zero
        // price were already stopped; it is reported as insufficient balance.
        if (price == 0) {
            App.getInstance().vibrate(40);
            showSnackbar(getString(R.string.insufficient_balance_available), SnackbarType.FAILED);
            return;
        }
        // Despite the name this is amount × price in the pair's quote currency: 0.5 × 100 = 50
        // quote units. A buy is rejected when it exceeds the quote wallet's active balance.
        double totalTradeWorthBasedOnUsdt = amount * price;
        // A null wallet rejects the order for either side: a missing quote wallet stops sells too,
        // and a missing base wallet stops buys. The active layout's balance labels turn red and
        // the low-balance sheet opens.
        if (quoteWallet != null) {
            if (side.equals(Order.SIDES.buy) && totalTradeWorthBasedOnUsdt > quoteWallet.getActiveBalance()) {
                App.getInstance().vibrate(40);
                if (layoutMode.equalsIgnoreCase("vertical")) {
                    tintThreeTexts(binding.quoteBalanceLabel, binding.quoteBalanceValue, binding.quoteBalanceCurrency, R.color.new_red);
                }
                if (layoutMode.equalsIgnoreCase("horizontal")) {
                    tintThreeTexts(binding.quoteBalanceLabelHorizontal, binding.quoteBalanceValueHorizontal, binding.quoteBalanceCurrencyHorizontal, R.color.new_red);
                }
                showLowBalanceSheet();
                return;
            }
        } else {
            App.getInstance().vibrate(40);
            if (layoutMode.equalsIgnoreCase("vertical")) {
                tintThreeTexts(binding.quoteBalanceLabel, binding.quoteBalanceValue, binding.quoteBalanceCurrency, R.color.new_red);
            }
            if (layoutMode.equalsIgnoreCase("horizontal")) {
                tintThreeTexts(binding.quoteBalanceLabelHorizontal, binding.quoteBalanceValueHorizontal, binding.quoteBalanceCurrencyHorizontal, R.color.new_red);
            }
            showLowBalanceSheet();
            return;
        }

        if (baseWallet != null) {
            // A sell is rejected when the amount exceeds the base wallet's active balance.
            if (side.equals(Order.SIDES.sell) && amount > baseWallet.getActiveBalance()) {
                App.getInstance().vibrate(40);
                if (layoutMode.equalsIgnoreCase("vertical")) {
                    tintThreeTexts(binding.baseBalanceLabel, binding.baseBalanceValue, binding.baseBalanceCurrency, R.color.new_red);
                }
                if (layoutMode.equalsIgnoreCase("horizontal")) {
                    tintThreeTexts(binding.baseBalanceLabelHorizontal, binding.baseBalanceValueHorizontal, binding.baseBalanceCurrencyHorizontal, R.color.new_red);
                }
                showLowBalanceSheet();
                return;
            }
        } else {
            App.getInstance().vibrate(40);
            if (layoutMode.equalsIgnoreCase("vertical")) {
                tintThreeTexts(binding.baseBalanceLabel, binding.baseBalanceValue, binding.baseBalanceCurrency, R.color.new_red);
            }
            if (layoutMode.equalsIgnoreCase("horizontal")) {
                tintThreeTexts(binding.baseBalanceLabelHorizontal, binding.baseBalanceValueHorizontal, binding.baseBalanceCurrencyHorizontal, R.color.new_red);
            }
            showLowBalanceSheet();
            return;
        }

        // Catches a typed total that meets the minimum while amount × price falls short. Example
        // with a minimum of 10: total field 10, amount 0.0999 and price 100 give 9.99, so the
        // dialog offers to add one amount step. "rls" and "irt" quotes use the toman minimum,
        // others the USDT minimum.
        if (!quoteCurrency.equalsIgnoreCase("RLS") && !quoteCurrency.equalsIgnoreCase("IRT")) {

            if (total >= Double.parseDouble(session.getMinUsdtOrder())
                    && totalTradeWorthBasedOnUsdt < Double.parseDouble(session.getMinUsdtOrder())) {
                showAlertPriceDialog(amount, session.getMinUsdtOrder());
                return;
            }
        } else {
            if (total >= Double.parseDouble(session.getMinTomanOrder())
                    && totalTradeWorthBasedOnUsdt < Double.parseDouble(session.getMinTomanOrder())) {
                showAlertPriceDialog(amount, session.getMinTomanOrder());
                return;
            }
        }

        // The fee string comes from the profile options matching the quote; confirmOrder parses it
        // as a double.
        String feeUsdt;
        if (!quoteCurrency.equalsIgnoreCase("RLS") && !quoteCurrency.equalsIgnoreCase("IRT")) {
            feeUsdt = session.getProfile().getOptions().getFeeUsdt();
        } else {
            feeUsdt = session.getProfile().getOptions().getFee();
        }

        // Effectively final copies for the callbacks below.
        String finalSide = side;
        double finalPrice = price;
        double finalAmount = amount;
        double finalTriggerPrice = triggerPrice;
        double finalUnitPrice = unitPrice;
        String finalFeeUsdt = feeUsdt;
        // A visible warning, which updatePriceDifference shows at 3% or more, inserts the notice
        // sheet; confirming proceeds to confirmOrder and cancelling drops the order.
        if (layoutMode.equalsIgnoreCase("vertical")) {
            if (binding.priceDifferenceWarning.getVisibility() == View.VISIBLE) {
                PriceDifferenceNoticeSheetFragment priceDifferenceNoticeSheetFragment = new PriceDifferenceNoticeSheetFragment(priceDiffPercent, price, bestPrice, new ActionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        confirmOrder(finalSide, finalAmount, finalPrice, finalFeeUsdt, finalTriggerPrice, finalUnitPrice);
                    }
                });
                priceDifferenceNoticeSheetFragment.show(getFragmentManager(), priceDifferenceNoticeSheetFragment.getTag());
            } else {
                confirmOrder(finalSide, finalAmount, finalPrice, finalFeeUsdt, finalTriggerPrice, finalUnitPrice);
            }
        } else {
            if (binding.priceDifferenceWarningHorizontal.getVisibility() == View.VISIBLE) {
                PriceDifferenceNoticeSheetFragment priceDifferenceNoticeSheetFragment = new PriceDifferenceNoticeSheetFragment(priceDiffPercent, price, bestPrice, new ActionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        confirmOrder(finalSide, finalAmount, finalPrice, finalFeeUsdt, finalTriggerPrice, finalUnitPrice);

                    }
                });
                priceDifferenceNoticeSheetFragment.show(getFragmentManager(), priceDifferenceNoticeSheetFragment.getTag());
            } else {
                confirmOrder(finalSide, finalAmount, finalPrice, finalFeeUsdt, finalTriggerPrice, finalUnitPrice);
            }
        }
    }

    // Amount that can be filled for the given total by walking the opposite order book
    private double calcAmountFromTotal(double total) {
        if (total == 0d) {
            return 0;
        }
        double sumTotal = 0, sumAmount = 0;
        int i = 0;
        // The opposite book is walked: asks for a buy, bids for a sell, so side must already be
        // set.
        List<Order> orders = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders();
        while (sumTotal < total && i < orders.size()) {
            // Any row without an amount ends the walk with 0.
            if (orders.get(i).getAmount() == null) return 0d;
            sumTotal += (orders.get(i).getAmount() * orders.get(i).getPrice());
            sumAmount += orders.get(i).getAmount();
            i++;
        }
        // The last level used is usually only partly needed, so the overshoot is handed back at
        // that level's price. Example with asks 100×1, 101×2, 102×5 and total 250: the walk stops
        // with sumTotal 302 and sumAmount 3, and 3 − 52/101 ≈ 2.485 is the result.
        // If the walk used the last listed level (or the book side is empty), 0 is returned, even
        // when that level covered the total exactly. Callers take 0 to mean the listed depth can't
        // fill the total.
        if (i >= orders.size()) return 0d;
        double result = sumAmount - (sumTotal - total) / (orders.get(i - 1).getPrice());
        return result;
    }

    /**
     * Empty text and a lone "." count as 0 without reaching the parser; dst is handed on to
     * JsonUtils.parseNumber.
     */
    private double parseAmountText(String s, String dst) {
        String parseStr = s.replaceAll(",", "");
        if (parseStr.isEmpty() || parseStr.equals(".")) {
            return 0.0;
        } else {
            return JsonUtils.parseNumber(parseStr, dst);
        }
    }

    private void confirmStopRisk() {
        // Sets the stop-risk flag (the one isStopLossRisks reads) as the notice is shown. The
        // sheet's confirm opens AceptStopRiskActivity.
        session.setStopLossRisks();
        ConfirmSheetFragment confirmSheetFragment = ConfirmSheetFragment.newInstance(getString(R.string.stop_risk), getString(R.string.stop_risk_des));
        confirmSheetFragment.setConfirmCallback(
                () -> {
                    startActivity(new Intent(requireActivity(), AceptStopRiskActivity.class));
                });
        confirmSheetFragment.show(getParentFragmentManager(), null);
    }

    /**
     * The title uses formatSymbol on the uppercased base, and the names come through
     * JsonUtils.translate. Icons are loaded by Glide from the lowercased symbol and cached on
     * disk. The change badge first shows the passed value; loadMarketStats may then replace it
     * with the stat's day change.
     */
    private void updateMarketHeader(String base, String quote, float dayChange) {
        binding.marketTitle.setText(String.format("%s / %s", NumberFormatter.formatSymbol(base.toUpperCase()), quote.toUpperCase()));

        binding.baseCurrencyName.setText(JsonUtils.translate(requireActivity(), base.toLowerCase()));
        binding.quoteCurrencyName.setText(String.format("/ %s", JsonUtils.translate(requireActivity(), quote.toLowerCase())));

        Glide.with(requireActivity())
                .load("https://cdn.exchange.example/crypto/" + base.toLowerCase() + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.baseIcon);
        Glide.with(requireActivity())
                .load("https://cdn.exchange.example/crypto/" + quote.toLowerCase() + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.quoteIcon);
        updateChangeIndicator(dayChange);
        loadMarketStats(base, quote);

    }

    /**
     * Each emission is split into the two books; setPairsInput then gives the view model the
     * current pair.
     */
    private void observeOrderBook() {
        tradeViewModel.getOrdersData().observe(
                getViewLifecycleOwner(),
                orderBooks -> splitOrderBook(orderBooks)
        );
        tradeViewModel.setPairsInput(Arrays.asList(baseCurrency, quoteCurrency));
    }

    /**
     * Clears only the active layout's five inputs and its price-difference views, and restores
     * normal balance colours after a red low-balance tint. Percent buttons of both layouts are
     * reset. Each setText fires that field's watcher.
     */
    private void clearInputFields() {
        if (layoutMode.equalsIgnoreCase("vertical")) {
            binding.stopPriceInput.setText("");
            binding.priceInput.setText("");
            binding.amountInput.setText("");
            binding.totalInput.setText("");
            binding.ocoPriceInput.setText("");
            binding.priceDifferenceText.setVisibility(View.GONE);
            binding.priceDifferenceWarning.setVisibility(View.GONE);
            tintThreeTexts(binding.quoteBalanceLabel, binding.quoteBalanceValue, binding.quoteBalanceCurrency, R.color.colorWhite);
            tintThreeTexts(binding.baseBalanceLabel, binding.baseBalanceValue, binding.baseBalanceCurrency, R.color.colorWhite);
        }
        if (layoutMode.equalsIgnoreCase("horizontal")) {
            binding.stopPriceInputHorizontal.setText("");
            binding.priceInputHorizontal.setText("");
            binding.amountInputHorizontal.setText("");
            binding.totalInputHorizontal.setText("");
            binding.ocoPriceInputHorizontal.setText("");
            binding.priceDifferenceTextHorizontal.setVisibility(View.GONE);
            binding.priceDifferenceWarningHorizontal.setVisibility(View.GONE);
            tintThreeTexts(binding.quoteBalanceLabelHorizontal, binding.quoteBalanceValueHorizontal, binding.quoteBalanceCurrencyHorizontal, R.color.colorWhite);
            tintThreeTexts(binding.baseBalanceLabelHorizontal, binding.baseBalanceValueHorizontal, binding.baseBalanceCurrencyHorizontal, R.color.colorWhite);
        }
        resetPercentButtons();
    }

    // Average fill price for the given amount by walking the opposite order book
    private double calcAveragePrice(double amount) {
        if (amount == 0d) {
            return 0;
        }
        double sumTotal = 0, sumAmount = 0;
        int i = 0;
        // As in calcAmountFromTotal, the opposite book is walked and side must be set.
        List<Order> orders = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders();
        while (sumAmount < amount && i < orders.size()) {
            if (orders.get(i).getAmount() == null) return 0d;
            sumTotal += (orders.get(i).getAmount() * orders.get(i).getPrice());
            sumAmount += orders.get(i).getAmount();
            i++;
        }
        // Takes off the unused part of the last level at that level's price, which leaves the
        // quote cost of exactly amount. Example with asks 100×1, 101×2, 102×5 and amount 2:
        // sumTotal 302 and sumAmount 3 give 302 − 1×101 = 201, and 201 / 2 = 100.5 is returned.
        // Using the last listed level (or an empty book side) returns 0. placeOrder reads that 0 as
        // too little depth and stops with the insufficient-balance message, and the total fields
        // show 0.
        if (i >= orders.size()) return 0d;
        double result = sumTotal - (sumAmount - amount) * (orders.get(i - 1).getPrice());
        return result / amount;
    }

    /**
     * A null emission is ignored; otherwise the adapter gets the list, and the count and empty
     * state follow its size.
     */
    private void observeOpenOrders() {
        openOrdersViewModel.getOpenOrdersData().observe(
                getViewLifecycleOwner(),
                orders -> {
                    if (orders != null) {
                        openOrdersAdapter.setOrders(orders);
                        refreshOpenOrdersState();
                        updateOpenOrdersCount(orders.size());
                    }
                }
        );
    }

    /**
     * Empties both lists in place, then refills them with placeholders so that row 0 exists for
     * the code that reads getOrders().get(0) before fresh data arrives.
     */
    private void clearOrderBooks() {
        buyBookAdapter.getOrders().clear();
        sellBookAdapter.getOrders().clear();
        fillOrderBookPlaceholders();
        buyBookAdapter.notifyDataSetChanged();
        sellBookAdapter.notifyDataSetChanged();
    }

    /**
     * Adds 11 rows per side; each row is one new Order shared by both lists.
     */
    private void fillOrderBookPlaceholders() {
        for (int i = 0; i < 11; i++) {
            Order order = new Order();
            buyBookAdapter.getOrders().add(order);
            sellBookAdapter.getOrders().add(order);
        }
    }

    /**
     * Shows the vertical fields the selected type needs and recomputes the total. Limit types show
     * the price row, plus the stop price for 2 and 4 and the OCO row for 4; the total is amount ×
     * price, or 0 when only the amount is filled. Market types hide the price row and take the
     * total from calcAveragePrice.
     */
    private void updateTotalVertical() {
        String text = binding.amountInput.getText().toString().replaceAll(",", "");
        if (selectedOrderType == 0 || selectedOrderType == 2 || selectedOrderType == 4) {
            if (selectedOrderType == 0) {
                binding.stopPriceLayout.setVisibility(View.GONE);
                setStopFieldsVisible(false);
            } else {
                binding.stopPriceLayout.setVisibility(View.VISIBLE);
                setStopFieldsVisible(selectedOrderType == 4);
            }
            binding.marketPriceLayout.setVisibility(View.GONE);
            binding.priceMinusButton.setVisibility(View.VISIBLE);
            binding.priceInput.setVisibility(View.VISIBLE);
            binding.priceLabel.setVisibility(View.VISIBLE);
            binding.priceCurrencyLabel.setVisibility(View.VISIBLE);
            binding.pricePlusButton.setVisibility(View.VISIBLE);
            binding.marketTotalLayout.setVisibility(View.GONE);
            String price = Objects.requireNonNull(binding.priceInput.getText()).toString().replaceAll(",", "");
            if (!text.isEmpty() && !text.equals(".")) {
                if (!price.isEmpty() && !price.equals(".")) {
                    binding.totalInput.setValue(JsonUtils.parseNumber(text, baseCurrency) * JsonUtils.parseNumber(price, quoteCurrency));
                } else {
                    binding.totalInput.setValue(0);
                }
            }
            // Example: a best row price of 1,000,000 on an "rls" pair becomes 100,000 before the
            // comparison.
            if (!price.isEmpty() && !price.equals(".")) {
                bestPrice = side.equals(Order.SIDES.buy) ? sellBookAdapter.getOrders().get(0).getPrice() : buyBookAdapter.getOrders().get(0).getPrice();
                if (quoteCurrency.equals("rls")) {
                    bestPrice /= 10;
                }
                updatePriceDifference(Double.parseDouble(JsonUtils.normalizeDigits(price)), bestPrice);
            }
        } else if (selectedOrderType == 1 || selectedOrderType == 3) {
            setStopFieldsVisible(false);
            if (selectedOrderType == 1) {
                binding.stopPriceLayout.setVisibility(View.GONE);
            } else {
                binding.stopPriceLayout.setVisibility(View.VISIBLE);
            }
            binding.marketPriceLayout.setVisibility(View.VISIBLE);
            binding.priceMinusButton.setVisibility(View.GONE);
            binding.priceLabel.setVisibility(View.GONE);
            binding.priceInput.setVisibility(View.GONE);
            binding.priceCurrencyLabel.setVisibility(View.GONE);
            binding.pricePlusButton.setVisibility(View.GONE);
            binding.priceDifferenceText.setVisibility(View.GONE);
            binding.priceDifferenceWarning.setVisibility(View.GONE);
            binding.marketTotalLayout.setVisibility(View.VISIBLE);
            if (!text.isEmpty() && !text.equals(".")) {
                binding.totalInput.setValue(JsonUtils.parseNumber(text, baseCurrency) * calcAveragePrice(JsonUtils.parseNumber(text, baseCurrency)));
            }
        }
    }

    /**
     * With confirmation on, the sheet shows the values placeOrder computed, while its confirm
     * calls submitOrder, which reads the fields again; cancel does nothing. With confirmation off
     * the order is sent straight away.
     */
    private void confirmOrder(String finalSide, double finalAmount, double finalPrice, String finalFeeUsdt, double finalTriggerPrice, double finalUnitPrice) {

        if (session.isOrderConfirmationEnabled()) {
            ConfirmOrderSheetFragment confirmOrderSheetFragment = new ConfirmOrderSheetFragment(
                    new ActionCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            submitOrder(finalSide);
                        }
                    },
                    finalSide,
                    selectedOrderType,
                    baseCurrency,
                    quoteCurrency,
                    finalAmount,
                    finalPrice,
                    Double.parseDouble(finalFeeUsdt),
                    finalTriggerPrice,
                    finalUnitPrice);
            // Nothing is shown or sent when getFragmentManager() returns null.
            if (getFragmentManager() == null) {
                return;
            }
            confirmOrderSheetFragment.show(getFragmentManager(), confirmOrderSheetFragment.getTag());
        } else {
            submitOrder(finalSide);
        }
    }


    /**
     * An empty emission is ignored, so the previous rows or placeholders stay. Rows whose
     * lowercased side equals buy go to the buy book; every other row goes to the sell book.
     */
    private void splitOrderBook(List<Order> orders) {
        if (orders.isEmpty()) {
            return;
        }
        List<Order> buyOrders = new ArrayList<>();
        List<Order> sellOrders = new ArrayList<>();
        for (Order order : orders) {
            if (order.getSide().toLowerCase().equals(Order.SIDES.buy)) {
                buyOrders.add(order);
            } else {
                sellOrders.add(order);
            }
        }
        buyBookAdapter.setOrders(buyOrders);
        sellBookAdapter.setOrders(sellOrders);
    }

    /**
     * Horizontal twin of updateTotalVertical; it reads and writes only the horizontal views but
     * shares bestPrice and priceDiffPercent with the vertical one.
     */
    private void updateTotalHorizontal() {
        String text = binding.amountInputHorizontal.getText().toString().replaceAll(",", "");
        if (selectedOrderType == 0 || selectedOrderType == 2 || selectedOrderType == 4) {
            if (selectedOrderType == 0) {
                binding.stopPriceLayoutHorizontal.setVisibility(View.GONE);
                setHorizontalStopFieldsVisible(false);
            } else {
                binding.stopPriceLayoutHorizontal.setVisibility(View.VISIBLE);
                setHorizontalStopFieldsVisible(selectedOrderType == 4);
            }
            binding.marketPriceLayoutHorizontal.setVisibility(View.GONE);
            binding.priceMinusButtonHorizontal.setVisibility(View.VISIBLE);
            binding.priceInputHorizontal.setVisibility(View.VISIBLE);
            binding.pricePlusButtonHorizontal.setVisibility(View.VISIBLE);
            binding.priceLabelHorizontal.setVisibility(View.VISIBLE);
            binding.priceCurrencyLabelHorizontal.setVisibility(View.VISIBLE);
            binding.marketTotalLayoutHorizontal.setVisibility(View.GONE);
            String price = Objects.requireNonNull(binding.priceInputHorizontal.getText()).toString().replaceAll(",", "");
            if (!text.isEmpty() && !text.equals(".")) {
                if (!price.isEmpty() && !price.equals(".")) {
                    binding.totalInputHorizontal.setValue(JsonUtils.parseNumber(text, baseCurrency) * JsonUtils.parseNumber(price, quoteCurrency));
                } else {
                    binding.totalInputHorizontal.setValue(0);
                }
            }
            if (!price.isEmpty() && !price.equals(".")) {
                bestPrice = side.equals(Order.SIDES.buy) ? sellBookAdapter.getOrders().get(0).getPrice() : buyBookAdapter.getOrders().get(0).getPrice();
                if (quoteCurrency.equals("rls")) {
                    bestPrice /= 10;
                }
                updatePriceDifference(Double.parseDouble(JsonUtils.normalizeDigits(price)), bestPrice);
            }
        } else if (selectedOrderType == 1 || selectedOrderType == 3) {
            setHorizontalStopFieldsVisible(false);
            if (selectedOrderType == 1) {
                binding.stopPriceLayoutHorizontal.setVisibility(View.GONE);
            } else {
                binding.stopPriceLayoutHorizontal.setVisibility(View.VISIBLE);
            }
            binding.marketPriceLayoutHorizontal.setVisibility(View.VISIBLE);
            binding.priceMinusButtonHorizontal.setVisibility(View.GONE);
            binding.priceLabelHorizontal.setVisibility(View.GONE);
            binding.priceInputHorizontal.setVisibility(View.GONE);
            binding.priceInputHorizontal.setVisibility(View.GONE);
            binding.pricePlusButtonHorizontal.setVisibility(View.GONE);
            binding.priceCurrencyLabelHorizontal.setVisibility(View.GONE);
            binding.priceDifferenceTextHorizontal.setVisibility(View.GONE);
            binding.priceDifferenceWarningHorizontal.setVisibility(View.GONE);
            binding.marketTotalLayoutHorizontal.setVisibility(View.VISIBLE);
            if (!text.isEmpty() && !text.equals(".")) {
                binding.totalInputHorizontal.setValue(JsonUtils.parseNumber(text, baseCurrency) * calcAveragePrice(JsonUtils.parseNumber(text, baseCurrency)));
            }
        }
    }

    private void resetPercentButtons() {
        binding.percent10Button.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent20Button.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent50Button.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent100Button.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent10ButtonHorizontal.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent20ButtonHorizontal.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent50ButtonHorizontal.setBackgroundResource(R.drawable.dashed_border_gray_4);
        binding.percent100ButtonHorizontal.setBackgroundResource(R.drawable.dashed_border_gray_4);
    }

    /**
     * A wallet updates the balance text only when its currency matches the current pair ignoring
     * case, so a wallet from an earlier pair isn't shown. Logged out or no wallet sets the stored
     * balance to 0.0 but leaves the shown text. Currency labels are rewritten on every call.
     */
    private void updateBalances() {
        if (quoteWallet != null && session.isLoggedIn()) {
            if (quoteWallet.getCurrency().equalsIgnoreCase(quoteCurrency)) {
                quoteBalance = quoteWallet.getActiveBalance();
                binding.quoteBalanceValue.setText(NumberFormatter.format(
                        quoteBalance.doubleValue(),
                        CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                        ValueType.AMOUNT,
                        ViewUtilsKt.isRial(quoteCurrency)));
                binding.quoteBalanceValueHorizontal.setText(NumberFormatter.format(
                        quoteBalance.doubleValue(),
                        CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                        ValueType.AMOUNT,
                        ViewUtilsKt.isRial(quoteCurrency)));
            }
        } else {
            quoteBalance = 0.0;
        }
        binding.quoteBalanceCurrency.setText(JsonUtils.translate(requireActivity(),
                quoteCurrency.toLowerCase()));
        binding.baseBalanceCurrency.setText(JsonUtils.translate(requireActivity(),
                baseCurrency.toLowerCase()));

        binding.quoteBalanceCurrencyHorizontal.setText(JsonUtils.translate(requireActivity(), quoteCurrency.toLowerCase()));
        binding.baseBalanceCurrencyHorizontal.setText(JsonUtils.translate(requireActivity(), baseCurrency.toLowerCase()));

        if (baseWallet != null && session.isLoggedIn()) {
            if (baseWallet.getCurrency().equalsIgnoreCase(baseCurrency)) {
                baseBalance = baseWallet.getActiveBalance();
                binding.baseBalanceValue.setText(NumberFormatter.format(
                        baseBalance.doubleValue(),
                        CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(baseCurrency),
                        ValueType.AMOUNT,
                        ViewUtilsKt.isRial(baseCurrency)));
                binding.baseBalanceValueHorizontal.setText(NumberFormatter.format(
                        baseBalance.doubleValue(),
                        CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(baseCurrency),
                        ValueType.AMOUNT,
                        ViewUtilsKt.isRial(baseCurrency)));
            }
        } else {
            baseBalance = 0.0;
        }
    }

    private void selectBuyTab() {
        setTabTextColors(binding.firstTab, binding.secondTab, R.color.colorPrimary3);
        binding.firstTabContent.setVisibility(View.VISIBLE);
        binding.secondTabContent.setVisibility(View.GONE);
    }

    /**
     * The deposit button appears only for the "emptyList" status; its listener opens the rial
     * deposit sheet.
     */
    private void showEmptyState(String message, String status) {
        binding.walletsList.setVisibility(View.GONE);
        binding.emptyWalletsLayout.setVisibility(View.VISIBLE);
        binding.emptyWalletsText.setText(message);
        binding.depositButton.setVisibility(status.equalsIgnoreCase("emptyList") ? View.VISIBLE : View.GONE);
        binding.depositButton.setOnClickListener(
                v -> {
                    RialDepositTypeSheet rialDepositTypeSheet = new RialDepositTypeSheet();
                    rialDepositTypeSheet.show(getParentFragmentManager(), null);
                }
        );
    }

    /**
     * Labels put the translated base currency after the buy or sell word; the sell buttons also
     * get the sell progress drawable.
     */
    private void updateTradeButtonLabels(String baseCurrency) {
        // Buy buttons
        binding.buyButtonContent.label.setText(String.format("%s %s", getString(R.string.buy), JsonUtils.translate(requireActivity(), baseCurrency.toLowerCase())));
        binding.buyButtonContentHorizontal.label.setText(String.format("%s %s", getString(R.string.buy), JsonUtils.translate(requireActivity(), baseCurrency.toLowerCase())));

        // Sell buttons
        binding.sellButtonContent.progressBar.setProgressDrawable(binding.sellButtonContent.progressBar.getContext().getResources().getDrawable(R.drawable.custom_progressbar_sell));
        binding.sellButtonContent.label
                .setText(String.format("%s %s",
                        binding.sellButtonContent.label.getContext().getString(R.string.sell),
                        JsonUtils.translate(requireActivity(), baseCurrency.toLowerCase())));

        binding.sellButtonContentHorizontal.progressBar.setProgressDrawable(binding.sellButtonContentHorizontal.progressBar.getContext().getResources().getDrawable(R.drawable.custom_progressbar_sell));
        binding.sellButtonContentHorizontal.label.setText(String.format("%s %s", binding.sellButtonContentHorizontal.label.getContext().getString(R.string.sell), JsonUtils.translate(requireActivity(), baseCurrency.toLowerCase())));
    }

    private void selectSellTab() {
        setTabTextColors(binding.secondTab, binding.firstTab, R.color.colorPrimary3);
        binding.firstTabContent.setVisibility(View.GONE);
        binding.secondTabContent.setVisibility(View.VISIBLE);
    }

    private void highlightBuyTab() {
        if (layoutMode.equalsIgnoreCase("vertical")) {
            binding.buyArrow.setColorFilter(Color.TRANSPARENT);
            binding.sellArrow.setColorFilter(ViewUtilsKt.getThemeColor(binding.sellArrow.getContext(), R.attr.deadText));
            binding.buyIndicator.setVisibility(View.VISIBLE);
            binding.sellIndicator.setVisibility(View.GONE);
        } else if (layoutMode.equalsIgnoreCase("horizontal")) {
            binding.buyArrowHorizontal.setColorFilter(Color.TRANSPARENT);
            binding.sellArrowHorizontal.setColorFilter(ViewUtilsKt.getThemeColor(binding.sellArrowHorizontal.getContext(), R.attr.deadText));
            binding.buyIndicatorHorizontal.setVisibility(View.VISIBLE);
            binding.sellIndicatorHorizontal.setVisibility(View.GONE);
        }
    }


    /**
     * Buckets an order's quote value for analytics, with inclusive upper bounds. For "rls" the
     * price is divided by 10 and labelled in IRT: amount 0.01 at 50,000,000,000 gives 0.01 ×
     * 5,000,000,000 = 50,000,000, so "25M-50M IRT". For "usdt", 0.5 × 100 = 50 gives "20-50 USDT".
     * Zero or negative values return "undifned"; other quotes return "undefined".
     */
    public static String getOrderSizeRange(Double orderAmount, Double orderPrice, String dstCurrency) {
        if (dstCurrency.equalsIgnoreCase("rls")) {
            double orderSizeUsdtEq = (orderAmount * (orderPrice / 10));
            if (orderSizeUsdtEq > 0 && orderSizeUsdtEq <= 500000) {
                return "300K-500K IRT";
            } else if (orderSizeUsdtEq > 500000 && orderSizeUsdtEq <= 1000000) {
                return "500K-1M IRT";
            } else if (orderSizeUsdtEq > 1000000 && orderSizeUsdtEq <= 5000000) {
                return "1M-5M IRT";
            } else if (orderSizeUsdtEq > 5000000 && orderSizeUsdtEq <= 10000000) {
                return "5M-10M IRT";
            } else if (orderSizeUsdtEq > 10000000 && orderSizeUsdtEq <= 25000000) {
                return "10M-25M IRT";
            } else if (orderSizeUsdtEq > 25000000 && orderSizeUsdtEq <= 50000000) {
                return "25M-50M IRT";
            } else if (orderSizeUsdtEq > 50000000 && orderSizeUsdtEq <= 100000000) {
                return "50M-100M IRT";
            } else if (orderSizeUsdtEq > 100000000 && orderSizeUsdtEq <= 200000000) {
                return "100M-200M IRT";
            } else if (orderSizeUsdtEq > 200000000 && orderSizeUsdtEq <= 500000000) {
                return "200M-500M IRT";
            } else if (orderSizeUsdtEq > 500000000) {
                return "+500M IRT";
            }
            return "undifned";
        } else if (dstCurrency.equalsIgnoreCase("usdt")) {
            double orderSizeUsdtEq = orderAmount * orderPrice;
            if (orderSizeUsdtEq > 0 && orderSizeUsdtEq <= 15) {
                return "11-15 USDT";
            } else if (orderSizeUsdtEq > 15 && orderSizeUsdtEq <= 20) {
                return "15-20 USDT";
            } else if (orderSizeUsdtEq > 20 && orderSizeUsdtEq <= 50) {
                return "20-50 USDT";
            } else if (orderSizeUsdtEq > 50 && orderSizeUsdtEq <= 100) {
                return "50-100 USDT";
            } else if (orderSizeUsdtEq > 100 && orderSizeUsdtEq <= 200) {
                return "100-200 USDT";
            } else if (orderSizeUsdtEq > 200 && orderSizeUsdtEq <= 500) {
                return "200-500 USDT";
            } else if (orderSizeUsdtEq > 500 && orderSizeUsdtEq <= 1000) {
                return "500-1000 USDT";
            } else if (orderSizeUsdtEq > 1000 && orderSizeUsdtEq <= 2000) {
                return "1000-2000 USDT";
            } else if (orderSizeUsdtEq > 2000 && orderSizeUsdtEq <= 5000) {
                return "2000-5000 USDT";
            } else if (orderSizeUsdtEq > 5000 && orderSizeUsdtEq <= 10000) {
                return "5000-10000 USDT";
            } else if (orderSizeUsdtEq > 10000) {
                return "+10000";
            }
            return "undifned";
        }
        return "undefined";
    }

    /**
     * Emissions look like "BASE / QUOTE / change"; an empty string is skipped, and otherwise base
     * and quote are lowercased and the change parsed as a float before selectMarket.
     */
    private void observeSelectedMarket() {
        favoritesViewModel.getSearchQuery().observe(getViewLifecycleOwner(), market -> {
            if (!market.isEmpty()) {
                String[] str = market.split(" / ");
                selectMarket(str[0].toLowerCase(), str[1].toLowerCase(), Float.parseFloat(str[2]));
            }
        });
    }

    /**
     * Re-targets the screen to a pair: field precisions, titles, wallets, books and prices. The
     * books are cleared before new data is requested, and the wallet and price requests come last,
     * once fields and labels match the new pair.
     */
    private void selectMarket(String base, String quote, float change) {
        firstPriceLoad = true;
        binding.lastPriceText.setText("");
        baseCurrency = base;
        if (quote.equals("irt")) {
            quoteCurrency = "rls";
        } else {
            quoteCurrency = quote;
        }
        // A "shib" base shows the risk dialog until acceptance is stored.
        if (base.equals("shib")) {
            if (!session.isRiskAccepted()) {
                showTestnetWarning();
            }
        }
        // The analysis button is hidden for "pmn" and "dai" bases and below Android N.
        if (base.equalsIgnoreCase("pmn") || base.equalsIgnoreCase("dai")) {
            binding.analysisButton.setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                binding.analysisButton.setVisibility(View.GONE);
            } else {
                binding.analysisButton.setVisibility(View.VISIBLE);
            }
        }

        // Price, stop, OCO and total inputs use the pair's price precision; amount inputs use its
        // amount precision. The tables are keyed with "irt" for an "rls" quote.
        binding.priceInput.setCurrency(baseCurrency + quoteCurrency);
        binding.stopPriceInput.setCurrency(baseCurrency + quoteCurrency);
        binding.ocoPriceInput.setCurrency(baseCurrency + quoteCurrency);
        binding.priceInput.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.stopPriceInput.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.ocoPriceInput.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.priceInputHorizontal.setCurrency(baseCurrency + quoteCurrency);
        binding.stopPriceInputHorizontal.setCurrency(baseCurrency + quoteCurrency);
        binding.ocoPriceInputHorizontal.setCurrency(baseCurrency + quoteCurrency);
        binding.priceInputHorizontal.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.stopPriceInputHorizontal.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.ocoPriceInputHorizontal.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.amountInput.setCurrency(baseCurrency);
        binding.amountInput.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getAmountPrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.AMOUNT, false));
        binding.amountInputHorizontal.setCurrency(baseCurrency);
        binding.amountInputHorizontal.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getAmountPrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.AMOUNT, false));
        binding.totalInput.setCurrency(baseCurrency + quoteCurrency);
        binding.totalInput.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        binding.totalInputHorizontal.setCurrency(baseCurrency + quoteCurrency);
        binding.totalInputHorizontal.setNumberPrecious(NumberFormatter.getDecimalPlaces(CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + (quoteCurrency.equals("rls") ? "irt" : quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
        clearOrderBooks();
        // From here quote is only a display value, mapped to "irt" for titles and hints.
        if (quote.equals("rls")) {
            quote = "irt";
        }
        clearInputFields();
        updateMarketHeader(base, quote, change);
        updateTradeButtonLabels(base);
        binding.amountTitle.setText(R.string.amount);
        binding.amountTitle.append("(");
        binding.amountTitle.append(base.toUpperCase());
        binding.amountTitle.append(")");
        binding.amountTitleHorizontal.setText(R.string.amount);
        binding.amountTitleHorizontal.append("(");
        binding.amountTitleHorizontal.append(base.toUpperCase());
        binding.amountTitleHorizontal.append(")");
        binding.amountTitleAlt.setText(R.string.amount);
        binding.amountTitleAlt.append("(");
        binding.amountTitleAlt.append(base.toUpperCase());
        binding.amountTitleAlt.append(")");
        binding.priceTitle.setText(R.string.price);
        binding.priceTitle.append("(");
        binding.priceTitle.append(quote.toUpperCase());
        binding.priceTitle.append(")");
        binding.priceTitleHorizontal.setText(R.string.price);
        binding.priceTitleHorizontal.append("(");
        binding.priceTitleHorizontal.append(quote.toUpperCase());
        binding.priceTitleHorizontal.append(")");
        binding.priceTitleAlt.setText(R.string.price);
        binding.priceTitleAlt.append("(");
        binding.priceTitleAlt.append(quote.toUpperCase());
        binding.priceTitleAlt.append(")");
        binding.stopPriceInputLayout.setHint(quote.toUpperCase());
        binding.priceInputLayout.setHint(quote.toUpperCase());
        binding.ocoPriceInputLayout.setHint(quote.toUpperCase());
        binding.priceInput.setHint(getString(R.string.unit_price));
        binding.ocoPriceInput.setHint(getString(R.string.unit_price));
        binding.ocoPriceInputHorizontal.setHint(getString(R.string.unit_price));
        binding.amountInput.setHint(getString(R.string.amount));
        binding.amountInputLayout.setHint(NumberFormatter.formatSymbol(base.toUpperCase()));
        binding.totalInput.setHint(getString(R.string.total_value));
        binding.totalInputLayout.setHint(quote.toUpperCase());
        binding.stopPriceInputLayoutHorizontal.setHint(quote.toUpperCase());
        binding.priceInputLayoutHorizontal.setHint(quote.toUpperCase());
        binding.ocoPriceInputLayoutHorizontal.setHint(quote.toUpperCase());
        binding.priceInputHorizontal.setHint(getString(R.string.unit_price));
        binding.amountInputHorizontal.setHint(getString(R.string.amount));
        binding.amountInputLayoutHorizontal.setHint(NumberFormatter.formatSymbol(base.toUpperCase()));
        binding.totalInputHorizontal.setHint(getString(R.string.total_value));
        binding.totalInputLayoutHorizontal.setHint(quote.toUpperCase());
        // Each call adds new observers for the base and quote wallets. A non-null result is taken
        // only when its currency matches the current field, so a result reaching an observer left
        // from an earlier pair is ignored. A null result installs a zero-balance Wallet, which
        // passes placeOrder's null checks and shows 0.
        walletViewModel.getWalletByCurrency(baseCurrency).observe(
                getViewLifecycleOwner(), result -> {
                    if (result != null) {
                        if (baseCurrency.equalsIgnoreCase(result.getCurrency())) {
                            baseWallet = result;
                            updateBalances();
                            updateCurrencyLabels();
                        }
                    } else {
                        baseWallet = new Wallet(0, baseCurrency, 0d, 0d, 0d, 0d);
                        updateBalances();
                        updateCurrencyLabels();
                    }
                }
        );
        walletViewModel.getWalletByCurrency(quoteCurrency).observe(
                getViewLifecycleOwner(), result -> {
                    if (result != null) {
                        if (quoteCurrency.equalsIgnoreCase(result.getCurrency())) {
                            quoteWallet = result;
                            updateBalances();
                            updateCurrencyLabels();
                        }
                    } else {
                        quoteWallet = new Wallet(0, quoteCurrency, 0d, 0d, 0d, 0d);
                        updateBalances();
                        updateCurrencyLabels();
                    }
                }
        );
        // Starts the new pair's order book, wallet and last-price loads.
        tradeViewModel.setPairsInput(Arrays.asList(baseCurrency, quoteCurrency));
        walletViewModel.loadWalletHistory(baseCurrency, quoteCurrency);
        refreshLastPrice();
    }

    /**
     * Hides the soft keyboard for the fragment's window before any validation message or sheet
     * appears.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(requireActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            IBinder windowToken = Objects.requireNonNull(requireView()).getWindowToken();
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Sell side: the amount is base balance × fraction, e.g. 0.8 × 0.5 = 0.4, written to both
     * layouts. Buy side needs a non-empty ask book with a non-null first row.
     */
    private void applyPercentOfBalance(View view, Double percent) {
        resetPercentButtons();
        view.setBackgroundResource(R.drawable.active_dashed_border);
        if (side.equals(Order.SIDES.sell)) {
            double value = baseBalance * percent;
            binding.amountInput.setValue(value);
            binding.amountInputHorizontal.setValue(value);
        } else {
            if (sellBookAdapter.getOrders().isEmpty()) {
                return;
            }
            List<Order> orders = sellBookAdapter.getOrders();
            if (orders.get(0) == null) {
                return;
            }
            double targetValue = quoteBalance * percent;
            // Limit and stop-limit divide the quote share by a price: the active layout's price,
            // or the top ask written into the empty field first. Example: quote balance 1,000 at
            // 20% is 200, and at price 50 that is 4. A zero top ask stops without changes.
            if (selectedOrderType == 0 || selectedOrderType == 2) {
                double price;
                if (layoutMode.equalsIgnoreCase("vertical")) {
                    if (binding.priceInput.getText() != null && !binding.priceInput.getText().toString().isEmpty() && Double.parseDouble(JsonUtils.normalizeDigits(binding.priceInput.getText().toString()).replaceAll(",", "")) != 0) {
                        price = JsonUtils.parseNumber(binding.priceInput.getText().toString(), quoteCurrency);
                    } else {
                        price = sellBookAdapter.getOrders().get(0).getPrice();
                        if (price == 0) {
                            return;
                        }
                        binding.priceInput.setValue(price);
                    }
                } else if (layoutMode.equalsIgnoreCase("horizontal")) {
                    if (binding.priceInputHorizontal.getText() != null && !binding.priceInputHorizontal.getText().toString().isEmpty() && parseAmountText(binding.priceInputHorizontal.getText().toString(), quoteCurrency) != 0) {
                        price = JsonUtils.parseNumber(binding.priceInputHorizontal.getText().toString(), quoteCurrency);
                    } else {
                        price = sellBookAdapter.getOrders().get(0).getPrice();
                        if (price == 0) {
                            return;
                        }
                        binding.priceInputHorizontal.setValue(price);
                    }
                } else {
                    price = 0;
                }
                targetValue /= price;
            } else {
                double amountResult = 0;
                if (targetValue > 0) {
                    double sumTotal = 0, sumAmount = 0;
                    int i = 0;
                    while (sumTotal < targetValue && i < sellBookAdapter.getOrders().size()) {
                        if (sellBookAdapter.getOrders().get(i).getAmount() == null) return;
                        sumTotal += (sellBookAdapter.getOrders().get(i).getAmount() * sellBookAdapter.getOrders().get(i).getPrice());
                        sumAmount += sellBookAdapter.getOrders().get(i).getAmount();
                        i++;
                    }
                    if (sellBookAdapter.getOrders().get(i - 1).getPrice() != 0) {
                        sumAmount -= (sumTotal - targetValue) / (sellBookAdapter.getOrders().get(i - 1).getPrice());
                    }
                    if (i < sellBookAdapter.getOrders().size()) {
                        amountResult = sumAmount;
                    }
                }
                targetValue = amountResult;
            }
            // After the amount writes fire their watchers, currentField is set to PRICE, so the
            // next edited field records PRICE as previousField.
            try {
                binding.amountInput.setValue(targetValue);
                binding.amountInputHorizontal.setValue(targetValue);
                currentField = InputField.PRICE;
            } catch (Exception e) {
            }
        }
    }



    private void hideLoading() {
        binding.loadingView.stopShimmer();
        binding.loadingView.setVisibility(View.GONE);
    }

    private void highlightSellTab() {
        if (layoutMode.equalsIgnoreCase("vertical")) {
            binding.buyArrow.setColorFilter(ViewUtilsKt.getThemeColor(binding.sellArrow.getContext(), R.attr.deadText));
            binding.sellArrow.setColorFilter(Color.TRANSPARENT);
            binding.sellIndicator.setVisibility(View.VISIBLE);
            binding.buyIndicator.setVisibility(View.GONE);
        } else if (layoutMode.equalsIgnoreCase("horizontal")) {

            binding.buyArrowHorizontal.setColorFilter(ViewUtilsKt.getThemeColor(binding.sellArrow.getContext(), R.attr.deadText));
            binding.sellArrowHorizontal.setColorFilter(Color.TRANSPARENT);
            binding.sellIndicatorHorizontal.setVisibility(View.VISIBLE);
            binding.buyIndicatorHorizontal.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the app bar and scrolls both lists to their first row. Any exception, such as a
     * missing layout manager, is ignored.
     */
    public void scrollListsToTop() {
        try {
            binding.appBarLayout.setExpanded(true, true);
            binding.openOrdersList.getLayoutManager().scrollToPosition(0);
            binding.walletsList.getLayoutManager().scrollToPosition(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * For "fa" the arrows stay at 0°; for any other language they turn 180°.
     */
    private void updateArrowRotation() {
        if (App.getInstance().getUserPreferences().getLanguage().equals("fa")) {
            binding.buyArrow.setRotation(0);
            binding.sellArrow.setRotation(0);
            binding.buyArrowHorizontal.setRotation(0);
            binding.sellArrowHorizontal.setRotation(0);
        } else {
            binding.buyArrow.setRotation(180);
            binding.sellArrow.setRotation(180);
            binding.buyArrowHorizontal.setRotation(180);
            binding.sellArrowHorizontal.setRotation(180);
        }
    }

    /**
     * SRC_IN recolours each non-null compound drawable with the given colour while keeping its
     * shape.
     */
    private void tintCompoundDrawables(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    private void setupAddBalanceButtons() {
        binding.addQuoteBalanceButton.setOnClickListener(v -> new AddAvailableBalanceSheetFragment().show(getParentFragmentManager(), null));
        binding.addQuoteBalanceButtonHorizontal.setOnClickListener(v -> new AddAvailableBalanceSheetFragment().show(getParentFragmentManager(), null));
        binding.addBaseBalanceButton.setOnClickListener(v -> new AddAvailableBalanceSheetFragment().show(getParentFragmentManager(), null));
        binding.addBaseBalanceButtonHorizontal.setOnClickListener(v -> new AddAvailableBalanceSheetFragment().show(getParentFragmentManager(), null));
    }

    private void createRefreshTasks() {
        // Handler() binds to the looper of the thread that creates it, and these are created from
        // onCreateView.
        tickerHandler = new Handler();
        walletHandler = new Handler();

        tickerTask = new Runnable() {
            @Override
            public void run() {
                // The next run is queued before the work, so the 8-second cycle keeps going while
                // another tab is selected. The cast expects requireActivity() to be a MainActivity.
                tickerHandler.postDelayed(this, 8000);
                if (((MainActivity) requireActivity()).selectedTab == MainTab.TRADES) {
                    refreshLastPrice();
                    updateBalances();
                    updateCurrencyLabels();
                }
            }
        };

        walletRefreshTask = new Runnable() {
            @Override
            public void run() {
                walletHandler.postDelayed(this, 30000);
                if (((MainActivity) requireActivity()).selectedTab == MainTab.TRADES) {
                    walletViewModel.loadWalletHistory(baseCurrency, quoteCurrency);
                }
            }
        };
    }

    /**
     * Passes the current id to the info sheet, except that OCO is sent as 3 when beta is off.
     */
    private void setupOrderTypeInfo() {
        binding.orderTypeInfoButton.setOnClickListener(v -> {
            OrderTypeInfoSheetFragment orderTypeInfoSheetFragment = new OrderTypeInfoSheetFragment();
            Bundle args = new Bundle();
            args.putInt("orderType", selectedOrderType == 4 && !session.isBetaEnabled() ? 3 : selectedOrderType);
            orderTypeInfoSheetFragment.setArguments(args);
            orderTypeInfoSheetFragment.show(getParentFragmentManager(), null);
        });
        binding.orderTypeInfoButtonHorizontal.setOnClickListener(v -> {
            OrderTypeInfoSheetFragment orderTypeInfoSheetFragment = new OrderTypeInfoSheetFragment();
            Bundle args = new Bundle();
            args.putInt("orderType", selectedOrderType == 4 && !session.isBetaEnabled() ? 3 : selectedOrderType);
            orderTypeInfoSheetFragment.setArguments(args);
            orderTypeInfoSheetFragment.show(getParentFragmentManager(), null);
        });
    }

    /**
     * Matches currencies with exact case here, unlike the ignore-case checks in selectMarket and
     * updateBalances; balances and labels refresh afterwards.
     */
    private void updateWallets(List<Wallet> wallets2) {
        for (Wallet aWallets2 : wallets2) {
            if (aWallets2.getCurrency().equals(baseCurrency)) {
                baseWallet = aWallets2;
            } else if (aWallets2.getCurrency().equals(quoteCurrency)) {
                quoteWallet = aWallets2;
            }
        }
        updateBalances();
        updateCurrencyLabels();
    }

    /**
     * Steps for the horizontal layout: the price moves by the pair's price step, with empty text
     * counted as 0 and the minus clamped at 0. The amount moves by the base's amount step, also
     * clamped at 0 going down. Each setValue fires the field's watcher.
     */
    private void setupPriceStepButtons() {
        binding.priceMinusButtonHorizontal.setOnClickListener(v -> {
            double price = binding.priceInputHorizontal.getText().toString().isEmpty() ? 0 : JsonUtils.parseNumber(binding.priceInputHorizontal.getText().toString(), quoteCurrency);
            price -= NumberFormatter.getPriceStep(baseCurrency, quoteCurrency, ValueType.PRICE);
            if (price < 0) {
                price = 0;

            }
            binding.priceInputHorizontal.setValue(price);
        });
        binding.pricePlusButtonHorizontal.setOnClickListener(v -> {
            double price = binding.priceInputHorizontal.getText().toString().isEmpty() ? 0 : JsonUtils.parseNumber(binding.priceInputHorizontal.getText().toString(), quoteCurrency);
            price += NumberFormatter.getPriceStep(baseCurrency, quoteCurrency, ValueType.PRICE);
            binding.priceInputHorizontal.setValue(price);

        });

        binding.amountMinusButtonHorizontal.setOnClickListener(v -> {
            double amount = JsonUtils.parseNumber(binding.amountInputHorizontal.getText().toString(), baseCurrency) - NumberFormatter.getAmountStep(baseCurrency, ValueType.AMOUNT);
            if (amount < 0) {
                amount = 0;
            }
            binding.amountInputHorizontal.setValue(amount);
        });


        binding.amountPlusButtonHorizontal.setOnClickListener(v -> {
            double amount = JsonUtils.parseNumber(binding.amountInputHorizontal.getText().toString(), baseCurrency) + NumberFormatter.getAmountStep(baseCurrency, ValueType.AMOUNT);
            binding.amountInputHorizontal.setValue(amount);
        });
    }

    /**
     * Vertical twin of setupPriceStepButtons.
     */
    private void setupAmountStepButtons() {
        binding.priceMinusButton.setOnClickListener(v -> {
            double price = binding.priceInput.getText().toString().isEmpty() ? 0 : JsonUtils.parseNumber(binding.priceInput.getText().toString(), quoteCurrency);
            price -= NumberFormatter.getPriceStep(baseCurrency, quoteCurrency, ValueType.PRICE);
            if (price < 0) {
                price = 0;
            }
            binding.priceInput.setValue(price);
        });
        binding.pricePlusButton.setOnClickListener(v -> {
            double price = binding.priceInput.getText().toString().isEmpty() ? 0 : JsonUtils.parseNumber(binding.priceInput.getText().toString(), quoteCurrency);
            price += NumberFormatter.getPriceStep(baseCurrency, quoteCurrency, ValueType.PRICE);
            binding.priceInput.setValue(price);
        });
        binding.amountMinusButton.setOnClickListener(v -> {
            double amount = JsonUtils.parseNumber(binding.amountInput.getText().toString(), baseCurrency) - NumberFormatter.getAmountStep(baseCurrency, ValueType.AMOUNT);
            if (amount < 0) {
                amount = 0;
            }
            binding.amountInput.setValue(amount);
        });
        binding.amountPlusButton.setOnClickListener(v -> {
            double amount = JsonUtils.parseNumber(binding.amountInput.getText().toString(), baseCurrency) + NumberFormatter.getAmountStep(baseCurrency, ValueType.AMOUNT);
            binding.amountInput.setValue(amount);
        });
    }

    // Keeps price, amount and total in sync; updatingInputs prevents the watchers from re-triggering each other
    private void setupInputWatchers() {
        // Price watchers skip market types, whose price row is hidden. The difference to the
        // opposite top row is refreshed before any sibling write.
        RxTextView.textChanges(binding.priceInput).subscribe(charSequence -> {
            if (updatingInputs) return;
            if (selectedOrderType == 1 || selectedOrderType == 3)
                return;
            if (InputField.PRICE != currentField) previousField = currentField;
            currentField = InputField.PRICE;
            double price = parseAmountText(charSequence.toString(), quoteCurrency);
            double amount = parseAmountText(binding.amountInput.getText().toString(), baseCurrency);
            double total = parseAmountText(binding.totalInput.getText().toString(), quoteCurrency);
            if (side.equals(Order.SIDES.buy) && sellBookAdapter.getOrders().size() > 0) {
                bestPrice = sellBookAdapter.getOrders().get(0).getPrice();
            } else if (side.equals(Order.SIDES.sell) && buyBookAdapter.getOrders().size() > 0) {
                bestPrice = buyBookAdapter.getOrders().get(0).getPrice();
            }
            updatePriceDifference(price, bestPrice);
            updatingInputs = true;
            if (amount != 0) {
                // Example: amount 3 and total 100 with TOTAL as previousField; typing price 50
                // sets the amount to 100 / 50 = 2 and keeps the total. Had the amount been edited
                // last, the total would become 50 × 3 = 150.
                if (total != 0 && InputField.TOTAL == previousField) {
                    if (price != 0) amount = total / price;
                    else amount = 0;
                    binding.amountInput.setValue(amount);
                } else {
                    total = price * amount;
                    binding.totalInput.setValue(total);
                }
            } else {
                if (total != 0 && price != 0) {
                    amount = total / price;
                    binding.amountInput.setValue(amount);
                }
            }
            updatingInputs = false;
        });
        // Market types: the variable named amount holds the average fill price, so 2 against asks
        // 100×1, 101×2, 102×5 gives 2 × 100.5 = 201. Limit types keep a just-edited total and
        // derive the price, or else recompute the total; with no price, total ÷ amount becomes the
        // price.
        RxTextView.textChanges(binding.amountInput).subscribe(text -> {
            if (updatingInputs) return;
            if (InputField.AMOUNT != currentField) previousField = currentField;
            currentField = InputField.AMOUNT;
            double amount;
            double total;
            double price = parseAmountText(binding.priceInput.getText().toString(), quoteCurrency);
            double newVal = parseAmountText(text.toString(), baseCurrency);
            total = parseAmountText(binding.totalInput.getText().toString(), quoteCurrency);
            updatingInputs = true;
            if (selectedOrderType == 1 || selectedOrderType == 3) {
                amount = calcAveragePrice(newVal);
                total = newVal * amount;
                binding.totalInput.setValue(total);
            } else {
                if (price != 0) {
                    if (total != 0 && InputField.TOTAL == previousField) {
                        if (newVal != 0) price = total / newVal;
                        else price = 0;
                        binding.priceInput.setValue(price);
                    } else {
                        total = price * newVal;
                        binding.totalInput.setValue(total);
                    }
                } else {
                    if (total != 0 && newVal != 0) {
                        price = total / newVal;
                        binding.priceInput.setValue(price);
                        // This bestPrice takes row 0 of the opposite book without the "rls"
                        // division used in updateTotalVertical.
                        bestPrice = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders().get(0).getPrice();
                        updatePriceDifference(price, bestPrice);
                    }
                }
            }
            updatingInputs = false;
        });
        // Market types derive the amount from the depth walk in calcAmountFromTotal. With no
        // price, a derived price goes to the OCO input when OCO is selected.
        RxTextView.textChanges(binding.totalInput).subscribe(text -> {
            if (updatingInputs) return;
            if (InputField.TOTAL != currentField) previousField = currentField;
            currentField = InputField.TOTAL;
            double price = parseAmountText(binding.priceInput.getText().toString(), quoteCurrency);
            double amount = parseAmountText(binding.amountInput.getText().toString(), baseCurrency);
            double total = parseAmountText(text.toString(), quoteCurrency);
            updatingInputs = true;
            if (selectedOrderType == 1 || selectedOrderType == 3) {
                amount = calcAmountFromTotal(total);
                binding.amountInput.setValue(amount);
            } else {
                if (price != 0) {
                    // Example: total 300 typed right after amount 3 at price 50 re-prices to 300 /
                    // 3 = 100; if the amount wasn't the previous field, the amount becomes 300 /
                    // 50 = 6.
                    if (amount != 0 && InputField.AMOUNT == previousField) {
                        binding.priceInput.setValue(total / amount);
                    } else {
                        amount = total / price;
                        binding.amountInput.setValue(amount);
                    }
                } else {
                    if (amount != 0) {
                        price = total / amount;
                        if (isOcoSelected()) {
                            binding.ocoPriceInput.setValue(price);
                        } else {
                            binding.priceInput.setValue(price);
                        }
                        bestPrice = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders().get(0).getPrice();
                        updatePriceDifference(price, bestPrice);
                    }
                }
            }
            updatingInputs = false;
        });
        // Horizontal twin of the vertical price watcher.
        RxTextView.textChanges(binding.priceInputHorizontal).subscribe(text -> {
            if (updatingInputs) return;
            if (selectedOrderType == 1 || selectedOrderType == 3)
                return;
            if (InputField.PRICE != currentField) previousField = currentField;
            currentField = InputField.PRICE;
            double price = parseAmountText(text.toString(), quoteCurrency);
            double amount = parseAmountText(binding.amountInputHorizontal.getText().toString(), baseCurrency);
            double total = parseAmountText(binding.totalInputHorizontal.getText().toString(), quoteCurrency);
            if (side.equals(Order.SIDES.buy) && sellBookAdapter.getOrders().size() > 0) {
                bestPrice = sellBookAdapter.getOrders().get(0).getPrice();
            } else if (side.equals(Order.SIDES.sell) && buyBookAdapter.getOrders().size() > 0) {
                bestPrice = buyBookAdapter.getOrders().get(0).getPrice();
            }
            updatePriceDifference(price, bestPrice);
            updatingInputs = true;
            if (amount != 0) {
                if (total != 0 && InputField.TOTAL == previousField) {
                    if (price != 0) amount = total / price;
                    else amount = 0;
                    binding.amountInputHorizontal.setValue(amount);
                } else {
                    total = price * amount;
                    binding.totalInputHorizontal.setValue(total);
                }
            } else {
                if (total != 0 && price != 0) {
                    amount = total / price;
                    binding.amountInputHorizontal.setValue(amount);
                }
            }
            updatingInputs = false;
        });
        // Horizontal twin of the vertical amount watcher.
        RxTextView.textChanges(binding.amountInputHorizontal).subscribe(text -> {
            if (updatingInputs) return;
            if (InputField.AMOUNT != currentField) previousField = currentField;
            currentField = InputField.AMOUNT;
            double amount;
            double total;
            double price = parseAmountText(binding.priceInputHorizontal.getText().toString(), quoteCurrency);
            double newVal = parseAmountText(text.toString(), baseCurrency);
            total = parseAmountText(binding.totalInputHorizontal.getText().toString(), quoteCurrency);
            updatingInputs = true;
            if (selectedOrderType == 1 || selectedOrderType == 3) {
                amount = calcAveragePrice(newVal);
                total = newVal * amount;
                binding.totalInputHorizontal.setValue(total);
            } else {
                if (price != 0) {
                    if (total != 0 && InputField.TOTAL == previousField) {
                        if (newVal != 0) price = total / newVal;
                        else price = 0;
                        binding.priceInputHorizontal.setValue(price);
                    } else {
                        total = price * newVal;
                        binding.totalInputHorizontal.setValue(total);
                    }
                } else {
                    if (total != 0 && newVal != 0) {
                        price = total / newVal;
                        binding.priceInputHorizontal.setValue(price);
                        bestPrice = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders().get(0).getPrice();
                        updatePriceDifference(price, bestPrice);
                    }
                }
            }
            updatingInputs = false;
        });
        // Horizontal twin of the vertical total watcher; with OCO selected the price is read from
        // the OCO input, and a derived price is written to priceInputHorizontal.
        RxTextView.textChanges(binding.totalInputHorizontal).subscribe(text -> {
            if (updatingInputs) return;
            if (InputField.TOTAL != currentField) previousField = currentField;
            currentField = InputField.TOTAL;
            double price = isOcoSelected() ? parseAmountText(binding.ocoPriceInputHorizontal.getText().toString(), quoteCurrency) : parseAmountText(binding.priceInputHorizontal.getText().toString(), quoteCurrency);
            double amount = parseAmountText(binding.amountInputHorizontal.getText().toString(), baseCurrency);
            double total = parseAmountText(text.toString(), quoteCurrency);
            updatingInputs = true;
            if (selectedOrderType == 1 || selectedOrderType == 3) {
                amount = calcAmountFromTotal(total);
                binding.amountInputHorizontal.setValue(amount);
            } else {
                if (price != 0) {
                    if (amount != 0 && InputField.AMOUNT == previousField) {
                        binding.priceInputHorizontal.setValue(total / amount);
                    } else {
                        amount = total / price;
                        binding.amountInputHorizontal.setValue(amount);
                    }
                } else {
                    if (amount != 0) {
                        price = total / amount;
                        binding.priceInputHorizontal.setValue(price);
                        bestPrice = (side.equals(Order.SIDES.buy) ? sellBookAdapter : buyBookAdapter).getOrders().get(0).getPrice();
                        updatePriceDifference(price, bestPrice);
                    }
                }
            }
            updatingInputs = false;
        });
    }

    /**
     * Wires the buy buttons as setupSellButtons wires the sell buttons, and lets a tap on the last
     * price copy it, formatted to the pair's precision, into both price inputs when it is nonzero.
     */
    private void setupSellAllButtonsLongPress() {
        binding.buyButton.setOnLongClickListener(v -> {
            if (session.isLongClickListenerEnabled()) {
                BuyHoldTimer buyHoldTimer = new BuyHoldTimer(this, 1000L, 1L);
                buyHoldTimer.start();
            }
            return true;
        });
        binding.buyButton.setOnClickListener(v -> {
            session.setTradeButtonClicked(true);
            placeOrder(Order.SIDES.buy);
        });
        binding.buyButtonHorizontal.setOnLongClickListener(v -> {
            if (session.isLongClickListenerEnabled()) {
                BuyAllHoldTimer buyAllHoldTimer = new BuyAllHoldTimer(this, 1000L, 1L);
                buyAllHoldTimer.start();
            }
            return true;
        });
        binding.buyButtonHorizontal.setOnClickListener(v -> {
            session.setTradeButtonClicked(true);
            placeOrder(Order.SIDES.buy);
        });
        binding.lastPriceText.setOnClickListener(v -> {
            if (lastPrice != 0d) {
                binding.priceInput.setText(NumberFormatter.format(lastPrice,
                        CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + ViewUtilsKt.toDisplayCurrency(quoteCurrency)),
                        ValueType.PRICE,
                        ViewUtilsKt.isRial(quoteCurrency)));
                binding.priceInputHorizontal.setText(NumberFormatter.format(lastPrice,
                        CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + ViewUtilsKt.toDisplayCurrency(quoteCurrency)),
                        ValueType.PRICE,
                        ViewUtilsKt.isRial(quoteCurrency)));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Request code 1 with RESULT_OK carries a "marketPair" extra in the same "BASE / QUOTE /
        // change" form read by observeSelectedMarket.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String[] str = data.getStringExtra("marketPair").split(" / ");
            selectMarket(str[0].toLowerCase(), str[1].toLowerCase(), Float.parseFloat(str[2]));
        }
    }

    /**
     * Turning progress off doesn't bring the button back (onCancelAllResult does); it resets the
     * counter to 0 and re-evaluates the empty state.
     */
    void setCancelAllInProgress(boolean show) {
        if (show) {
            binding.cancelAllProgress.setVisibility(View.VISIBLE);
            binding.cancelAllButton.setVisibility(View.GONE);
        } else {
            binding.cancelAllProgress.setVisibility(View.GONE);
            refreshOpenOrdersState();
            updateOpenOrdersCount(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TradesFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.analysisButton.setVisibility(View.GONE);
        }
        // Inputs align right for "fa" and left for other languages.
        if (Objects.equals(App.getInstance().getUserPreferences().getLanguage(), "fa")) {
            binding.stopPriceInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.ocoPriceInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.priceInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.amountInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.totalInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.stopPriceInputHorizontal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.priceInputHorizontal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.ocoPriceInputHorizontal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.amountInputHorizontal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.totalInputHorizontal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        } else {
            binding.stopPriceInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.ocoPriceInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.priceInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.amountInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.totalInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.priceInputHorizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.amountInputHorizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.priceInputHorizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.totalInputHorizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.stopPriceInputHorizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Setup runs in an order later steps need: the book adapters and placeholders exist before
        // the order-book observer and selectMarket, the view models and mainActivity are set
        // before selectMarket and setupWalletList use them, and the refresh tasks exist before
        // onResume posts them. setupLoggedInState and setupWalletList run last, after the pair is
        // set.
        layoutMode = session.getOrientation();
        binding.appBarLayout.addOnOffsetChangedListener(this);
        binding.topBarAction.setVisibility(View.GONE);
        updateArrowRotation();
        setupOrderBooks();
        fillOrderBookPlaceholders();
        tradeViewModel = ViewModelProviders.of(this).get(OrdersViewModel.class);
        favoritesViewModel = ViewModelProviders.of(requireActivity()).get(MarketViewModel.class);
        setupTradeTabs();
        observeOrderBook();
        mainActivity = (MainActivity) getActivity();
        walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        walletViewModel.getWalletsData().observe(
                getViewLifecycleOwner(),
                wallets -> updateWallets(wallets)
        );
        setupOrderHistoryButton();
        setupOrderTypes();
        setupBookTabs();
        setupAmountStepButtons();
        setupPriceStepButtons();
        setupMarketSelector();
        setupSideButtons();
        createRefreshTasks();
        setupPercentButtons();
        setupAnalysisButton();
        updateLoggedOutVisibility();
        applyLayoutMode(layoutMode);
        String[] marketPair = session.getMarketPair();
        selectMarket(marketPair[0], marketPair[1], 0);
        setupFavoriteToggle();
        setupInputWatchers();
        updateTradeButtonLabels(marketPair[0]);
        setupPullToRefresh();
        observeSelectedMarket();
        setupOrderTypeInfo();
        setupAddBalanceButtons();
        setupSellAllButtonsLongPress();
        setupSellButtons();
        setupAuthButtons();
        setupHelpButton();
        setupLayoutCustomizer();
        blinkBuySellIcons();
        setupLoggedInState();
        setupWalletList();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending runs of every refresh task; the open-orders handler is null for a user who
        // was logged out when the view was built.
        tickerHandler.removeCallbacks(tickerTask);
        walletHandler.removeCallbacks(walletRefreshTask);
        if (openOrdersHandler != null) {
            openOrdersHandler.removeCallbacks(openOrdersTask);
        }
    }

    /**
     * The callback colours lastPriceText against the previous value: the first price after a pair
     * change is neutral grey, a rise turns it green (100 to 101) and a fall red, while an
     * unchanged price keeps the colour. A zero price leaves the text alone. The pull-to-refresh
     * spinner stops on every callback.
     */
    public void refreshLastPrice() {
        OrderBookCallback callback = new OrderBookCallback() {
            @Override
            public void onOrderBook(List<Order> orderBooks, Double lastOrder) {
                if (lastOrder != 0) {
                    if (firstPriceLoad) {
                        binding.lastPriceText.setTextColor(getResources().getColor(R.color.gray_exchange2));
                        firstPriceLoad = false;
                    } else {
                        if (!lastPrice.equals(lastOrder)) {
                            if (lastPrice < lastOrder) {
                                binding.lastPriceText.setTextColor(getResources().getColor(R.color.new_green));
                            } else {
                                binding.lastPriceText.setTextColor(getResources().getColor(R.color.colorRedText));
                            }
                        }
                    }
                    lastPrice = lastOrder;
                    binding.lastPriceText.setText(NumberFormatter.format(lastPrice, CurrencyUtils.CurrencyFormatter.getPricePrecision(baseCurrency + ViewUtilsKt.toDisplayCurrency(quoteCurrency)), ValueType.PRICE, ViewUtilsKt.isRial(quoteCurrency)));
                }
                binding.swipeRefresh.setRefreshing(false);
            }
        };
        // The request goes through tradeViewModel.placeOrder with the pair and this callback; only
        // the last price is used here, and the book list passed to the callback is ignored.
        tradeViewModel.placeOrder(baseCurrency, quoteCurrency, callback);
    }

    /**
     * Cancel-all is enabled with red text only while the adapter holds orders; the empty layout
     * shows otherwise. The loading shimmer is stopped on each call.
     */
    void refreshOpenOrdersState() {
        if (!openOrdersAdapter.getOrders().isEmpty()) {
            binding.emptyOpenOrdersLayout.setVisibility(View.GONE);
            binding.cancelAllButton.setEnabled(true);
            binding.cancelAllButton.setTextColor(getResources().getColor(R.color.new_red));
        } else {
            binding.emptyOpenOrdersLayout.setVisibility(View.VISIBLE);
            binding.cancelAllButton.setEnabled(false);
            binding.cancelAllButton.setTextColor(getResources().getColor(R.color.colorRedBackground));
        }
        hideLoading();
    }

    /**
     * Shows the count, then re-evaluates the empty state.
     */
    private void updateOpenOrdersCount(int count) {
        binding.openOrdersCount.setText(String.valueOf(count));
        refreshOpenOrdersState();
    }

    /**
     * Disables the four button content roots while a submission is pending.
     */
    private void setButtonsEnabled(boolean enabled) {
        binding.buyButtonContent.getRoot().setEnabled(enabled);
        binding.sellButtonContent.getRoot().setEnabled(enabled);
        binding.buyButtonContentHorizontal.getRoot().setEnabled(enabled);
        binding.sellButtonContentHorizontal.getRoot().setEnabled(enabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh chains and the shimmer; onResume starts them again.
        tickerHandler.removeCallbacks(tickerTask);
        walletHandler.removeCallbacks(walletRefreshTask);
        binding.loadingView.stopShimmer();
        if (openOrdersHandler != null) {
            openOrdersHandler.removeCallbacks(openOrdersTask);
        }
    }

    public void resetTabs() {
        // Skipped while the view doesn't exist. Collapses the app bar without animation and
        // returns to the first tab.
        if (binding != null) {
            binding.appBarLayout.setExpanded(false, false);

            binding.firstTabIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3));
            binding.secondTabIndicator.setBackgroundColor(Color.TRANSPARENT);
            selectBuyTab();
        }
    }

    /**
     * The confirm button is enabled only while the checkbox is ticked, and the dialog can't be
     * cancelled, so confirming is the way to close it; confirming stores acceptance. The dialog
     * field keeps the instance so the click handler can dismiss it.
     */
    public void showTestnetWarning() {
        ViewGroup root = requireActivity().findViewById(android.R.id.content);
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_testnet, root, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        CheckBox checkboxAgree = dialogView.findViewById(R.id.checkbox_agree);
        MaterialButton btnConfirm = dialogView.findViewById(R.id.btn_resume);
        TextView lblAttention = dialogView.findViewById(R.id.tv_attention);
        lblAttention.setText(getString(R.string.risk_acept));
        TextView lblMessage = dialogView.findViewById(R.id.lbl_message);
        lblMessage.setText(getString(R.string.risk_acept_des));
        checkboxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnConfirm.setTextColor(requireActivity().getResources().getColor(R.color.colorWhite));
                btnConfirm.setBackgroundColor(requireActivity().getResources().getColor(R.color.colorPrimary));
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setTextColor(requireActivity().getResources().getColor(R.color.colorBlack));
                btnConfirm.setBackgroundColor(requireActivity().getResources().getColor(R.color.lightGrey));
                btnConfirm.setEnabled(false);
            }
        });

        btnConfirm.setOnClickListener(v -> {
            session.setRiskAccepted(true);
            dialog.dismiss();
        });
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int state) {
        // Offset 0 means the app bar is fully expanded; any other offset disables pull-to-refresh.
        binding.swipeRefresh.setEnabled(state == 0);
    }

    public boolean isOcoSelected() {
        return selectedOrderType == 4;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each post starts a chain that re-posts itself. Only the removals in onStop, onPause and onDestroy stop
        // it.
        tickerHandler.post(tickerTask);
        walletHandler.post(walletRefreshTask);
        // The open-orders task exists only when the user was logged in as the view was built.
        if (session.isLoggedIn() && openOrdersHandler != null) {
            binding.loadingView.startShimmer();
            openOrdersHandler.post(openOrdersTask);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tickerHandler.removeCallbacks(tickerTask);
        walletHandler.removeCallbacks(walletRefreshTask);
        if (openOrdersHandler != null) {
            openOrdersHandler.removeCallbacks(openOrdersTask);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Favourite results: successes show a snackbar, while failures flip the checkbox back and
        // show a failure message. loadingStatus then sets the box's checked state directly.
        favoritesViewModel.favoriteActions.observe(getViewLifecycleOwner(), action -> {
            if (action == FavoriteAction.ADDED) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(binding.getRoot(), SnackbarType.SUCCESS);
                builder.setMessage(getString(R.string.added_to_favorite));
                CustomSnackbar customSnackbar = builder.build();
                customSnackbar.show();
            }

            if (action == FavoriteAction.REMOVED) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(binding.getRoot(), SnackbarType.SUCCESS);
                builder.setMessage(getString(R.string.remove_from_favourites));
                CustomSnackbar customSnackbar = builder.build();
                customSnackbar.show();
            }

            if (action == FavoriteAction.REMOVED_FAILED) {
                boolean new_favorite_status = !binding.favoriteCheckBox.isChecked();
                binding.favoriteCheckBox.setChecked(new_favorite_status);
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(binding.getRoot(), SnackbarType.FAILED);
                builder.setMessage(getString(R.string.message_favorite_remove_failed));
                CustomSnackbar customSnackbar = builder.build();
                customSnackbar.show();
            }
            if (action == FavoriteAction.ADD_FAILED) {
                boolean new_favorite_status = !binding.favoriteCheckBox.isChecked();
                binding.favoriteCheckBox.setChecked(new_favorite_status);
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(binding.getRoot(), SnackbarType.FAILED);
                builder.setMessage(getString(R.string.message_favorite_add_failed));
                CustomSnackbar customSnackbar = builder.build();
                customSnackbar.show();
            }
        });

        favoritesViewModel.loadingStatus.observe(getViewLifecycleOwner(), status -> {
            binding.favoriteCheckBox.setChecked(status);
        });


    }

    /**
     * Only "rls" and "usdt" quotes update the minimum labels; any other quote leaves the previous
     * text. Buy and sell minimums show the same session value.
     */
    private void updateCurrencyLabels() {
        if (quoteCurrency.equals("rls")) {
            binding.minOrderValue.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinTomanOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minOrderValueHorizontal.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinTomanOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minOrderUnit.setText(getString(R.string.toman));
            binding.minOrderUnitHorizontal.setText(getString(R.string.toman));
            binding.minSellOrderValue.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinTomanOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minSellOrderValueHorizontal.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinTomanOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minSellOrderUnit.setText(getString(R.string.toman));
            binding.minSellOrderUnitHorizontal.setText(getString(R.string.toman));
        }
        if (quoteCurrency.equals("usdt")) {
            binding.minOrderValue.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinUsdtOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minOrderValueHorizontal.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinUsdtOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minOrderUnit.setText(getString(R.string.usdt));
            binding.minOrderUnitHorizontal.setText(getString(R.string.usdt));
            binding.minSellOrderValue.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinUsdtOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minSellOrderValueHorizontal.setText(NumberFormatter.format(
                    Double.parseDouble(session.getMinUsdtOrder()),
                    CurrencyUtils.CurrencyFormatter.getCurrencyPrecision(quoteCurrency),
                    ValueType.AMOUNT,
                    ViewUtilsKt.isRial(quoteCurrency)));
            binding.minSellOrderUnit.setText(getString(R.string.usdt));
            binding.minSellOrderUnitHorizontal.setText(getString(R.string.usdt));
        }

    }
}
