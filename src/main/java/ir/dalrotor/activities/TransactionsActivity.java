/*
 * Lists transactions one page of 50 at a time, with previous and next buttons and a four-way type
 * filter. handleTransactionsState observes TransactionsViewModel's LiveData and toggles the
 * shimmer. On success it copies the decoded transactions into both trades and filteredTrades, then
 * updates the range labels and the button styles. The adapter shows filteredTrades, while trades
 * holds the whole current page; the filter sheet rebuilds filteredTrades from trades using the
 * four flag fields. Previous and next change the view model's page, then call resetPagination,
 * which clears the list, fetches again and turns the flags back on.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import ir.dalrotor.App;
import ir.dalrotor.adapters.TransactionAdapter;
import ir.dalrotor.binding.ActivityTransactionsBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.MultiSelectSheetFragment;
import ir.dalrotor.models.MultiItem;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TransactionsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TransactionsActivity extends BaseTransactionsActivity<ActivityTransactionsBinding> {
    /**
     * Set in onCreate; getAdapter throws until then.
     */
    public TransactionAdapter adapter;
    /**
     * Every transaction of the current page, as decoded from the last successful response.
     */
    private final ArrayList<Transaction> trades;
    /**
     * The list given to the adapter: equal to trades after a load, or the subset that passes the
     * type flags after the filter sheet returns.
     */
    private final ArrayList<Transaction> filteredTrades;
    /**
     * One flag per filter item, in the same order; all start true, so nothing is hidden.
     */
    private boolean tradeFilter;
    private boolean depositFilter;
    private boolean withdrawalFilter;
    private boolean otherFilter;
    private final Lazy viewModel;
    /**
     * The four selectable filter items, created on first use; the sheet's result replaces their
     * contents in place, so the next opening shows the last selection.
     */
    private final Lazy filterItems;

    /**
     * Runs after the caller has changed the page number: it hides the empty-list text, empties
     * trades, requests the page, scrolls to the top and sets all four type flags back to true.
     */
    private final void resetPagination() {
        TextView tvNoTransaction = this.getBinding().tvNoTransaction;
        Intrinsics.checkNotNullExpressionValue(tvNoTransaction, "binding.tvNoTransaction");
        ViewUtilsKt.hideView(tvNoTransaction);
        trades.clear();
        getViewModel().fetchTransactions();
        this.getBinding().recyclerView.scrollToPosition(0);
        tradeFilter = true;
        depositFilter = true;
        withdrawalFilter = true;
        otherFilter = true;
    }

    private static final void handleTransactionsState(TransactionsActivity activity, Resource resource) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ShimmerFrameLayout shimmerLayout = activity.getBinding().shimmerTransactions;
        Intrinsics.checkNotNullExpressionValue(shimmerLayout, "binding.shimmerTransactions");
        // Only the Loading state shows the shimmer; every other state, Error included, shows the
        // list instead.
        boolean isLoading = resource instanceof Resource.Loading;
        ViewUtilsKt.setVisibilityFlag(shimmerLayout, isLoading);

        RecyclerView recyclerView = activity.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtilsKt.setVisibilityFlag(recyclerView, !isLoading);

        if (resource instanceof Resource.Success) {
            // The response object must hold a transactions array, which Gson decodes directly into
            // Transaction objects.
            JsonArray transactionsList = ((JsonObject) ((Resource.Success) resource).getData()).getAsJsonArray("transactions");
            Transaction[] responses = App.getInstance().getGson().fromJson(transactionsList, Transaction[].class);
            activity.trades.clear();
            // Both lists receive the full page, so a newly loaded page is shown unfiltered until
            // the filter sheet is used again.
            activity.trades.addAll(Arrays.asList(Arrays.copyOf(responses, responses.length)));
            activity.filteredTrades.clear();
            activity.filteredTrades.addAll(Arrays.asList(Arrays.copyOf(responses, responses.length)));
            activity.getAdapter().notifyDataSetChanged();
            // Each page holds 50 transactions
            int min = (activity.getViewModel().getPage() - 1) * 50 + 1;
            activity.getBinding().tvFrom.setText(String.valueOf(min));
            activity.getBinding().tvTo.setText(String.valueOf(min + activity.trades.size() - 1));

            // 0 is View.VISIBLE and 8 is View.GONE.
            if (activity.trades.size() == 0) {
                activity.getBinding().tvNoTransaction.setVisibility(0);
            } else {
                activity.getBinding().tvNoTransaction.setVisibility(8);
            }

            // The previous button looks disabled only on page 1, matching the guard in
            // onPrevClick.
            if (activity.getViewModel().getPage() != 1) {
                MaterialButton prevBtn = activity.getBinding().prev;
                Intrinsics.checkNotNullExpressionValue(prevBtn, "binding.prev");
                ViewUtilsKt.setEnabledButtonStyle(prevBtn, activity);
            } else {
                MaterialButton prevBtn = activity.getBinding().prev;
                Intrinsics.checkNotNullExpressionValue(prevBtn, "binding.prev");
                ViewUtilsKt.setDisabledButtonStyle(prevBtn, activity);
            }

            // A full page of 50 keeps next enabled because more may follow; a shorter page is
            // taken as the last, matching onNextClick.
            if (activity.trades.size() >= 50) {
                MaterialButton nextBtn = activity.getBinding().next;
                Intrinsics.checkNotNullExpressionValue(nextBtn, "binding.next");
                ViewUtilsKt.setEnabledButtonStyle(nextBtn, activity);
            } else {
                MaterialButton nextBtn = activity.getBinding().next;
                Intrinsics.checkNotNullExpressionValue(nextBtn, "binding.next");
                ViewUtilsKt.setDisabledButtonStyle(nextBtn, activity);
            }
        } else if (resource instanceof Resource.Error) {
            // An error shows the included failure panel with the message; the list keeps its
            // earlier contents.
            ConstraintLayout failedLayout = activity.getBinding().include.clFailedRequest;
            Intrinsics.checkNotNullExpressionValue(failedLayout, "binding.include.clFailedRequest");
            ViewUtilsKt.setVisible(failedLayout);
            activity.getBinding().include.txtFailedRequest.setText(((Resource.Error) resource).getMessage());
        }
    }

    /**
     * Hides the failure panel and fetches the same page again, without clearing the list or
     * changing the filters.
     */
    private static final void onRetryClick(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConstraintLayout failedLayout = activity.getBinding().include.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(failedLayout, "binding.include.clFailedRequest");
        ViewUtilsKt.hideView(failedLayout);
        activity.getViewModel().fetchTransactions();
    }

    private static final void onPrevClick(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Page 1 is the lowest page, so nothing changes and nothing is fetched.
        if (activity.getViewModel().getPage() == 1) return;
        activity.getViewModel().setPage(activity.getViewModel().getPage() - 1);
        activity.resetPagination();
    }

    private static final void onNextClick(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A page with fewer than 50 transactions is the last one
        if (activity.trades.size() < 50) return;
        // The page is updated before resetPagination starts its fetch.
        activity.getViewModel().setPage(activity.getViewModel().getPage() + 1);
        activity.resetPagination();
    }

    private static final void onFilterClick(TransactionsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MultiSelectSheetFragment.Companion companion = MultiSelectSheetFragment.Companion;
        // The sheet receives the current items, so it opens with the selection applied last.
        ArrayList<MultiItem> selectableItems = activity.getFilterItems();
        String string = activity.getString(R.string.filter);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.filter)");
        MultiSelectSheetFragment bottomSheet = companion.newInstance(selectableItems, string);
        bottomSheet.initSheetResult(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Results that are not an ArrayList are ignored.
                if (t instanceof ArrayList) {
                    ArrayList selectableItems = (ArrayList) t;
                    activity.getFilterItems().clear();
                    activity.getFilterItems().addAll(selectableItems);
                    // Indexes 0 to 3 follow the order built in MultiItemsSupplier: trade, deposit,
                    // withdrawal, other.
                    activity.setTradeFilter(activity.getFilterItems().get(0).getSelected());
                    activity.setDepositFilter(activity.getFilterItems().get(1).getSelected());
                    activity.setWithdrawalFilter(activity.getFilterItems().get(2).getSelected());
                    activity.setOtherFilter(activity.getFilterItems().get(3).getSelected());
                    activity.filteredTrades.clear();

                    // Filtering runs over trades, the whole current page, so a looser filter
                    // brings back rows that an earlier one removed. Each type is compared with
                    // three fixed labels; a type matching none of them, null included, falls under
                    // the other flag.
                    for (Transaction trade : activity.trades) {
                        if (Intrinsics.areEqual(trade.getType(), "معامله")) {
                            if (activity.getTradeFilter()) activity.filteredTrades.add(trade);
                        } else if (Intrinsics.areEqual(trade.getType(), "واریز")) {
                            if (activity.getDepositFilter()) activity.filteredTrades.add(trade);
                        } else if (Intrinsics.areEqual(trade.getType(), "برداشت")) {
                            if (activity.getWithdrawalFilter())
                                activity.filteredTrades.add(trade);
                        } else {
                            if (activity.getOtherFilter()) activity.filteredTrades.add(trade);
                        }
                    }

                    // The empty text follows the filtered list rather than the page, so it can
                    // appear even when the page has rows.
                    if (activity.filteredTrades.size() == 0) {
                        TextView tvNoTransaction = activity.getBinding().tvNoTransaction;
                        Intrinsics.checkNotNullExpressionValue(tvNoTransaction, "binding.tvNoTransaction");
                        ViewUtilsKt.setVisible(tvNoTransaction);
                    } else {
                        TextView tvNoTransaction = activity.getBinding().tvNoTransaction;
                        Intrinsics.checkNotNullExpressionValue(tvNoTransaction, "binding.tvNoTransaction");
                        ViewUtilsKt.hideView(tvNoTransaction);
                    }

                    activity.getAdapter().notifyDataSetChanged();
                }
            }
        });
        // The sheet is shown with no tag.
        bottomSheet.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * All four flags start true, matching the four items that MultiItemsSupplier creates as
     * selected.
     */
    public TransactionsActivity() {
        new LinkedHashMap<>();
        trades = new ArrayList<>();
        filteredTrades = new ArrayList<>();
        tradeFilter = true;
        depositFilter = true;
        withdrawalFilter = true;
        otherFilter = true;
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TransactionsViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        // Built lazily because getString needs the activity's resources, which are not available
        // while the constructor runs.
        filterItems = LazyKt.lazy(new MultiItemsSupplier());
    }

    /**
     * Supplies the default filter items, all selected, in the fixed order the filter callback uses
     * for its indexes.
     */
    final class MultiItemsSupplier extends Lambda<ArrayList<MultiItem>> implements Function0<ArrayList<MultiItem>> {
        MultiItemsSupplier() {
            super(0x0);
        }

        @Override
        public final ArrayList<MultiItem> invoke() {
            return CollectionsKt.arrayListOf(
                    new MultiItem(TransactionsActivity.this.getString(R.string.trade), true),
                    new MultiItem(TransactionsActivity.this.getString(R.string.deposit), true),
                    new MultiItem(TransactionsActivity.this.getString(R.string.withdrawal), true),
                    new MultiItem(TransactionsActivity.this.getString(R.string.other), true)
            );
        }
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created over filteredTrades before the observer is attached, because
        // handleTransactionsState calls getAdapter.
        setAdapter(new TransactionAdapter(this, filteredTrades));
        getBinding().recyclerView.setAdapter(getAdapter());
        final TransactionsActivity activity = this;
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        getViewModel().getTransactionsData().observe(this, resource -> TransactionsActivity.handleTransactionsState(activity, resource));
        getBinding().include.btnRetry.setOnClickListener(view -> TransactionsActivity.onRetryClick(activity, view));
        getBinding().prev.setOnClickListener(view -> TransactionsActivity.onPrevClick(activity, view));
        getBinding().next.setOnClickListener(view -> TransactionsActivity.onNextClick(activity, view));
        getBinding().btnFilter.setOnClickListener(view -> TransactionsActivity.onFilterClick(activity, view));
        // Records a view of this screen with the app's analytics.
        App.getInstance().getAnalytics().trackTransactionsView();
    }

    @Override
    public ActivityTransactionsBinding createBinding() {
        ActivityTransactionsBinding inflate = ActivityTransactionsBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final TransactionAdapter getAdapter() {
        TransactionAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            // Reading the adapter before setAdapter throws UninitializedPropertyAccessException;
            // the throw below is never reached, because this call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final void setAdapter(TransactionAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final TransactionsViewModel getViewModel() {
        // Resolved through ViewModelLazy on first use and cached afterwards.
        return (TransactionsViewModel) this.viewModel.getValue();
    }

    public final ArrayList<MultiItem> getFilterItems() {
        return (ArrayList<MultiItem>) this.filterItems.getValue();
    }

    public final boolean getTradeFilter() {
        return this.tradeFilter;
    }

    public final void setTradeFilter(boolean flag) {
        this.tradeFilter = flag;
    }

    public final boolean getDepositFilter() {
        return this.depositFilter;
    }

    public final void setDepositFilter(boolean flag) {
        this.depositFilter = flag;
    }

    public final boolean getWithdrawalFilter() {
        return this.withdrawalFilter;
    }

    public final void setWithdrawalFilter(boolean flag) {
        this.withdrawalFilter = flag;
    }

    public final boolean getOtherFilter() {
        return this.otherFilter;
    }

    public final void setOtherFilter(boolean flag) {
        this.otherFilter = flag;
    }

    /**
     * Factory producer for ViewModelLazy; it returns the activity's default
     * ViewModelProvider.Factory.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final ComponentActivity activity;

        public ViewModelFactoryProvider(ComponentActivity activity) {
            super(0x0);
            this.activity = activity;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Gives ViewModelLazy the activity's ViewModelStore, scoping TransactionsViewModel to this
     * activity.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity activity) {
            super(0x0);
            this.activity = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            return store;
        }
    }
}
