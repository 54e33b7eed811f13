/*
 * Forwards the alert screen's actions to its repository and returns the repository's LiveData
 * unchanged, so the repository posts every result observed here. The list is requested as soon as
 * the view model is built, and the other requests run only when called.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Alert;
import ir.dalrotor.repositories.AlertViewModel2;
import ir.dalrotor.utils.Event;

import java.util.ArrayList;
import java.util.Map;

/**
 * The price alert screen's view model: the alert list (loaded when it is created), creating an
 * alert and deleting one. The requests run in its repository.
 */
public class AlertViewModel extends ViewModel {
    private final AlertViewModel2 repository;

    /** The form the default view model factory uses (the alert screen is not a Hilt screen). */
    public AlertViewModel() {
        this(new AlertViewModel2());
    }

    public AlertViewModel(AlertViewModel2 repository) {
        this.repository = repository;
        // The list is fetched in the constructor, so observers of getAlertsState() get it without
        // calling retry().
        repository.fetchAlerts();
    }

    public LiveData<Resource<ArrayList<Alert>>> getAlertsState() {
        return repository.getAlertsLiveData();
    }

    /** Loads the list again. */
    public void retry() {
        // Same request as the constructor's, and the result arrives on the same LiveData.
        repository.fetchAlerts();
    }

    /** options: tp, market, direction, price, channel and an optional description. */
    public void createAlert(Map<String, String> options) {
        repository.fetchAlert(options);
    }

    public LiveData<Resource<Alert>> getCreateResult() {
        return repository.getAlertLiveData();
    }

    /** The result carries position back (as the Success data, or as the Error's status code). */
    public void delete(String alertId, int position) {
        repository.markAlertAsRead(alertId, position);
    }

    /**
     * Unlike the other results it is wrapped in Event, and it carries the position given to
     * delete().
     */
    public LiveData<Event<Resource<Integer>>> getDeleteResult() {
        return repository.getAlertActionLiveData();
    }
}
