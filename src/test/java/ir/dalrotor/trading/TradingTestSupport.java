/*
 * Helpers shared by the trading tests. They log a user into a StubServer and record the session in
 * the app. They wait on the main looper for LiveData values, plain conditions and ApiCallback
 * answers, each polling every 10 ms for up to 15 seconds. They also read one wallet from the app's
 * wallet list. Each wait idles the Robolectric main looper so that callbacks posted there run, and
 * it returns on timeout without failing, leaving the caller's assertion to catch a value that
 * never came.
 */
package ir.dalrotor.trading;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.api.ApiResponse;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** Waiting for answers on the main looper, and a logged-in user of the server stand-in. */
final class TradingTestSupport {
    /**
     * Only static helpers; no instances.
     */
    private TradingTestSupport() {
    }

    /** Registers username on the stand-in, gives it a session and records the login in the app. */
    static void login(StubServer server, String username) {
        server.registerUser(username, username + "@example.com", "secret123");
        String token;
        // The session is created under the state's lock, as the server's request threads use the
        // same state.
        synchronized (server.state()) {
            token = server.state().newSession(server.state().findUser(username), "test");
        }
        App.getInstance().getUserPreferences().login(username, token);
    }

    /** Keeps the main looper running until data holds a value that passes done. */
    static <T> T await(LiveData<T> data, java.util.function.Predicate<T> done) throws InterruptedException {
        // A 15-second deadline, after which the current value is returned even if null or not yet
        // matching.
        long end = System.currentTimeMillis() + 15000;
        while ((data.getValue() == null || !done.test(data.getValue())) && System.currentTimeMillis() < end) {
            // Idling runs work posted to the main looper, and the sleep gives background request
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    /** Keeps the main looper running until done holds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Returns silently on timeout; the caller's next assertion reports the failure.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The answer an ApiCallback gets, or null when the request failed. */
    static final class Answer implements ApiCallback {
        /**
         * Holds the reply, which stays null when onFailure is called instead.
         */
        final AtomicReference<ApiResponse> response = new AtomicReference<>();
        /**
         * Volatile, so a callback run on another thread is seen by the polling loop in get.
         */
        volatile boolean done;

        @Override
        public void onResponse(ApiResponse apiResponse) {
            response.set(apiResponse);
            done = true;
        }

        @Override
        public void onFailure(String message) {
            done = true;
        }

        /**
         * Waits like await, and also returns null on timeout.
         */
        ApiResponse get() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return response.get();
        }
    }

    /** The user's wallet of currency, as /users/wallets/list gives it to the app. */
    static JsonObject wallet(String currency) throws Exception {
        // execute blocks, so it runs on a separate thread while this thread waits on the Future.
        JsonObject body = Executors.newSingleThreadExecutor()
                .submit(() -> App.getInstance().getApi().getWallets().execute().body()).get();
        for (com.google.gson.JsonElement w : body.getAsJsonArray("wallets")) {
            if (w.getAsJsonObject().get("currency").getAsString().equals(currency)) return w.getAsJsonObject();
        }
        // No wallet of that currency in the list is treated as a test failure.
        throw new AssertionError("no wallet " + currency);
    }
}
