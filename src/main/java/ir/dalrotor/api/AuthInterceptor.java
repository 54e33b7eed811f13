package ir.dalrotor.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.utils.AddressBookStorage;

import n.e0;
import n.g0;
import n.h0;
import n.z;

public class AuthInterceptor implements z {


    private void showErrorToast(String message) {
        // Posting to the main looper lets this be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> App.getInstance().showToast(message));
    }

    @Override
    public g0 a(z.a chain) {
        final e0.a request = chain.d().h();

        // The version in the User-Agent is fixed text, not read from the build.
        request.b("User-Agent", String.format("Android/%s (%s)", "4.6.0", Build.MODEL));

        if (App.getInstance().getUserSession().isLoggedIn()) {
            // Move a pending token into token storage before it is sent
            if (App.getInstance().getUserSession().getPendingToken() != null) {
                AddressBookStorage.setToken(App.getInstance().getUserSession().getPendingToken());
                App.getInstance().getUserSession().clearPendingToken();
            }
            // The pending token is promoted first so the first request after login carries it.
            request.b("Authorization", "token " + AddressBookStorage.getToken());
        }

        g0 response = chain.a(request.a());

        int statusCode = response.h();
        h0 errorBody = response.b();

        // 401 logs the session out. Every response is still returned to the caller unchanged.
        switch (statusCode) {
            case 401:
                App.getInstance().getUserSession().logout();
                break;
            case 403:
                // ApiResponse.isForbidden uses the same 403-with-no-body test.
                if (errorBody == null) {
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
