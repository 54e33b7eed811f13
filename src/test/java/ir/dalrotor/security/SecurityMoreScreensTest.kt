/*
 * Drives several account security screens end to end against an in-process StubServer, using a
 * session that setUp creates. Activities are opened through open, which records their controllers
 * so tearDown can end them before the server stops. Screens that load asynchronously are awaited
 * with idleMainLooperUntil. Results are checked both on screen and in the server's stored user or
 * the app's preferences. Codes the server sends are read back with lastOtpCode, and authenticator
 * codes are computed with StubServer.totp from a secret.
 */
package ir.dalrotor.security

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.App
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.activities.SettingsActivity
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileSuccessfulSheetFragment
import ir.dalrotor.databinding.ActivitySecurityBinding
import ir.dalrotor.fragments.AntiPhisingFragment
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.Repository
import ir.dalrotor.viewmodel.UserSettingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * More of the account's security screens with the real App and graph against the server stand-in:
 * the settings a user changes, the anti-phishing code, turning 2FA off, and a change of mobile
 * number in its three steps.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityMoreScreensTest {
    private lateinit var server: StubServer
    /**
     * These are getters, so every access reads the current App instance and its preferences.
     */
    private val app get() = App.getInstance()
    private val prefs get() = app.userPreferences
    /**
     * Holds the controllers of activities started by open, so tearDown can take each one through
     * pause, stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        // Logs in with the token of a fresh session, created while holding the state's lock.
        synchronized(state) { prefs.login("sara", state.newSession(state.findUser("sara"), "test-device")) }
    }

    @After
    fun tearDown() {
        // Ends every opened activity first, then stops the server.
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    /**
     * Runs the tasks already due on the paused main looper without advancing the clock for delayed
     * ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <A : Activity> open(type: Class<A>): A {
        // The explicit Intent names the activity class. setup takes the activity through create,
        // start and resume and makes it visible.
        val controller = Robolectric.buildActivity(type, Intent(app, type)).setup()
        opened.add(controller)
        idle()
        return controller.get()
    }

    @Test
    fun theSettingsAreStoredInTheUserPreferences() {
        // The language, not the night mode: AppCompat recreates every live activity of the JVM on a
        // night-mode change, those of earlier tests too.
        val screen = open(SettingsActivity::class.java)
        screen.requireViewById<View>(R.id.language_fa).performClick()
        idle()
        assertEquals("fa", prefs.language)
    }

    @Test
    fun theAntiPhishingCodeNeedsEightCharactersAndIsSetWithTheEmailedCode() {
        val security = open(SecurityActivity::class.java)
        (security.binding as ActivitySecurityBinding).antiPhishing.performClick()
        idle()
        val sheet = security.supportFragmentManager.fragments.filterIsInstance<AntiPhisingFragment>().single()
        val view = sheet.requireView()
        // A form counts as shown only when its visibility is exactly VISIBLE. INVISIBLE and GONE
        // both fail.
        fun shown(id: Int) = view.requireViewById<View>(id).visibility == View.VISIBLE
        idleMainLooperUntil { shown(R.id.first_form) }
        assertTrue(shown(R.id.first_form))

        // Requests the emailed code. The sheet moves to the second form once the request is
        // answered.
        view.requireViewById<View>(R.id.btn).performClick()
        idleMainLooperUntil { shown(R.id.second_form) }
        // Types the code the server generated for that request, which is the value a user would
        // receive.
        view.requireViewById<EditText>(R.id.et_code).setText(server.lastOtpCode())
        view.requireViewById<View>(R.id.btn_code).performClick()
        // The third form is checked without waiting, so the code step switches forms on the click
        // itself.
        assertTrue(shown(R.id.third_form))

        // owl-424 has seven characters, one short of eight, so the input layout shows an error.
        view.requireViewById<EditText>(R.id.et_anti_code).setText("owl-424")
        view.requireViewById<View>(R.id.btn_anti_code).performClick()
        assertNotNull(view.requireViewById<TextInputLayout>(R.id.anti_code_input).error)

        // blue-owl-42 has eleven characters, so it is accepted, the fourth form follows and the
        // server stores the code.
        view.requireViewById<EditText>(R.id.et_anti_code).setText("blue-owl-42")
        view.requireViewById<View>(R.id.btn_anti_code).performClick()
        idleMainLooperUntil { shown(R.id.forth_form) }
        assertTrue(shown(R.id.forth_form))
        assertEquals("blue-owl-42", server.state().findUser("sara").antiPhishingCode)
    }

    @Test
    fun theAuthenticatorsCodeTurns2faOff() {
        // Turns 2FA on in the server for the user and returns the secret that authenticator codes
        // are derived from.
        val secret = server.enableTfa("sara")
        // The profile as the app last fetched it: 2FA on.
        val model = UserSettingViewModel(Repository())
        // Fetches the status so the stored profile shows 2FA on before SecurityActivity opens and
        // reads it.
        model.loadTfaStatus()
        idleMainLooperUntil { prefs.profile?.options?.tfa == true }

        val security = open(SecurityActivity::class.java)
        val tfaSwitch = (security.binding as ActivitySecurityBinding).tfaSwitch
        assertTrue(tfaSwitch.isChecked)
        // Clicking the checked switch opens TFABottomSheetFragment to ask for a code, rather than
        // turning 2FA off at once.
        tfaSwitch.performClick()
        idle()
        val sheet = security.supportFragmentManager.fragments.filterIsInstance<TFABottomSheetFragment>().single()
        // Six digits submit the code on their own.
        sheet.requireView().requireViewById<EditText>(R.id.pin_input).setText(StubServer.totp(secret))
        // Waits for the switch to uncheck. After that, the server holds no secret and the stored
        // profile says 2FA is off.
        idleMainLooperUntil { !tfaSwitch.isChecked }
        assertFalse(tfaSwitch.isChecked)
        assertNull(server.state().findUser("sara").tfaSecret)
        assertFalse(prefs.profile.options.tfa)
    }

    @Test
    fun theMobileNumberIsChangedInThreeSteps() {
        val screen = open(ChangeMobileActivity::class.java)
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The current step is the nav host's primary navigation fragment, which changes as the
        // graph moves from step to step.
        fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

        val step1 = current() as ChangeMobileStep1Fragment
        // Ten digits is one short of eleven, so step one shows the invalid_mobile error and stays
        // put.
        step1.binding.mobileInput.setText("0912123456")
        step1.binding.continueButton.performClick()
        assertEquals(screen.getString(R.string.invalid_mobile), step1.binding.mobileInputLayout.error.toString())
        // Eleven digits pass, and step two follows.
        step1.binding.mobileInput.setText("09121234567")
        step1.binding.continueButton.performClick()
        idleMainLooperUntil { current() is ChangeMobileStep2Fragment }

        val step2 = current() as ChangeMobileStep2Fragment
        // Step two repeats the new number in its notice text.
        assertTrue(step2.requireView().requireViewById<android.widget.TextView>(R.id.notice_text).text.contains("09121234567"))
        step2.requireView().requireViewById<View>(R.id.continue_button).performClick()
        idleMainLooperUntil { current() is ChangeMobileStep3Fragment }

        val step3 = current() as ChangeMobileStep3Fragment
        // Types the code the server sent after step two.
        step3.binding.codeInput.setText(server.lastOtpCode())
        step3.binding.confirmButton.performClick()
        // The success sheet is a child of the nav host, so it is looked for in the child fragment
        // manager.
        idleMainLooperUntil { host.childFragmentManager.fragments.any { it is ChangeMobileSuccessfulSheetFragment } }
        assertTrue(host.childFragmentManager.fragments.any { it is ChangeMobileSuccessfulSheetFragment })
        assertEquals("09121234567", server.state().findUser("sara").mobile)
    }
}
