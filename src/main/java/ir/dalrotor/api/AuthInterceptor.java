/*
 * Adds a User-Agent carrying the app version and device model to each request and, for a logged-in
 * user, an Authorization token header. It then reacts to the response code by clearing the session
 * on 401 or posting a toast on 403 and 500, and returns the response untouched. In ApiClient it is
 * added after the host-rewriting interceptor, so it sees the final URL.
 */
package ir.dalrotor.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.utils.AddressBookStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {


    /**
     * Interceptors run on OkHttp threads, so the toast is posted to the main looper.
     */
    private void showErrorToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> App.getInstance().showToast(message));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request.Builder request = chain.request().newBuilder();

        request.header("User-Agent", String.format("Android/%s (%s)", "4.6.0", Build.MODEL));

        if (App.getInstance().getUserPreferences().isLoggedIn()) {
            // Move a pending token into token storage before it is sent
            if (App.getInstance().getUserPreferences().getPendingToken() != null) {
                AddressBookStorage.setToken(App.getInstance().getUserPreferences().getPendingToken());
                App.getInstance().getUserPreferences().clearPendingToken();
            }
            request.header("Authorization", "token " + AddressBookStorage.getToken());
        }

        Response response = chain.proceed(request.build());

        int statusCode = response.code();
        ResponseBody errorBody = response.body();

        switch (statusCode) {
            case 401:
                App.getInstance().getUserPreferences().clearSession();
                break;
            case 403:
                // peekBody reads at most one byte without consuming the body, so a length of 0
                // means the 403 came with an empty body.
                if (errorBody == null || response.peekBody(1).contentLength() == 0) {
                    showErrorToast(App.getInstance().getString(R.string.many_requests_wait));
                }
                break;
            case 500:
                showErrorToast(App.getInstance().getString(R.string.try_later));
                break;
        }

        return response;
    }
}
