/*
 * Each test starts a fresh stub server, points the API at it and builds a repository over the
 * app's real API and preferences. Repository calls return flows, and only the last emission is
 * checked, after the main looper has been pumped. Codes the server sent are read back with
 * lastOtpCode() and submitted as a user would submit them.
 */
package ir.dalrotor.authorize

import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.api.ApiClient
import ir.dalrotor.authorize.repository.AuthorizeRepository
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.data.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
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

/**
 * Registration by mobile code, forgot password by mobile, adding and verifying an email and the
 * Google login, through AuthorizeRepository (what AuthorizeViewModel collects) against the server
 * stand-in. The in-app captcha is turned off on the server here; AuthorizeViewModelTest covers it.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizeFlowsTest {
    private lateinit var server: StubServer
    private lateinit var prefs: UserPreferences
    private lateinit var repository: AuthorizeRepository

    @Before
    fun setUp() {
        server = StubServer.start(0)
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
        prefs = App.getInstance().userPreferences
        repository = AuthorizeRepository(App.getInstance().api, prefs)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** The flow's final answer (after Loading). */
    private fun <T> result(flow: suspend () -> Flow<Resource<T>>): Resource<T> = awaitWithMainLooper { flow().last() }

    /**
     * Puts the error message in the assertion text, so a rejected call shows the server's reason
     * instead of a cast failure.
     */
    private fun <T> data(r: Resource<T>): T {
        assertTrue("expected success, got ${(r as? Resource.Error)?.message}", r is Resource.Success)
        return (r as Resource.Success).data
    }

    /**
     * Every request carries the captcha fields with an empty answer, which the server accepts
     * because setUp turned the captcha off; pairs passed in win over these keys, since map plus
     * replaces existing entries.
     */
    private fun body(vararg pairs: Pair<String, String>) =
        mapOf("client" to "django-captcha", "captcha" to "") + pairs

    @Test
    fun registerByMobileWithTheSmsCodeEndsLoggedIn() {
        // Asks for the SMS code first, and the server records it so that register can read it
        // back.
        data(result { repository.requestOTPPublic(body("usage" to "welcome_sms", "mobile" to "09121234567")) })

        val key = data(result {
            // The otp is read when this lambda runs, after the code request above has finished, so
            // the two calls must stay in this order.
            repository.register(body("mobile" to "09121234567", "username" to "09121234567", "password1" to "abcd1234",
                "password2" to "abcd1234", "referrerCode" to "", "otp" to server.lastOtpCode()))
        }).key
        // As ConfirmMobileFragment does with the key: the session is saved, and the profile read with it.
        prefs.saveLogin("09121234567", key)
        assertTrue(prefs.isLoggedIn)
        // The call is expected to report true, and the username check below reads the profile left
        // in preferences.
        assertEquals(true, data(result { repository.profile(key) }))
        assertEquals("09121234567", prefs.profile.username)

        // The number is taken now: the register screen shows this exact server text.
        val taken = result { repository.requestOTPPublic(body("usage" to "welcome_sms", "mobile" to "09121234567")) }
        // The cast fails the test if the second request succeeded.
        assertEquals("A user is already registered with this mobile number.", (taken as Resource.Error).message)
    }

    @Test
    fun forgotPasswordByMobileSetsTheNewPassword() {
        server.registerUser("sara", "sara@example.com", "secret123")
        // registerUser takes no mobile, so the number is set directly on the server's record for
        // the reset to find.
        server.state().findUser("sara").mobile = "09351112233"

        data(result { repository.forgetPassword(body("mobile" to "09351112233", "domain" to "https://exchange.example")) })
        data(result {
            // token carries the code the server sent for the reset.
            repository.setNewPassword(body("mobile" to "09351112233", "token" to server.lastOtpCode(),
                "password1" to "newpass99", "password2" to "newpass99"))
        })

        // Logging in with the new password shows that the reset took effect.
        val login = data(result { repository.login("0", body("username" to "sara", "password" to "newpass99", "device" to "d1")) })
        assertFalse(login.key.isEmpty())
    }

    @Test
    fun addAndVerifyAnEmail() {
        server.registerUser("09127654321", null, "secret123")
        // A session is created on the server and stored in preferences, so the requests that
        // follow are made as this user without a login call.
        prefs.login("09127654321", server.state().newSession(server.state().findUser("09127654321"), "test"))

        data(result { repository.editProfile(body("email" to "reza@example.com")) })
        data(result { repository.requestOTP(body("usage" to "email-verification")) })
        // editProfile only saved the email; verifying with the code sets the flag checked below.
        val profile = data(result { repository.verifyEmail(body("otp" to server.lastOtpCode())) }).profile

        assertEquals("reza@example.com", profile.email)
        assertTrue(profile.verifications.email)
    }

    @Test
    fun googleLoginGivesASessionForTheAccountsEmail() {
        server.registerUser("sara", "sara@example.com", "secret123")
        val login = data(result {
            // Here the token is the account's email, and the session returned is expected to
            // belong to that account.
            repository.googleLogin("0", body("token" to "sara@example.com", "remember" to "yes", "device" to "google-device"))
        })
        assertFalse(login.key.isEmpty())
        // The device name that was sent comes back in the login.
        assertEquals("google-device", login.device)
    }
}
