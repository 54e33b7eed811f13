package ir.dalrotor.profile

import ir.dalrotor.App
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.mobile.repository.ChangeMobileRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The three steps of a change of mobile number through ChangeMobileViewModel and its repository. */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileViewModelTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        App.getInstance().userPreferences.login("sara", token)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun theNewNumberBecomesTheUsersOnceItsCodeIsEntered() {
        val viewModel = ChangeMobileViewModel(ChangeMobileRepository())
        viewModel.changeMobileStatus.observeForever { }
        viewModel.resendOtpStatus.observeForever { }
        viewModel.verifyOtpStatus.observeForever { }

        viewModel.submitMobile("0912345")
        idleMainLooperUntil { viewModel.changeMobileStatus.value is Resource.Error }
        assertEquals("Mobile validation failed", (viewModel.changeMobileStatus.value as Resource.Error).message)

        viewModel.submitMobile("09121234567")
        idleMainLooperUntil { viewModel.changeMobileStatus.value is Resource.Success }
        assertEquals("ok", (viewModel.changeMobileStatus.value as Resource.Success).data.status)

        viewModel.requestOtp()
        idleMainLooperUntil { viewModel.resendOtpStatus.value is Resource.Success }

        viewModel.submitOtp(server.lastOtpCode())
        idleMainLooperUntil { viewModel.verifyOtpStatus.value is Resource.Success }
        assertEquals("ok", (viewModel.verifyOtpStatus.value as Resource.Success).data.status)
        assertEquals("09121234567", server.state().findUser("sara").mobile)
    }
}
