/*
 * Checks that the stub server refuses a wrong mobile code and a badly formed serial number. Each
 * test logs sara in with a new session token and builds AuthenticationViewModel over a
 * VerificationViewModel that uses the app's user preferences. Results are read through the next
 * helper, which waits past Loading for the final Resource.
 */
package ir.dalrotor.kyc

import androidx.lifecycle.LiveData
import ir.dalrotor.App
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.VerificationViewModel
import ir.dalrotor.viewmodel.AuthenticationViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The server refusing a wrong mobile code and a malformed serial number, through
 * AuthenticationViewModel and its VerificationViewModel backend.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: AuthenticationViewModel

    @Before
    fun setUp() {
        server = startServerWithSara()
        // Creates the session while holding the state object's monitor, so it cannot overlap other
        // code that locks the same object.
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        // Logs in first, so the preferences handed to VerificationViewModel already hold sara's
        // token.
        App.getInstance().userPreferences.login("sara", token)
        viewModel = AuthenticationViewModel(VerificationViewModel(App.getInstance().userPreferences))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** Waits for the next value of data after action, and returns it. */
    private fun <T> next(data: LiveData<T>, action: () -> Unit): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        // The action runs before the observer is added; observeForever then delivers the current
        // value at once if one is set, and later values as they arrive.
        action()
        data.observeForever(observer)
        // A Loading value is only kept until a later value replaces it, so the loop ends on
        // Success or Error.
        idleMainLooperUntil { value != null && value !is Resource.Loading }
        data.removeObserver(observer)
        return value!!
    }

    private fun user() = server.state().findUser("sara")

    @Test
    fun aWrongMobileCodeIsRefused() {
        assertTrue(next(viewModel.sendCodeResult) { viewModel.sendMobileCode("9121234567") } is Resource.Success)
        // Picks a code that is sure to differ from the one the server sent: 111111 if the server
        // sent 000000, and 000000 otherwise.
        val wrong = if (server.lastOtpCode() == "000000") "111111" else "000000"
        assertTrue(next(viewModel.mobileVerificationResult) { viewModel.verifyMobileCode(wrong) } is Resource.Error)
        // The refused code must leave the user's mobile verification flag false.
        assertTrue(!user().verifications.getValue("mobile"))
    }

    @Test
    fun aSerialNumberNotADigitALetterAndEightDigitsIsRefused() {
        // Eleven digits with no letter cannot match the digit, letter and eight digits form that
        // the test name describes.
        assertTrue(next(viewModel.authResult) { viewModel.submitSerialNumber("12345678901") } is Resource.Error)
    }
}
