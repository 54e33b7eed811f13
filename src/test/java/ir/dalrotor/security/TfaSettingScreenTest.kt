/*
 * Turns 2FA on through TFASettingActivity, using a session made in setUp against an in-process
 * StubServer. The test advances past the screen's delayed request, reads the secret the screen
 * shows and opens the QR sheet. It then types the TOTP derived from that secret and the code the
 * server last sent, and submits. The activity finishing marks success, and the stored profile must
 * then say 2FA is on.
 */
package ir.dalrotor.security

import android.os.Looper
import ir.dalrotor.App
import ir.dalrotor.activities.TFASettingActivity
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.time.Duration
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * Turning 2FA on through TFASettingActivity against the server stand-in: the screen asks for a
 * secret (POST /users/tfa/request), shows it and its QR code (QrCodeSheet), and the authenticator's
 * code with the emailed confirm code turns 2FA on (POST /users/tfa/confirm), which closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class TfaSettingScreenTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        // Creates the session while holding the state's lock. The block's value is the new token.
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
    fun theAuthenticatorsCodeTurns2faOn() {
        val screen = Robolectric.buildActivity(TFASettingActivity::class.java).setup().get()
        // The screen asks for the secret 400 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // idleFor ran the delayed request, and this loop waits for its answer to fill the secret
        // text.
        idleMainLooperUntil { screen.binding.secretText.text.isNotEmpty() }
        val secret = screen.binding.secretText.text.toString()
        assertTrue(secret.isNotEmpty())

        screen.binding.qrButton.performClick()
        // Runs the queued fragment transaction so the QR sheet is added before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.supportFragmentManager.fragments.any { it is QrCodeSheet })

        // StubServer.totp computes the current authenticator code from the secret shown on screen.
        screen.binding.otpInput.setText(StubServer.totp(secret))
        // The confirm code is the one the server issued along with the secret.
        screen.binding.confirmInput.setText(server.lastOtpCode())
        screen.binding.submitButton.performClick()
        // Waits until the screen finishes itself after a successful confirm.
        idleMainLooperUntil { screen.isFinishing }
        assertTrue(App.getInstance().userPreferences.profile.options.tfa)
    }
}
