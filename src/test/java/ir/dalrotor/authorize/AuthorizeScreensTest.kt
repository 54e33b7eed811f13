/*
 * Drives the sign-in screens as a user would, and checks both what the screen shows and what the
 * server records. Each test opens AuthorizeActivity through open, waits for a fragment with await,
 * and fills fields with type and tap. It passes the in-app captcha with solveCaptcha, which types
 * the code the server last issued. Every wait goes through runUntil, which moves the main looper
 * and its clock and fails with "timed out" when its condition never holds. The activities opened
 * are kept so tearDown can take each through pause, stop and destroy before the server stops.
 */
package ir.dalrotor.authorize

import ir.dalrotor.idleClockUntil
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragment
import ir.dalrotor.authorize.ui.fragments.ForgetPassFragment
import ir.dalrotor.authorize.ui.fragments.LoginFragment
import ir.dalrotor.authorize.ui.fragments.RegisterFragment
import ir.dalrotor.authorize.ui.fragments.SetNewPassFragment
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment
import ir.dalrotor.fragments.TFABottomSheetFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ir.dalrotor.stopServer
import ir.dalrotor.textCount

/**
 * Sign-in and registration through AuthorizeActivity and its fragments, with the real App and
 * graph, against the server stand-in with its in-app captcha on: log in (a 2FA account needs the
 * code), register by email (the form's checks first) or by mobile with the SMS code, and forgot
 * password by mobile through to the new password.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizeScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()
    private val prefs get() = app.userPreferences
    /**
     * Holds every controller that open creates, including a second screen in the same test, so
     * tearDown can end each one.
     */
    private val opened = mutableListOf<ActivityController<AuthorizeActivity>>()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // With the captcha required, every login, registration and password reset here opens the
        // captcha dialog.
        server.setCaptchaRequired(true)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "secret123")
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    private fun open(register: Boolean = false): AuthorizeActivity {
        val intent = Intent(app, AuthorizeActivity::class.java)
        // The "type" extra holding the register string makes the activity start on the
        // registration form, which the register tests await as RegisterFragment. Without it the
        // login form comes up.
        if (register) intent.putExtra("type", app.getString(R.string.register))
        val controller = Robolectric.buildActivity(AuthorizeActivity::class.java, intent).setup()
        opened += controller
        return controller.get()
    }

    /** Runs the main looper, with its clock moving (the screens wait with delay), until done holds. */
    private fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        idleClockUntil(timeoutMs, done)
        assertTrue("timed out", done())
    }

    /**
     * Searches depth-first through the fragments and each one's child fragments. It returns the
     * first fragment that has the wanted type, is added and is not the instance passed as not, or
     * null when none matches, so callers can poll it.
     */
    private fun <F : Fragment> search(type: Class<F>, fragments: List<Fragment>, not: Fragment?): F? {
        for (f in fragments) {
            // Skipping not lets a second captcha dialog be told apart from the first when both are
            // still attached.
            if (type.isInstance(f) && f.isAdded && f !== not) return type.cast(f)
            search(type, f.childFragmentManager.fragments, not)?.let { return it }
        }
        return null
    }

    private inline fun <reified F : Fragment> FragmentActivity.find(not: Fragment? = null): F? =
        search(F::class.java, supportFragmentManager.fragments, not)

    private inline fun <reified F : Fragment> FragmentActivity.await(): F {
        // Waiting for the view, not just the fragment, means onCreateView has run and requireView
        // is usable.
        runUntil { find<F>()?.view != null }
        return find<F>()!!
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** Waits for the snackbar (or any view) showing text. */
    private fun Activity.awaitText(text: String) = runUntil { textCount(window.decorView, text) > 0 }

    /** Types the code the in-app captcha's image shows into a new captcha dialog and submits it. */
    private fun FragmentActivity.solveCaptcha(previous: DalrotorCaptchaFragment? = null): DalrotorCaptchaFragment {
        // Waits for cl_captcha inside the newest dialog to become visible, not only for the dialog
        // to exist, before the server's last code is read. When previous is given, the earlier
        // dialog is passed over, so a second attempt waits for its own dialog.
        runUntil { find<DalrotorCaptchaFragment>(previous)?.view?.findViewById<View>(R.id.cl_captcha)?.visibility == View.VISIBLE }
        val captcha = find<DalrotorCaptchaFragment>(previous)!!
        captcha.requireView().type(R.id.et_captcha_code, server.lastCaptchaCode())
        captcha.requireView().tap(R.id.btn_submit)
        return captcha
    }

    @Test
    fun logInWithTheCaptchaThenA2faAccountsCodeByPasswordAndByGoogle() {
        val secret = server.enableTfa("sara")
        val screen = open()
        val login = screen.await<LoginFragment>().requireView()
        // The username is typed with a capital letter and a trailing space, and the login below is
        // still expected to succeed.
        login.type(R.id.et_user_name, "Sara ")
        login.type(R.id.et_password, "secret123")
        login.tap(R.id.btn_login)
        val first = screen.solveCaptcha()
        // Without the code the server refuses, and the screen asks for it.
        screen.awaitText(screen.getString(R.string.empty_2fa_code))
        assertFalse(prefs.isLoggedIn)

        // totp works out the current code from the secret that enableTfa returned, so it matches
        // what the server checks at that moment.
        login.type(R.id.et_tfa, StubServer.totp(secret))
        login.tap(R.id.btn_login)
        screen.solveCaptcha(first)
        runUntil { screen.isFinishing }
        assertTrue(prefs.isLoggedIn)
        assertEquals("sara@example.com", prefs.profile.email)

        // Google sign-in to the same account: the server wants the code, which the 2FA sheet takes.
        val google = open()
        google.await<LoginFragment>().requireView().tap(R.id.btn_google_signin)
        // The Google button starts the sign-in activity for a result. Robolectric records that
        // intent instead of running it, and the intent is needed to send a result back.
        val signIn = shadowOf(google).nextStartedActivityForResult.intent
        // zab builds the account from this JSON, with the registered email as both tokenId and
        // email.
        val account = GoogleSignInAccount.zab("""{"id":"1","tokenId":"sara@example.com","email":"sara@example.com",
            "expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"1"}""")
        // The account comes back as RESULT_OK under "googleSignInAccount", as if the user had
        // picked it in the sign-in flow.
        shadowOf(google).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        val sheet = google.await<TFABottomSheetFragment>()
        assertEquals("googleLogin", sheet.requireArguments().getString("request_type"))
        // Nothing is tapped after the code is typed, so filling pin_input alone must send it for
        // the screen to finish. No captcha is solved on this path.
        sheet.requireView().type(R.id.pin_input, StubServer.totp(secret))
        runUntil { google.isFinishing }
    }

    @Test
    fun registerByEmailChecksTheFormThenLogsIn() {
        val screen = open(register = true)
        val form = screen.await<RegisterFragment>().requireView()
        val terms = form.findViewById<CheckBox>(R.id.checkbox)
        // A helper line that fails a password rule turns this colour, which the asserts below
        // compare against.
        val red = ContextCompat.getColor(screen, R.color.colorRed)
        // "new.example.com" has no at sign, so the email check rejects it.
        form.type(R.id.et_email, "new.example.com")
        form.type(R.id.et_password, "abcd1234")
        terms.isChecked = true
        form.tap(R.id.btn_register)
        screen.awaitText(screen.getString(R.string.invalid_email))

        form.type(R.id.et_email, "new@example.com")
        // "abcdefgh" has no digit, and "abc1" below has a digit but only four characters. Each is
        // expected to turn a different helper red. The colour is read straight after the tap, with
        // no wait, so these checks do not go through the server.
        form.type(R.id.et_password, "abcdefgh")
        form.tap(R.id.btn_register)
        assertEquals(red, form.findViewById<TextView>(R.id.tv_helper_password2).currentTextColor)
        form.type(R.id.et_password, "abc1")
        form.tap(R.id.btn_register)
        assertEquals(red, form.findViewById<TextView>(R.id.tv_helper_password3).currentTextColor)

        form.type(R.id.et_password, "abcd1234")
        terms.isChecked = false
        // With the terms unchecked, the form stops at its own check: the message shows and no
        // captcha dialog is found.
        form.tap(R.id.btn_register)
        screen.awaitText(screen.getString(R.string.accept_gift_card_rules))
        assertNull(screen.find<DalrotorCaptchaFragment>())

        terms.isChecked = true
        form.tap(R.id.btn_register)
        screen.solveCaptcha()
        runUntil { prefs.isLoggedIn }
    }

    @Test
    fun registerByMobileWithTheSmsCode() {
        val screen = open(register = true)
        val form = screen.await<RegisterFragment>().requireView()
        // Switches the form from email to mobile, so et_mobile_number is the field used.
        form.tap(R.id.tab_mobile)
        form.type(R.id.et_mobile_number, "09121234567")
        form.type(R.id.et_password, "abcd1234")
        form.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        form.tap(R.id.btn_register)

        val confirm = screen.await<ConfirmMobileFragment>().requireView()
        // A made-up code goes first, which the screen answers with invalid_input. Then the code
        // the server last sent is tried.
        confirm.type(R.id.et_verification_code, "12345")
        confirm.tap(R.id.btn_send)
        screen.awaitText(screen.getString(R.string.invalid_input))
        confirm.type(R.id.et_verification_code, server.lastOtpCode())
        confirm.tap(R.id.btn_send)
        // On this path the captcha comes after the SMS code, not with the number.
        screen.solveCaptcha()

        runUntil { screen.isFinishing }
        assertTrue(prefs.isLoggedIn)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedHCaptchaOnEmailSignUpGivesTheRegisterButtonBack() {
        // Changes which captcha the register screen uses, set before the screen opens.
        prefs.defaultCaptcha = "hcaptcha"
        val screen = open(register = true)
        val form = screen.await<RegisterFragment>().requireView()
        form.type(R.id.et_email, "new@example.com")
        form.type(R.id.et_password, "abcd1234")
        form.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        form.tap(R.id.btn_register)
        // The stand-in's hCaptcha always fails; the button then shows its label instead of the spinner.
        val button = form.findViewById<TextView>(R.id.btn_register)
        // The button's text is empty while progress_bar_button shows, so waiting for any text
        // means the failure has come back.
        runUntil { button.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.register_label), button.text.toString())
        assertTrue(form.findViewById<View>(R.id.progress_bar_button).visibility != View.VISIBLE)
    }

    @Test
    fun forgotPasswordByMobileSetsANewPassword() {
        // Gives the account a mobile number directly on the server, so the reset by mobile has a
        // user to find.
        server.state().findUser("sara").mobile = "09351112233"
        val screen = open()
        screen.await<LoginFragment>().requireView().tap(R.id.tv_forget)
        val forget = screen.await<ForgetPassFragment>().requireView()
        forget.tap(R.id.tab_mobile)
        // "0935" has only four digits and is rejected with invalid_input.
        forget.type(R.id.et_mobile, "0935")
        forget.tap(R.id.btn_confirm)
        screen.awaitText(screen.getString(R.string.invalid_input))
        forget.type(R.id.et_mobile, "09351112233")
        forget.tap(R.id.btn_confirm)
        // This dialog is kept so the last step can wait for a new one.
        val first = screen.solveCaptcha()

        val confirm = screen.await<ConfirmMobileFragment>().requireView()
        confirm.type(R.id.et_verification_code, server.lastOtpCode())
        confirm.tap(R.id.btn_send)

        val setNew = screen.await<SetNewPassFragment>().requireView()
        // SetNewPassFragment is reached by mobile here, so its first field is labelled as a mobile
        // and comes filled with the number the code was sent to.
        assertEquals(screen.getString(R.string.mobile),
            setNew.findViewById<TextInputLayout>(R.id.text_layout_input_mobile_number).hint.toString())
        assertEquals(screen.getString(R.string.repeat_new_password_hint),
            setNew.findViewById<TextInputLayout>(R.id.text_layout_input_confirm_new_pass).hint.toString())
        assertEquals("09351112233", setNew.findViewById<EditText>(R.id.et_mobile_number).text.toString())
        setNew.type(R.id.et_new_pass, "newpass99")
        // The repeat differs in its last digit, so the form reports invalid_password_confirm.
        setNew.type(R.id.et_confirm_new_pass, "newpass98")
        setNew.tap(R.id.btn_change_pass)
        screen.awaitText(screen.getString(R.string.invalid_password_confirm))
        setNew.type(R.id.et_confirm_new_pass, "newpass99")
        setNew.tap(R.id.btn_change_pass)
        // Setting the password asks for a second captcha. first is passed over, so the new dialog
        // is the one solved.
        screen.solveCaptcha(first)

        screen.await<ResetPassSuccessBottomSheetFragment>()
        // Checks the password on the server's own record, not only the success sheet.
        assertTrue(server.state().findUser("sara").checkPassword("newpass99"))
    }
}
