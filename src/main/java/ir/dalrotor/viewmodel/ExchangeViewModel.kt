/*
 * Drives the instant exchange screen by turning repository calls into LiveData that the screen
 * observes. Network fetches arrive as flows collected in viewModelScope, with each emission
 * written to a MutableLiveData on the main thread; database reads switch to the IO dispatcher and
 * set their list once. The history is a paged list built lazily from a data source factory, and
 * its loading state follows whichever data source the factory holds at the moment. Trade creation
 * hands each caller a fresh LiveData instead of a shared field.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import ir.dalrotor.data.Resource
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.repositories.ExChangeRepository
import ir.dalrotor.repositories.LoadingState
import ir.dalrotor.repositories.Repository
import ir.dalrotor.repositories.TradeHistoryDataSourceFactory
import ir.dalrotor.utils.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The instant exchange: the pairs (fetched, then read from the database by side), the estimate
 * for a pair, the trade, the balances of the pair's wallets, and the paged exchange history.
 */
class ExchangeViewModel(
    val repository: Repository,
    val exChangeRepository: ExChangeRepository
) : ViewModel() {

    /**
     * One factory feeds both the paged list and its loading state, so the state always describes
     * the source that the list is reading.
     */
    private val historyFactory = TradeHistoryDataSourceFactory()
    /**
     * Created on first access; the paging library starts loading once the LiveData gets an
     * observer.
     */
    private val history: LiveData<PagedList<ExchangeTrade>> by lazy {
        LivePagedListBuilder(historyFactory, PAGE_SIZE).build()
    }
    private val historyState: LiveData<LoadingState> by lazy {
        // switchMap drops the old source's state when the factory publishes a new data source, for
        // example after invalidation, and follows the new one.
        historyFactory.dataSource.switchMap { it.state }
    }

    private val srcExchanges = MutableLiveData<List<ExChange>>()
    private val destExchanges = MutableLiveData<List<ExChange>>()
    private val exchangesState = MutableLiveData<Resource<ArrayList<ExChange>>>()
    private val estimateState = MutableLiveData<Resource<Estimate>>()

    fun getExchangeHistory(): LiveData<PagedList<ExchangeTrade>> = history

    fun getLoadingState(): LiveData<LoadingState> = historyState

    fun getSrcExchanges(): LiveData<List<ExChange>> = srcExchanges

    fun getDestExchanges(): LiveData<List<ExChange>> = destExchanges

    fun getExchangesState(): LiveData<Resource<ArrayList<ExChange>>> = exchangesState

    fun getEstimateState(): LiveData<Resource<Estimate>> = estimateState

    /** The balances of the pair's wallets were refreshed: the pair, after the wallets are stored. */
    fun getBalancesRefreshed(): LiveData<ExChange> = exChangeRepository.exChangeLiveData

    /** Fetches the pairs from exchange/options and stores them. */
    fun fetchExchanges() {
        viewModelScope.launch {
            // Every emission replaces the previous state; the collection is cancelled along with
            // viewModelScope when the view model is cleared.
            exChangeRepository.fetchPairs().collect { exchangesState.value = it }
        }
    }

    /** The stored pairs, one per currency the user can give on this side. */
    fun loadSrcExchanges(isSell: Boolean) {
        viewModelScope.launch {
            // The repository flag is the inverse of isSell: selling passes false and buying passes
            // true. The read runs on IO and the assignment back on the main dispatcher of
            // viewModelScope, which makes the plain value setter legal here.
            srcExchanges.value = withContext(Dispatchers.IO) { exChangeRepository.getSources(!isSell) }
        }
    }

    /** The stored pairs the user can get for src on this side. */
    fun loadDestExchanges(src: String, isSell: Boolean) {
        viewModelScope.launch {
            // Inverts isSell in the same way as for sources, so both lists describe the same side
            // of the trade.
            destExchanges.value = withContext(Dispatchers.IO) { exChangeRepository.getDestinations(src, !isSell) }
        }
    }

    fun fetchEstimate(type: String, src: String, dest: String) {
        viewModelScope.launch {
            // type, src and dest go to the repository unchanged, and the results land on
            // getEstimateState().
            exChangeRepository.fetchEstimate(type, src, dest).collect { estimateState.value = it }
        }
    }

    /**
     * Trades amount of the pair's src at the estimated price; the answer arrives on the returned
     * LiveData.
     */
    fun createTrade(type: String, exChange: ExChange, amount: Double, estimate: Estimate): LiveData<Event<Resource<ExchangeTrade>>> =
        exChangeRepository.createTrade(type, exChange.src, exChange.dest, amount, estimate.price, estimate.token)

    /** Refreshes the stored balances of both wallets of the pair. */
    fun refreshBalances(exChange: ExChange) {
        exChangeRepository.fetchSpeceficWalletBalance(exChange)
    }

    companion object {
        /**
         * Items per page of the history; with the paging library's defaults the first load asks
         * for three pages, 3 × 10 = 30 trades.
         */
        const val PAGE_SIZE = 10
    }
}
