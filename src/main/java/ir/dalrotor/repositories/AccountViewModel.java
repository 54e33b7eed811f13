/*
 * Holds the LiveData streams for an account screen and fills them from network calls and local
 * DAOs. fetchWithdrawLimits, fetchNews and fetchUserProfile each post Resource.Loading first. Each
 * then enqueues a call whose callback posts either Resource.Error or Resource.Success onto its own
 * LiveData. fetchInAppMessages posts only on success. Unread messages and wallets come straight
 * from DAO LiveData queries, with no network step. The API and both DAOs are read from the App
 * singleton in the constructor, so App must already be set up when this class is built.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.database.CustomMessageDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.models.News;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.Event;
import ir.dalrotor.utils.ErrorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountViewModel {
    private DalrotorApi apiService;
    private final CustomMessageDao messageDao;
    /**
     * In-app messages from fetchInAppMessages, wrapped in Event; only Success values are ever
     * posted here.
     */
    private final MutableLiveData<Event<Resource<ArrayList<CustomMesssage>>>> customMessagesLiveData;
    private final MutableLiveData<Resource<ArrayList<News>>> newsLiveData;
    private final UserPreferences sessionManager;
    /**
     * Carries the full JSON body of the profile response posted by fetchUserProfile, not just a
     * limits object.
     */
    private final MutableLiveData<Resource<JsonObject>> limitsLiveData;
    private final WalletDao walletDao;
    /**
     * The used value of the monthly withdraw total, filled by fetchWithdrawLimits.
     */
    private final MutableLiveData<Resource<Double>> usedWithdrawLiveData;
    /**
     * Obtained once from the message DAO in the constructor, so every caller of
     * getUnreadMessagesLiveData observes the same instance.
     */
    private final LiveData<List<CustomMesssage>> unreadMessagesLiveData;

    public AccountViewModel(UserPreferences sessionManager) {
        this.sessionManager = sessionManager;
        this.newsLiveData = new MutableLiveData<>();
        this.limitsLiveData = new MutableLiveData<>();
        this.usedWithdrawLiveData = new MutableLiveData<>();
        DalrotorApi api = App.getInstance().getApi();
        this.apiService = api;
        CustomMessageDao customMessageDao = App.getInstance().getDatabase().messageDao();
        this.messageDao = customMessageDao;
        WalletDao walletDao = App.getInstance().getDatabase().walletDao();
        this.walletDao = walletDao;
        LiveData<List<CustomMesssage>> unreadMessages = this.messageDao.getunReadMessagesLiveData();
        this.unreadMessagesLiveData = unreadMessages;
        this.customMessagesLiveData = new MutableLiveData<>();
    }

    /**
     * Requests the account limitations and publishes limitations.limits.withdrawTotalMonthly.used
     * as a Double. A network failure becomes an Error with status 0 and the throwable's message.
     * An unsuccessful response becomes an Error with its status code and the generic
     * request-failed string.
     */
    public final void fetchWithdrawLimits() {
        this.usedWithdrawLiveData.postValue(Resource.Loading.INSTANCE);
        App.getInstance().getApi().getLimitations().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AccountViewModel.this.usedWithdrawLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData = AccountViewModel.this.usedWithdrawLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.request_faild);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                // On success the body is expected to contain each nested object along this path:
                // limitations, then limits, then withdrawTotalMonthly.
                JsonObject limits = apiResponse.getBody().getAsJsonObject("limitations").getAsJsonObject("limits");
                MutableLiveData liveData2 = AccountViewModel.this.usedWithdrawLiveData;
                // Worked case: a body of {limitations:{limits:{withdrawTotalMonthly:{used:1500}}}}
                // ends in Success(1500.0).
                Double used = limits.getAsJsonObject("withdrawTotalMonthly").get("used").getAsDouble();
                liveData2.postValue(new Resource.Success(used));
            }
        });
    }

    public final LiveData<List<CustomMesssage>> getUnreadMessagesLiveData() {
        return this.unreadMessagesLiveData;
    }

    public final LiveData<Resource<Double>> getUsedWithdrawLiveData() {
        return this.usedWithdrawLiveData;
    }

    public final LiveData<Event<Resource<ArrayList<CustomMesssage>>>> getCustomMessagesLiveData() {
        return this.customMessagesLiveData;
    }

    /**
     * Reads the news array of the in-app messages resource and publishes it as a list of
     * CustomMesssage. No Loading is posted first. An unsuccessful response returns without
     * posting, so observers keep whatever value they last received.
     */
    public final void fetchInAppMessages() {
        this.apiService.fetchResourceUrl("https://exchange.example/api/inappmessages.json").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess()) {
                    return;
                }
                // The news array is mapped to CustomMesssage objects via the type token, then
                // wrapped in Event before posting.
                ArrayList arrayList = (ArrayList) App.getInstance().getGson().fromJson(apiResponse.getBody().get("news").getAsJsonArray(), new CustomMessageListTypeToken().getType());
                AccountViewModel.this.customMessagesLiveData.postValue(new Event<>(new Resource.Success(arrayList)));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    public final LiveData<Resource<ArrayList<News>>> getNewsLiveData() {
        return this.newsLiveData;
    }

    /**
     * Uses the same Loading and Error pattern as fetchWithdrawLimits. On success it turns
     * body.news into an ArrayList of News.
     */
    public final void fetchNews() {
        this.newsLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.fetchResourceUrl("https://exchange.example/api/news.json").enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AccountViewModel.this.newsLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData = AccountViewModel.this.newsLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.request_faild);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                JsonArray newsArray = apiResponse.getBody().get("news").getAsJsonArray();
                ArrayList arrayList = new ArrayList();
                // Deserializing into an array class needs no type token. An empty news array gives
                // an empty list that is still posted as Success.
                News[] news = App.getInstance().getGson().fromJson(newsArray, News[].class);
                // Copying with the full length keeps every element, so the list holds each News in
                // the order the server sent it.
                arrayList.addAll(Arrays.asList(Arrays.copyOf(news, news.length)));
                AccountViewModel.this.newsLiveData.postValue(new Resource.Success(arrayList));
            }
        });
    }

    public final LiveData<Resource<JsonObject>> getLimitsLiveData() {
        return this.limitsLiveData;
    }

    /**
     * On success the profile object is parsed into a User and saved through the shared
     * UserPreferences. The whole body is posted only after that, so the saved profile is already
     * in place when observers receive Success.
     */
    public final void fetchUserProfile() {
        this.limitsLiveData.postValue(Resource.Loading.INSTANCE);
        this.apiService.getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AccountViewModel.this.limitsLiveData.postValue(Resource.Loading.INSTANCE);
                AccountViewModel.this.limitsLiveData.postValue(new Resource.Error(0, ErrorHelper.getErrorMessage(t), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccess()) {
                    MutableLiveData liveData = AccountViewModel.this.limitsLiveData;
                    int statusCode = apiResponse.getStatusCode();
                    String string = App.getInstance().getString(R.string.request_faild);
                    liveData.postValue(new Resource.Error(statusCode, string, null, null, null, null, 60, null));
                    return;
                }
                User user = App.getInstance().getGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class);
                AccountViewModel.this.getSessionManager().saveProfile(user);
                AccountViewModel.this.limitsLiveData.postValue(new Resource.Success(apiResponse.getBody()));
            }
        });
    }

    public final UserPreferences getSessionManager() {
        return this.sessionManager;
    }

    /**
     * Each call asks the DAO for a new LiveData filtered by the current top currencies. A later
     * change to those currencies affects only LiveData obtained after the change.
     */
    public final LiveData<List<Wallet>> getWallets() {
        return this.walletDao.getWalletsLiveByCurrencies(this.sessionManager.getTopCurrencies());
    }

    /**
     * Hands the list to the DAO as given; no filtering or copying happens here.
     */
    public final void saveMessages(List<CustomMesssage> messages) {
        this.messageDao.insertAll(messages);
    }

    public final boolean isLoggedIn() {
        return this.sessionManager.isLoggedIn();
    }

    public final void saveMessage(CustomMesssage messages) {
        this.messageDao.insert(messages);
    }
}
