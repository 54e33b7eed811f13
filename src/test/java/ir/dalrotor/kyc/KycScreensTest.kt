package ir.dalrotor.kyc

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.App
import ir.dalrotor.activities.AuthenticationStepOneActivity
import ir.dalrotor.activities.AuthenticationStepOneEmailActivity
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity
import ir.dalrotor.fragments.authentication.AuthMismatchFragment
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The verification screens as the app joins them (the manifest's App and its graph): the input
 * checks of the mobile step, the address and landline step and the serial number step, and the
 * mobile code being sent.
 */
@RunWith(RobolectricTestRunner::class)
class KycScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "Secret123")
        val user = server.state().findUser("sara")
        app.userPreferences.login("sara", server.state().newSession(user, "test"))
        app.userPreferences.saveProfile(app.gson.fromJson(user.profileJson(), ir.dalrotor.models.User::class.java))
    }

    @After
    fun tearDown() {
        ApiClient.setServerAddress(null)
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> android.app.Activity.view(id: Int): T = findViewById<T>(id)!!

    @Test
    fun theMobileIsTypedWithoutItsLeadingZeroAndACodeIsSent() {
        val activity = Robolectric.buildActivity(AuthenticationStepOneActivity::class.java).setup().get()
        idle()
        val input = activity.view<TextView>(R.id.mobile_input)
        val layout = activity.view<TextInputLayout>(R.id.mobile_input_layout)
        input.text = "09121234567"
        activity.view<View>(R.id.send_code_button).performClick()
        assertEquals(activity.getString(R.string.without_zero_phone), layout.error)

        input.text = "9121234567"
        activity.view<View>(R.id.send_code_button).performClick()
        idleMainLooperUntil { activity.view<View>(R.id.code_layout).visibility == View.VISIBLE }
        assertEquals("09121234567", server.state().findUser("sara").mobile)
    }

    @Test
    fun theAddressStepChecksProvinceCityAddressPostalCodeAndPhone() {
        val activity = Robolectric.buildActivity(AuthenticationStepTwoActivity::class.java).setup().get()
        idle()
        val province = activity.view<TextView>(R.id.tx_select_province)
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.select_province), province.error?.toString())

        province.text = "Tehran"
        activity.view<TextView>(R.id.tx_select_city).text = "Tehran"
        activity.view<TextView>(R.id.address).text = "Short"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_address),
            activity.view<TextInputLayout>(R.id.address_layout).error?.toString())

        activity.view<TextView>(R.id.address).text = "12 Azadi Street, unit 4"
        activity.view<TextView>(R.id.postal_code).text = "123456789"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_postal_code),
            activity.view<TextInputLayout>(R.id.postal_code_layout).error?.toString())

        activity.view<TextView>(R.id.postal_code).text = "1234567890"
        activity.view<TextView>(R.id.phone).text = "0211234567"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_phone),
            activity.view<TextInputLayout>(R.id.phone_layout).error?.toString())
    }

    @Test
    fun theSerialNumberIsADigitALetterAndEightDigits() {
        val activity = Robolectric.buildActivity(AuthenticationStepTwoActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.authSerialNumberAuthFragment)
        idle()
        val serial = activity.view<TextView>(R.id.serial_number)
        serial.text = "12A4567890"
        activity.view<View>(R.id.submit_button).performClick()
        assertEquals(activity.getString(R.string.serial_number_invalid), serial.error?.toString())

        serial.text = "1A23456789"
        activity.view<View>(R.id.submit_button).performClick()
        idleMainLooperUntil { host.navController.currentDestination?.id == R.id.authAdmotionFragment }
        assertTrue(host.navController.currentDestination?.id == R.id.authAdmotionFragment)
    }

    @Test
    fun theEmailIsVerifiedWithTheSentCodeAndResendStaysLockedOnReopening() {
        val activity = Robolectric.buildActivity(AuthenticationStepOneEmailActivity::class.java).setup().get()
        idle()
        activity.view<View>(R.id.resend_button).performClick()
        idleMainLooperUntil { server.lastOtpCode() != null && activity.view<View>(R.id.resend_button).visibility == View.GONE }
        activity.view<TextView>(R.id.otp_input).text = server.lastOtpCode()
        activity.view<View>(R.id.submit_button).performClick()
        idleMainLooperUntil { server.state().findUser("sara").verifications.getValue("email") }

        val reopened = Robolectric.buildActivity(AuthenticationStepOneEmailActivity::class.java).setup().get()
        idle()
        assertEquals(View.GONE, reopened.view<View>(R.id.resend_button).visibility)
    }

    @Test
    fun theMismatchDialogLeadsToChangingTheMobileNumber() {
        val host = Robolectric.buildActivity(AuthenticationStepTwoActivity::class.java).setup().get()
        idle()
        val dialog = AuthMismatchFragment()
        dialog.show(host.supportFragmentManager, "")
        idle()
        dialog.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChangeMobileActivity::class.java.name, started.component!!.className)
    }
}
