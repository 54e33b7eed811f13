/*
 * Changes the signed-in user's password on ChangePasswordActivity against StubServer. The one test
 * submits three times. An empty new password must toast invalid_input. A repeat that differs must
 * toast invalid_password_confirm and leave the server's password as it was. A matching repeat must
 * make the server accept the new password. Each refusal is read from Robolectric's latest toast
 * after idling the main looper.
 */
package ir.dalrotor.security

import android.os.Looper
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.ChangePasswordActivity
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** Changing the password on ChangePasswordActivity, and its checks before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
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
    fun thePasswordChangesOnceAllFieldsAreFilledAndTheNewOneIsRepeated() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val binding = activity.binding

        binding.currentPasswordInput.setText("Secret123")
        // Only the new password is empty here, so the refusal comes from that field alone.
        binding.newPasswordInput.setText("")
        binding.repeatPasswordInput.setText("NewSecret456")
        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast())

        binding.newPasswordInput.setText("NewSecret456")
        // The repeat differs in its last character, enough to fail the match.
        binding.repeatPasswordInput.setText("NewSecret457")
        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.invalid_password_confirm), ShadowToast.getTextOfLatestToast())
        // The mismatch is refused before any request, so the server still rejects the new
        // password.
        assertFalse(server.state().findUser("sara").checkPassword("NewSecret456"))

        binding.repeatPasswordInput.setText("NewSecret456")
        binding.submitButton.performClick()
        // The current password field being emptied is taken as the sign the change finished, and
        // only then is the server's record read.
        idleMainLooperUntil { binding.currentPasswordInput.text.isNullOrEmpty() }
        assertTrue(server.state().findUser("sara").checkPassword("NewSecret456"))
    }
}
