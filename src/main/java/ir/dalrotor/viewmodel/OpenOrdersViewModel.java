/*
 * Holds the open-orders LiveData of the shared OpenOrdersRepository, taken once at construction.
 * It forwards order cancellation to the repository, which reports back through the given callback.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.repositories.OpenOrdersRepository;

import java.util.List;

public class OpenOrdersViewModel extends AndroidViewModel {

    /**
     * The field initializer runs before the constructor body, so repository is already set when
     * the constructor calls getOpenOrders.
     */
    private OpenOrdersRepository repository = OpenOrdersRepository.getInstance();
    private LiveData<List<OpenOrder>> openOrdersData;

    public OpenOrdersViewModel(Application application) {
        super(application);
        this.openOrdersData = this.repository.getOpenOrders();
    }

    public LiveData<List<OpenOrder>> getOpenOrdersData() {
        return this.openOrdersData;
    }

    public void cancelOrder(ApiCallback apiCallback) {
        this.repository.cancelOrder(apiCallback);
    }

}
