/*
 * Loads trade history page by page for the Paging library, using the page number as the key, and
 * reports progress through a LiveData of LoadingState. The initial load requests page 1 and passes
 * on key 2. Each later load requests the key it is given and passes on that key plus one, so pages
 * 1, 2 and 3 are fetched in order. Each request posts LOADING first, and its Retrofit callback
 * then posts DONE, EMPTYLIST or ERROR.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import ir.dalrotor.App;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.models.TradeHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TradeHistoryDataSource extends PageKeyedDataSource<Integer, ExchangeTrade> {

    /**
     * Shared by loadInitial and loadAfter, so it reflects whichever request reported last.
     * Observers read it through getState.
     */
    private MutableLiveData<LoadingState> loadState = new MutableLiveData<>();

    public final MutableLiveData<LoadingState> getState() {
        return loadState;
    }

    private void setState(LoadingState loadState_) {
        loadState.postValue(loadState_);
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer,
            ExchangeTrade> callback) {
        setState(LoadingState.LOADING);
        App.getInstance().getApi().getTradeHistory(params.key).enqueue(new Callback<TradeHistory>() {
            @Override
            public void onResponse(Call<TradeHistory> call, Response<TradeHistory> response) {
                if (response.isSuccessful()) {
                    TradeHistory tradeHistory = response.body();
                    if (tradeHistory != null) {
                        setState(LoadingState.DONE);
                        // Example: params.key 3 fetches page 3 and passes 4 as the key for the
                        // next loadAfter.
                        callback.onResult(tradeHistory.getTrades(), params.key + 1);
                    }
                } else {
                    setState(LoadingState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<TradeHistory> call, Throwable t) {
                setState(LoadingState.ERROR);
            }
        });


    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, ExchangeTrade> callback) {
        setState(LoadingState.LOADING);
        App.getInstance().getApi().getTradeHistory(1).enqueue(new Callback<TradeHistory>() {
            @Override
            public void onResponse(Call<TradeHistory> call, Response<TradeHistory> response) {
                if (response.isSuccessful()) {
                    // DONE is posted before EMPTYLIST, so an empty first page ends on EMPTYLIST.
                    // Because postValue keeps only the latest pending value, the DONE may never
                    // reach observers.
                    setState(LoadingState.DONE);
                    TradeHistory tradeHistory = response.body();
                    if (tradeHistory != null) {
                        if (tradeHistory.getTrades().isEmpty())
                            setState(LoadingState.EMPTYLIST);
                        // First page has no previous key; the next page is 2.
                        callback.onResult(tradeHistory.getTrades(), null, 2);
                    }
                } else {
                    // On a non-2xx status the paging callback is not invoked, so the list receives
                    // no first page and the state shows ERROR.
                    setState(LoadingState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<TradeHistory> call, Throwable t) {
                // A transport failure is reported the same way as an HTTP error, with no code or
                // message kept.
                setState(LoadingState.ERROR);
            }
        });
    }

    // Only forward paging is supported.
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer,
            ExchangeTrade> callback) {
    }
}
