/*
 * Shows a paged list of exchange trades with a loading indicator and an empty-list view. onCreate
 * attaches a fresh adapter to the binding's recycler view. It then subscribes to two LiveData
 * streams of a lazily created ExchangeViewModel. Each new PagedList goes to the adapter through
 * submitList, and each LoadingState switches the loading and empty views. The adapter has to exist
 * before the history observer fires, so the order of steps in onCreate matters.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import androidx.paging.PagedList;

import ir.dalrotor.adapters.ExchangeHistoryAdapter;
import ir.dalrotor.binding.ExchangeHistoryBinding;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.repositories.LoadingState;
import ir.dalrotor.viewmodel.ExchangeViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ExchangeHistoryActivity extends ExchangeHistoryBaseActivity {
    private ExchangeHistoryAdapter historyAdapter;
    private final Lazy viewModelLazy;

    public ExchangeHistoryActivity () {
        new LinkedHashMap ();
        // The view model is not built here. ViewModelLazy resolves it on the first getValue, using
        // the store and the factory supplied by the two provider objects, so constructing the
        // activity touches neither.
        viewModelLazy = new ViewModelLazy (Reflection.getOrCreateKotlinClass (ExchangeViewModel.class),
                new ViewModelStoreProvider (this), new ViewModelFactoryProvider (this));
        new ArrayList ();
    }

    private final void observeHistory() {
        getViewModel ().getExchangeHistory ().observe (this, dataHistory -> updateHistory (this, dataHistory));
    }

    private static final void updateHistory(ExchangeHistoryActivity exchangeHistoryActivity, PagedList<ExchangeTrade> dataHistory) {
        Intrinsics.checkNotNullParameter (exchangeHistoryActivity, "this$0");
        ExchangeHistoryAdapter adapter = exchangeHistoryActivity.historyAdapter;
        // This is reached only if a history list arrives before onCreate assigns the adapter; the
        // exception names the missing property.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException ("adapter");
            throw null;
        }
        adapter.submitList (dataHistory);
    }

    private final void observeLoadingState() {
        getViewModel ().getLoadingState ().observe (this, loadingState -> applyLoadingState (this, loadingState));
    }

    private static final void applyLoadingState(ExchangeHistoryActivity exchangeHistoryActivity, LoadingState loadingState) {
        Intrinsics.checkNotNullParameter (exchangeHistoryActivity, "this$0");
        // LOADING shows the spinner, while DONE, ERROR and EMPTYLIST all hide it, and EMPTYLIST
        // also reveals the empty view. A null or any other state leaves both views as they are.
        if (loadingState == LoadingState.LOADING) {
            ((ExchangeHistoryBinding) exchangeHistoryActivity.getBinding ()).loadingView.setVisibility (View.VISIBLE);
        } else if (loadingState == LoadingState.DONE) {
            ((ExchangeHistoryBinding) exchangeHistoryActivity.getBinding ()).loadingView.setVisibility (View.GONE);
        } else if (loadingState == LoadingState.ERROR) {
            ((ExchangeHistoryBinding) exchangeHistoryActivity.getBinding ()).loadingView.setVisibility (View.GONE);
        } else if (loadingState == loadingState.EMPTYLIST) {
            ((ExchangeHistoryBinding) exchangeHistoryActivity.getBinding ()).loadingView.setVisibility (View.GONE);
            ((ExchangeHistoryBinding) exchangeHistoryActivity.getBinding ()).emptyView.setVisibility (View.VISIBLE);
        }
    }

    private final ExchangeViewModel getViewModel() {
        return (ExchangeViewModel) viewModelLazy.getValue ();
    }

    @Override
    public Toolbar getToolbar() {
        return ((ExchangeHistoryBinding) getBinding ()).toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The adapter is created before the observers below are registered, because updateHistory
        // reads this field when the first paged list arrives.
        historyAdapter = new ExchangeHistoryAdapter ();
        ((ExchangeHistoryBinding) getBinding ()).recyclerView.setAdapter (historyAdapter);
        observeHistory ();
        observeLoadingState ();
    }

    @Override
    public ExchangeHistoryBinding inflateBinding() {
        ExchangeHistoryBinding binding = ExchangeHistoryBinding.inflate (getLayoutInflater ());
        Intrinsics.checkNotNullExpressionValue (binding, "inflate(layoutInflater)");
        return binding;
    }
}
