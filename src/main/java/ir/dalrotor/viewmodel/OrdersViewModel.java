/*
 * Turns the pair list pushed through setPairsInput into an orders LiveData. switchMap moves to the
 * repository query for the newest list and drops the previous one. placeOrder is passed through
 * unchanged with its callback.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ir.dalrotor.api.OrderBookCallback;
import ir.dalrotor.models.Order;
import ir.dalrotor.repositories.OrdersRepository;

import java.util.List;

public class OrdersViewModel extends AndroidViewModel {

    private OrdersRepository repository = OrdersRepository.getInstance();
    private LiveData<List<Order>> ordersData;
    private MutableLiveData<List<String>> pairsInput = new MutableLiveData<>();

    public OrdersViewModel(Application application) {
        super(application);
        // Each new pair list queries the repository with its first two entries
        ordersData = Transformations.switchMap(pairsInput, value -> repository.getOrders(value.get(0), value.get(1)));
    }

    public void placeOrder(String pair, String symbol, OrderBookCallback callback) {
        repository.placeOrder(pair, symbol, callback);
    }

    public LiveData<List<Order>> getOrdersData() {
        return ordersData;
    }

    /**
     * setValue needs the main thread. The list must have at least two entries: once ordersData is
     * observed, a list such as ["a"] makes get(1) throw IndexOutOfBoundsException, while ["a","b"]
     * queries getOrders("a","b").
     */
    public void setPairsInput(List<String> list) {
        this.pairsInput.setValue(list);
    }
}
