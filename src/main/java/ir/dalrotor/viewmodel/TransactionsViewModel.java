/*
 * Pages through the transaction history. The page starts at 1, and the first getTransactionsData
 * call loads that page and caches the repository's result LiveData. Later pages are requested by
 * calling setPage and then fetchTransactions.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.repositories.TransactionHistoryViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TransactionsViewModel extends ViewModel {

    private final TransactionHistoryViewModel repository;
    private final Lazy transactionsData$delegate;
    /**
     * Starts at 1. setPage does no range check, so 0 or negative values go straight to the
     * repository.
     */
    private int page;

    public TransactionsViewModel(TransactionHistoryViewModel transactionHistoryViewModel) {
        super();
        this.repository = transactionHistoryViewModel;
        this.page = 1;

        // The first page is requested when the data is first read
        this.transactionsData$delegate = LazyKt.lazy(() -> {
            getRepository().loadTransactionsPage(getPage());
            return getRepository().getPageResult();
        });
    }

    public final TransactionHistoryViewModel getRepository() {
        return this.repository;
    }

    public final int getPage() {
        return this.page;
    }

    public final LiveData<Resource<com.google.gson.JsonObject>> getTransactionsData() {
        return (LiveData) this.transactionsData$delegate.getValue();
    }

    /**
     * Uses the page as it is at call time: setPage(3) followed by this call requests page 3.
     */
    public final void fetchTransactions() {
        this.repository.loadTransactionsPage(this.page);
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
