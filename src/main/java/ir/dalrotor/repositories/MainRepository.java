/*
 * Loads the exchange options and turns their coin list into database rows, then serves single
 * networks and wallets back to the screens. fetchOptions stores the raw "coins" JSON in
 * UserPreferences, and saveCoins parses that same array into Coin and Network rows. fetchNetwork
 * reads a stored network back and may swap in the legacy BTC address. Every database step runs on
 * one background executor in the order it was called, so a read queued after saveCoins sees the
 * replaced rows. Results reach the screens through Retrofit callbacks and LiveData.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.database.CoinDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.Coin;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.Wallet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What MainActivity and the deposit and withdrawal screens share: the exchange's options
 * (GET /v2/options, kept in UserPreferences), the coins and their networks from those options
 * (kept in the database), and the user's wallets.
 */
public class MainRepository {
    private final CoinDao coinDao;
    private final WalletDao walletDao;
    private final UserPreferences sessionManager;
    private final DalrotorApi apiService;
    /**
     * A single thread means saveCoins' two replace steps and any later fetchNetwork read never
     * overlap, and they keep database work off the main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MainRepository(CoinDao coinDao, WalletDao walletDao, UserPreferences sessionManager, DalrotorApi apiService) {
        this.coinDao = coinDao;
        this.walletDao = walletDao;
        this.sessionManager = sessionManager;
        this.apiService = apiService;
    }

    /**
     * GET /v2/options: a successful answer's "coins" array is stored in UserPreferences, where the
     * gift card and rial withdrawal screens read the coins' networks and fees; then handed on.
     */
    public void fetchOptions(Callback<JsonObject> callback) {
        // The response is stored before the caller's callback runs, so a callback that reads
        // UserPreferences already sees the new coins.
        apiService.getOptions().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // A failed answer, an empty body or a body without "coins" leaves the earlier
                // stored options untouched.
                if (apiResponse.isSuccess() && apiResponse.getBody() != null && apiResponse.getBody().has("coins")) {
                    sessionManager.setOptionsV2(apiResponse.getBody().get("coins").toString());
                }
                // The caller always gets the raw response, including unsuccessful ones, and must
                // check the status itself.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Replaces the stored coins and networks with those of the options' "coins" array: each item
     * has "coin" and "networkList", an object of networks by name.
     */
    public void saveCoins(JsonArray coinsJson) {
        // Parsing runs on the calling thread. Only the two database replaces are handed to the
        // executor.
        List<Coin> coins = new ArrayList<>();
        List<Network> networks = new ArrayList<>();
        for (JsonElement element : coinsJson) {
            JsonObject item = element.getAsJsonObject();
            // An item without "coin" is skipped together with all of its networks.
            if (!item.has("coin")) continue;
            Coin coin = new Coin();
            coin.coin = item.get("coin").getAsString();
            coins.add(coin);
            JsonElement list = item.get("networkList");
            // The coin has already been added, so a coin without a networkList object is stored
            // with no networks. For example, {"coin":"btc","networkList":{"BTC":{},"LN":{}}}
            // yields one Coin "btc" and two Networks, ("btc","BTC") and ("btc","LN").
            if (list == null || !list.isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> entry : list.getAsJsonObject().entrySet()) {
                Network network = App.getInstance().getGson().fromJson(entry.getValue(), Network.class);
                // These keys come from the surrounding JSON and are set after parsing, so they win
                // over any coin or network value inside the network object.
                network.coin = coin.coin;
                network.network = entry.getKey();
                networks.add(network);
            }
        }
        // Coins are replaced first and networks second, both on the executor, after the lists are
        // fully built.
        executor.execute(() -> {
            coinDao.replaceCoins(coins);
            coinDao.replaceNetworks(networks);
        });
    }

    /**
     * The stored network of the coin, with the user's deposit address on it, or null. On btc's BTC
     * network with legacy addresses chosen (isShowLegacy), the address is the legacy one, which
     * DepositRepository stores under "BTC-LEGACY".
     */
    public void fetchNetwork(String coin, String network, MutableLiveData<Network> result) {
        executor.execute(() -> {
            Network found = coinDao.getNetwork(coin, network);
            // The match is case-sensitive: only the coin "btc" with the network "BTC" is affected,
            // and only when a stored network was found.
            if (found != null && coin.equals("btc") && network.equals("BTC") && sessionManager.isShowLegacy()) {
                NetworkDetail legacy = coinDao.getNetworkDetail(coin, "BTC-LEGACY");
                // When no legacy detail is stored, the address and tag become null instead of
                // keeping the regular BTC ones.
                found.address = legacy == null ? null : legacy.address;
                found.tag = legacy == null ? null : legacy.tag;
            }
            // postValue hands the result to the main thread. The value is null when that coin and
            // network pair is not stored.
            result.postValue(found);
        });
    }

    /**
     * Returns the DAO's LiveData directly; no request is made here.
     */
    public LiveData<Wallet> getWallet(String coin) {
        return walletDao.getWalletLiveByCurrency(coin);
    }
}
