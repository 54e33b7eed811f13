/*
 * Creates a new TradeHistoryDataSource each time the Paging library asks for one, and publishes it
 * through a LiveData. Observers can then follow the current source and its loading state.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import ir.dalrotor.models.ExchangeTrade;

public final class TradeHistoryDataSourceFactory extends DataSource.Factory<Integer,
        ExchangeTrade> {

    private final MutableLiveData<TradeHistoryDataSource> dataSource = new MutableLiveData<>();

    @Override
    public DataSource<Integer, ExchangeTrade> create() {
        TradeHistoryDataSource source = new TradeHistoryDataSource();
        dataSource.postValue(source);
        return source;
    }

    public final MutableLiveData<TradeHistoryDataSource> getDataSource() {
        return dataSource;
    }
}
