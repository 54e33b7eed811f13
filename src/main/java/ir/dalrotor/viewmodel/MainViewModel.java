/*
 * Relays choices between an activity and its sheets through one shared view model. Sheet
 * selections are set on EventLiveData fields so that each one reaches observers once, and the
 * network refresh uses the same one-time signal. The network is loaded by the repository into this
 * view model's own MutableLiveData, which the screen observes through getNetwork(). Fetching
 * options and storing coins go straight to the repository without keeping anything here.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.models.Network;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.repositories.MainRepository;
import ir.dalrotor.utils.EventLiveData;

import retrofit2.Callback;

import java.util.Map;

/**
 * Shared by an activity and the sheets it opens: the network chosen in a deposit or withdrawal
 * sheet arrives here as a map of coin and network name (the host's intent extra keys), once each;
 * the chosen network and the coin's wallet are read from the database.
 */
public class MainViewModel extends ViewModel {
    private final MainRepository repository;
    private final EventLiveData<Map<String, String>> depositEvent = new EventLiveData<>();
    private final EventLiveData<Map<String, String>> withdrawalEvent = new EventLiveData<>();
    /**
     * Passed to the repository on every fetchNetwork call; being one instance, it holds only the
     * most recently loaded network.
     */
    private final MutableLiveData<Network> network = new MutableLiveData<>();
    private final EventLiveData<Boolean> networkRefresh = new EventLiveData<>();

    public MainViewModel(MainRepository repository) {
        this.repository = repository;
    }

    /** GET /v2/options, stored in UserPreferences before the callback runs. */
    public void fetchOptions(Callback<JsonObject> callback) {
        repository.fetchOptions(callback);
    }

    /** The options' "coins" with their networks, kept for the deposit and withdrawal screens. */
    public void setCoins(JsonArray coins) {
        repository.saveCoins(coins);
    }

    public LiveData<Wallet> getWallet(String coin) {
        // The wallet's LiveData comes from the repository per call, keyed by the coin string.
        return repository.getWallet(coin);
    }

    /** Loads the coin's network into getNetwork(). */
    public void fetchNetwork(String coin, String networkName) {
        repository.fetchNetwork(coin, networkName, network);
    }

    public LiveData<Network> getNetwork() {
        return network;
    }

    /** A deposit sheet's choice: coin and network name. */
    public void selectCoinNetwork(Map<String, String> selection) {
        // Deposit and withdrawal choices travel on separate events, so a deposit screen never
        // reacts to a withdrawal sheet's choice.
        depositEvent.setValue(selection);
    }

    public LiveData<Map<String, String>> getDepositEvent() {
        return depositEvent;
    }

    /** A withdrawal sheet's choice: coin and network name. */
    public void selectWithdrawalNetwork(Map<String, String> selection) {
        withdrawalEvent.setValue(selection);
    }

    public LiveData<Map<String, String>> getWithdrawalEvent() {
        return withdrawalEvent;
    }

    /** Asks the screen to load its network again (e.g. after the deposit address type changed). */
    public void refreshNetwork() {
        // The value is always true; only the arrival of the event carries meaning.
        networkRefresh.setValue(true);
    }

    public LiveData<Boolean> getNetworkRefresh() {
        return networkRefresh;
    }
}
