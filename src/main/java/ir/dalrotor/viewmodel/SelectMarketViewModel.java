/*
 * Holds no repository field: each call goes to the MarketRepository singleton and passes
 * marketType before currency, the reverse of this method's parameter order.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.models.MarketStat;
import ir.dalrotor.repositories.MarketRepository;

import java.util.List;

/** The markets of one quote currency and market type, for the pair picker. */
public class SelectMarketViewModel extends ViewModel {
    public LiveData<List<MarketStat>> getMarkets(String currency, String marketType) {
        return MarketRepository.getInstance().getMarkets(marketType, currency);
    }
}
