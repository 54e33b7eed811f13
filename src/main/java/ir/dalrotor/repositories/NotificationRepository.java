/*
 * Fetches the news feed from an absolute URL through the shared API client and publishes the
 * result as a Resource in one LiveData. Every fetchNews call first posts Loading and then exactly
 * one Success or Error. Screens observe getNews and call fetchNews to refresh.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import ir.dalrotor.App;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.News;
import ir.dalrotor.utils.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The site's news (api/news.json, its "news" array). Each fetch posts Loading, then one Success
 * or Error.
 */
public final class NotificationRepository {
    private static final String NEWS_URL = "https://exchange.example/api/news.json";

    private final DalrotorApi apiService;
    private final MutableLiveData<Resource<ArrayList<News>>> news = new MutableLiveData<>();

    public NotificationRepository() {
        this.apiService = App.getInstance().getApi();
    }

    public LiveData<Resource<ArrayList<News>>> getNews() {
        return news;
    }

    public void fetchNews() {
        // The raw cast lets the single shared Loading.INSTANCE stand for this Resource type.
        // Loading is posted before the request so observers can show progress.
        news.postValue((Resource) Resource.Loading.INSTANCE);
        apiService.fetchResourceUrl(NEWS_URL).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A non-2xx status, an empty body and a body without "news" all become an Error
                // carrying the HTTP code and reason phrase.
                if (!response.isSuccessful() || body == null || !body.has("news")) {
                    news.postValue(new Resource.Error<>(response.code(), response.message()));
                    return;
                }
                // Gson maps the array to News[]. The ArrayList copy gives observers a resizable
                // list, because Arrays.asList is fixed-size.
                News[] items = App.getInstance().getGson().fromJson(body.getAsJsonArray("news"), News[].class);
                news.postValue(new Resource.Success<>(new ArrayList<>(Arrays.asList(items))));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Code 0 marks a failure with no HTTP answer, such as no connection. The text
                // comes from ErrorHelper.
                news.postValue(new Resource.Error<>(0, ErrorHelper.getErrorMessage(t)));
            }
        });
    }
}
