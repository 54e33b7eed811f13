/*
 * Checks against a stub server that a stored login makes the wallets request succeed and that a
 * 401 answer clears the login, and that a request without a login is refused.
 */
package ir.dalrotor.api

import ir.dalrotor.App
import ir.dalrotor.awaitWithMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.stopServer

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // The login below posts no captcha, so the server is told not to demand one.
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
    }

    @After
    fun stopServer() {
        stopServer(server)
    }

    @Test
    fun aRecordedLoginIsSentWithEveryRequestAndA401LogsTheSessionOut() {
        server.registerUser("sara", "sara@example.com", "Secret123")
        val app = App.getInstance()
        val login = awaitWithMainLooper {
            app.api.loginWithTotp("", mapOf("username" to "sara", "password" to "Secret123"))
        }
        val token = login.body()!!.get("key").asString

        val preferences = app.userPreferences
        // The test stores the token itself, and only after that is the wallets call expected to
        // return 200.
        preferences.login("sara", token)
        assertTrue(preferences.isLoggedIn)
        assertEquals(200, app.api.wallets.execute().code())

        // Dropping every server session makes the stored token invalid without touching the app,
        // so the next 401 comes from the server and the app's reaction can be checked.
        server.state().sessions.clear()
        assertEquals(401, app.api.wallets.execute().code())
        assertFalse(preferences.isLoggedIn)
    }

    @Test
    fun withoutALoginNoTokenIsSent() {
        server.registerUser("omid", "omid@example.com", "Secret123")
        // Only a user is registered and no session is created, so the request is expected to get
        // 401.
        assertEquals(401, App.getInstance().api.wallets.execute().code())
    }
}
