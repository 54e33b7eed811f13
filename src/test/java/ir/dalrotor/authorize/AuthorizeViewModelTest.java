/*
 * Calls AuthorizeViewModel directly, over the real AuthorizeRepository and the App's API, and
 * reads its LiveData outputs with await. Each test registers the same account in setUp. When the
 * server requires a captcha, it is solved by fetching a key from the server and pairing it with
 * the code the server last issued. await returns on the first non-null value, so a test that reads
 * an output twice first clears it or collects every value with an observer.
 */
package ir.dalrotor.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiClient;
import ir.dalrotor.authorize.repository.AuthorizeRepository;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Sign-in and registration through AuthorizeViewModel and AuthorizeRepository against the server
 * stand-in: the captcha types, the in-app captcha, login with password and 2FA, the profile kept
 * after login, and registration by email.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeViewModelTest {

    private StubServer server;
    private UserPreferences prefs;
    private AuthorizeViewModel viewModel;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        App app = App.getInstance();
        prefs = app.getUserPreferences();
        // Built by hand over the app's own preferences and API, so the stored login and profile
        // land where the asserts read them.
        viewModel = new AuthorizeViewModel(prefs, new AuthorizeRepository(app.getApi(), prefs));
        server.registerUser("sara", "sara@example.com", "secret123");
    }

    @After
    public void tearDown() {
        // Clears the address that the next test would otherwise still point at, then stops this
        // server.
        ApiClient.setServerAddress(null);
        server.stop();
    }

    /** Runs the main looper (where Retrofit answers and LiveData posts land) until data has a value. */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Gives up after 15 seconds and returns whatever value is there, possibly null, leaving
        // the caller's assert to fail.
        long end = System.currentTimeMillis() + 15000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets the network threads answer before the looper runs again.
            Thread.sleep(10);
        }
        return data.getValue();
    }

    /** The in-app captcha as its dialog gets it: a key from the server, and the code its image shows. */
    private Map<String, String> solveCaptcha() throws Exception {
        // The key request runs on its own thread, and get() blocks until it answers. It must come
        // before lastCaptchaCode so that the code read is the one issued with this key.
        JsonObject body = Executors.newSingleThreadExecutor()
                .submit(() -> App.getInstance().getApi().getCaptchaKey().execute().body()).get();
        Map<String, String> params = new HashMap<>();
        params.put("key", body.getAsJsonObject("captcha").get("key").getAsString());
        params.put("captcha", server.lastCaptchaCode());
        params.put("captchaType", "django-captcha");
        return params;
    }

    private static Map<String, String> loginParams(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client", "android");
        params.put("remember", "yes");
        params.put("device", "test-device");
        return params;
    }

    @Test
    public void loginWithCaptchaKeepsTheDeviceAndTheProfile() throws Exception {
        viewModel.getCaptchaTypes("test-device");
        Resource<List<String>> types = await(viewModel.getCaptchaTypes());
        assertTrue(types instanceof Resource.Success);
        assertEquals(List.of("django-captcha"), ((Resource.Success<List<String>>) types).getData());

        Map<String, String> params = loginParams("sara@example.com", "secret123");
        params.putAll(solveCaptcha());
        // "0" goes where the 2FA code goes. The login passes with it for an account without 2FA,
        // and with 2FA on the server answers MissingOTP, as loginWithTwoFactorNeedsTheCode shows.
        viewModel.login("0", params);

        String key = await(viewModel.getLoginResult()).getKey();
        assertFalse(key.isEmpty());
        // The device id sent with the captcha types and with the login is the one the preferences
        // hold afterwards.
        assertEquals("test-device", prefs.getDeviceId());

        viewModel.getProfile(key);
        Event<Boolean> profileSaved = await(viewModel.getSuccessEvent());
        // true here means the profile was saved, and the email checked next comes from it.
        assertTrue(profileSaved.getContentIfNotHandled());
        assertEquals("sara@example.com", prefs.getProfile().getEmail());
    }

    @Test
    public void wrongPasswordAndWrongCaptchaAreReportedAsTheLoginScreenReadsThem() throws Exception {
        server.setCaptchaRequired(false);
        viewModel.login("0", loginParams("sara", "wrong-password"));
        // The server answers 403 with an empty message: the screen shows "invalid username or password".
        assertEquals("403", await(viewModel.getLoginError()));

        server.setCaptchaRequired(true);
        // Cleared because await would otherwise return the "403" still held and never wait for the
        // second answer.
        viewModel.getLoginError().setValue(null);
        Map<String, String> params = loginParams("sara", "secret123");
        params.putAll(solveCaptcha());
        // The key is valid but the code is replaced, so the server rejects the captcha rather than
        // the password.
        params.put("captcha", "WRONG");
        viewModel.login("0", params);
        assertEquals("InvalidCaptcha", await(viewModel.getLoginError()));
    }

    @Test
    public void loginWithTwoFactorNeedsTheCode() throws Exception {
        server.setCaptchaRequired(false);
        String secret = server.enableTfa("sara");

        viewModel.login("0", loginParams("sara", "secret123"));
        assertEquals("MissingOTP", await(viewModel.getLoginError()));

        viewModel.login(StubServer.totp(secret), loginParams("sara", "secret123"));
        assertNotNull(await(viewModel.getLoginResult()).getKey());
    }

    @Test
    public void registerByEmailGivesTheSessionKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", "new@example.com");
        params.put("username", "new@example.com");
        params.put("password1", "abcd1234");
        params.put("password2", "abcd1234");
        params.put("referrerCode", "");
        // All of these are sent exactly as given, including the empty referrerCode.
        params.put("client", "django-captcha");
        params.putAll(solveCaptcha());
        viewModel.register(params);

        String key = await(viewModel.getRegisterKeyEvent()).getContentIfNotHandled();
        assertNotNull(key);
        assertFalse(key.isEmpty());

        // The same email cannot register twice. The screen gets the HTTP status first (it shows
        // "already registered" for 400), then the server's message.
        List<String> errors = new ArrayList<>();
        // observeForever records every value, whereas await sees only the latest, so the order of
        // the two errors can be checked.
        viewModel.getErrorEvents().observeForever(errors::add);
        // With the captcha off, sending the same params again, captcha code included, reaches the
        // duplicate check.
        server.setCaptchaRequired(false);
        viewModel.register(params);
        await(viewModel.getErrorEvents());
        assertEquals("400", errors.get(0));
        assertEquals("A user with that username or email already exists.", errors.get(errors.size() - 1));
    }
}
