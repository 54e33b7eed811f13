/*
 * Tests UserSettingViewModel with a real Repository against StubServer and a logged-in session.
 * Each LiveData gets an empty observeForever before the call that fills it, so it has an active
 * observer while the test reads its value. idleMainLooperUntil then waits for the asynchronous
 * answer. The 2FA test takes the secret from the config URL, shows that a wrong code fails, then
 * enables and disables 2FA. The anti-phishing test finds no code, requests the emailed OTP, sets a
 * code and reads it back.
 */
package ir.dalrotor.security

import ir.dalrotor.App
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.TFAEnabel
import ir.dalrotor.models.TFAEnabelConfirm
import ir.dalrotor.repositories.Repository
import ir.dalrotor.viewmodel.UserSettingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * Two-step authentication on and off and the anti-phishing code, through UserSettingViewModel and
 * Repository against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserSettingViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: UserSettingViewModel

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        App.getInstance().userPreferences.login("sara", token)
        // Made after login, so the repository's calls carry the session token stored above.
        viewModel = UserSettingViewModel(Repository())
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun twoStepTurnsOnWithTheAuthenticatorsCodeAndOffAgain() {
        viewModel.configUrl.observeForever { }
        // This call is the one that leads to a configUrl holding the secret and to an emailed
        // confirm code.
        viewModel.confirmTfa(TFAEnabelConfirm("", true))
        idleMainLooperUntil { viewModel.configUrl.value != null }
        // Takes the text between secret= and &algorithm. For a URL containing
        // ?secret=ABC&algorithm=SHA1 this gives ABC.
        val secret = viewModel.configUrl.value!!.split("secret=")[1].split("&algorithm")[0]
        // tfaDeviceId was stored in the preferences during that request. TFAEnabel takes it as an
        // Int.
        val device = App.getInstance().userPreferences.tfaDeviceId.toInt()
        val confirmCode = server.lastOtpCode()

        // A wrong authenticator code is reported where the setup screen stays open.
        viewModel.tfaEnableError.observeForever { }
        // Uses 000000 unless that happens to be the current TOTP, and then 111111, so the code
        // sent is always wrong.
        viewModel.enableTfa(TFAEnabel(device, "000000".takeIf { it != StubServer.totp(secret) } ?: "111111", true, confirmCode))
        idleMainLooperUntil { viewModel.tfaEnableError.value != null }
        assertEquals("Invalid OTP", viewModel.tfaEnableError.value)
        // The failure is reported through tfaEnableError only, and tfaError stays null.
        assertNull(viewModel.tfaError.value)

        viewModel.tfaEnableResult.observeForever { }
        viewModel.enableTfa(TFAEnabel(device, StubServer.totp(secret), true, confirmCode))
        idleMainLooperUntil { viewModel.tfaEnableResult.value != null }
        viewModel.tfaEnabled.observeForever { }
        // Reloads the status, so tfaEnabled and the stored profile both follow what the server now
        // holds.
        viewModel.loadTfaStatus()
        idleMainLooperUntil { viewModel.tfaEnabled.value != null }
        assertEquals(true, viewModel.tfaEnabled.value)
        assertTrue(App.getInstance().userPreferences.profile.options.tfa)

        viewModel.disableStatus.observeForever { }
        viewModel.disableTfa(hashMapOf("otp" to StubServer.totp(secret)))
        // The disable result and the refreshed status arrive separately, so both are awaited.
        idleMainLooperUntil { viewModel.disableStatus.value != null && viewModel.tfaEnabled.value == false }
        assertEquals("SUCCESS", viewModel.disableStatus.value)
        assertFalse(App.getInstance().userPreferences.profile.options.tfa)
    }

    @Test
    fun antiPhishingCodeIsSetWithTheEmailedCode() {
        viewModel.getAntiPhishingCode().observeForever { }
        viewModel.fetchAntiPhishingCode()
        idleMainLooperUntil { viewModel.getAntiPhishingCode().value is Resource.Error }
        // Before any code is set, the server answers with an error whose code is NotFound.
        assertEquals("NotFound", (viewModel.getAntiPhishingCode().value as Resource.Error).code)

        viewModel.getAntiPhishingOtpResult().observeForever { }
        viewModel.requestAntiPhishingOtp()
        idleMainLooperUntil { viewModel.getAntiPhishingOtpResult().value is Resource.Success }

        viewModel.getOtpRequests().observeForever { }
        // Sets the code using the OTP the server generated for the previous request.
        viewModel.createAntiPhishingCode("blue-owl-42", server.lastOtpCode())
        idleMainLooperUntil { viewModel.getOtpRequests().value is Resource.Success }

        viewModel.fetchAntiPhishingCode()
        // Fetching again now succeeds and returns the code just set.
        idleMainLooperUntil { viewModel.getAntiPhishingCode().value is Resource.Success }
        val shown = (viewModel.getAntiPhishingCode().value as Resource.Success).data
        assertEquals("blue-owl-42", shown.antiPhishingCode)
    }
}
