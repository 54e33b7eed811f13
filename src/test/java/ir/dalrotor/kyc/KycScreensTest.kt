/*
 * Walks the verification screens under Robolectric against a StubServer, with sara logged in and
 * her profile copied from the server in setUp. Activities open through open, which records each
 * controller so tearDown can destroy them all before the server stops. Most steps type into views,
 * click, then wait, often with waitFor, which advances the clock 100 ms per check, until a nav
 * destination, a visibility or a server flag changes. Assertions read error texts, the nav
 * controller's destination, started activities and the verification flags the server keeps for
 * each user. The face scan test also feeds made-up camera frames, a light sensor reading and held
 * touches.
 */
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
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.fragments.authentication.AuthMismatchFragment
import ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragment
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.enums.IdentitySelectorType
import ir.dalrotor.fragments.authentication.AuthSelectDateFragment
import ir.dalrotor.idleMainLooperUntil
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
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
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer
import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.Image
import android.view.MotionEvent
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import com.alpha.livenesssdk.LivenessFragment
import ir.dalrotor.fragments.authentication.AuthFaceScanFragment
import ir.dalrotor.idleClockUntil
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder
import java.nio.ByteBuffer
import ir.dalrotor.textCount
import ir.dalrotor.api.ApiClient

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
        server = startServerWithSara()
        val user = server.state().findUser("sara")
        app.userPreferences.login("sara", server.state().newSession(user, "test"))
        // The profile is the server's JSON for sara, so the screens start from the server's record
        // of her verifications.
        app.userPreferences.saveProfile(app.gson.fromJson(user.profileJson(), ir.dalrotor.models.User::class.java))
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup(), so it is cleaned up even if setup throws part
     * way.
     */
    private fun <A : android.app.Activity> open(type: Class<A>): A =
        Robolectric.buildActivity(type).also { opened += it }.setup().get()

    /** Idles the main looper, letting delayed posts run, until done. */
    private fun waitFor(done: () -> Boolean) =
        idleMainLooperUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    @After
    fun tearDown() {
        // runCatching keeps one failing teardown from stopping the others and the server.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        stopServer(server)
    }

    /**
     * Runs what is due now on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws at once if the id is not in the current layout.
     */
    private fun <T : View> android.app.Activity.view(id: Int): T = findViewById<T>(id)!!

    @Test
    fun theMobileIsTypedWithoutItsLeadingZeroAndConfirmedByTheSentCode() {
        val activity = open(AuthenticationStepOneActivity::class.java)
        idle()
        val input = activity.view<TextView>(R.id.mobile_input)
        val layout = activity.view<TextInputLayout>(R.id.mobile_input_layout)
        // With the leading zero, the number is refused before any request is made.
        input.text = "09121234567"
        activity.view<View>(R.id.send_code_button).performClick()
        assertEquals(activity.getString(R.string.without_zero_phone), layout.error)

        // Ten digits without the zero are accepted, and the code is sent.
        input.text = "9121234567"
        activity.view<View>(R.id.send_code_button).performClick()
        idleMainLooperUntil { activity.view<View>(R.id.code_layout).visibility == View.VISIBLE }
        // The server stores the number with the zero put back in front: 9121234567 becomes
        // 09121234567.
        assertEquals("09121234567", server.state().findUser("sara").mobile)

        activity.view<TextView>(R.id.code_input).text = server.lastOtpCode()
        activity.view<View>(R.id.confirm_button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.authOneIdentityFragment }
        // The server sets the mobile flag only after the code is confirmed.
        assertTrue(server.state().findUser("sara").verifications.getValue("mobile"))
    }

    @Test
    fun theAddressStepChecksProvinceCityAddressPostalCodeAndPhone() {
        val activity = open(AuthenticationStepTwoActivity::class.java)
        idle()
        val province = activity.view<TextView>(R.id.tx_select_province)
        // Clicking with nothing entered flags the province first.
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.select_province), province.error?.toString())

        province.text = "Tehran"
        activity.view<TextView>(R.id.tx_select_city).text = "Tehran"
        // Too short for an address.
        activity.view<TextView>(R.id.address).text = "Short"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_address),
            activity.view<TextInputLayout>(R.id.address_layout).error?.toString())

        activity.view<TextView>(R.id.address).text = "12 Azadi Street, unit 4"
        // Nine digits; a postal code needs ten, like 1234567890 below.
        activity.view<TextView>(R.id.postal_code).text = "123456789"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_postal_code),
            activity.view<TextInputLayout>(R.id.postal_code_layout).error?.toString())

        activity.view<TextView>(R.id.postal_code).text = "1234567890"
        // Ten digits are refused; the landline that passes in the next test has eleven.
        activity.view<TextView>(R.id.phone).text = "0211234567"
        activity.view<View>(R.id.send_button).performClick()
        assertEquals(activity.getString(R.string.invalid_phone),
            activity.view<TextInputLayout>(R.id.phone_layout).error?.toString())
    }

    @Test
    fun theAddressAndLandlineAreConfirmedByTheCallCodeThenTheVideoMethodIsChosen() {
        var activity = open(AuthenticationStepTwoActivity::class.java)
        idle()
        var host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.view<TextView>(R.id.tx_select_province).text = "Tehran"
        activity.view<TextView>(R.id.tx_select_city).text = "Tehran"
        activity.view<TextView>(R.id.address).text = "12 Azadi Street, unit 4"
        activity.view<TextView>(R.id.postal_code).text = "1234567890"
        activity.view<TextView>(R.id.phone).text = "02112345678"
        activity.view<View>(R.id.send_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.phoneConfirmFragment }
        val user = server.state().findUser("sara")
        // The server saves the landline as typed.
        assertEquals("02112345678", user.phone)

        waitFor { activity.findViewById<View>(R.id.call_request_button) != null }
        // Asks the server to call with the code; the code then shows up through lastOtpCode and
        // the entry layout appears.
        activity.view<View>(R.id.call_request_button).performClick()
        waitFor { server.lastOtpCode() != null && activity.view<View>(R.id.enter_code_layout).visibility == View.VISIBLE }
        // Turning the device rebuilds the screen, which shows the code entry again, and the code
        // can be asked for once more.
        activity = opened.last().recreate().get() as AuthenticationStepTwoActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { activity.findViewById<View>(R.id.enter_code_layout)?.visibility == View.VISIBLE }
        // The rebuilt screen can ask for a code again, and the resend button and timer follow.
        activity.view<View>(R.id.send_code_button).performClick()
        waitFor { activity.view<View>(R.id.resend_button).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.view<View>(R.id.timer_text).visibility)
        activity.view<TextView>(R.id.code).text = server.lastOtpCode()
        activity.view<View>(R.id.verify_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.authSelectAuthTypeFragment }
        // One code confirms both the landline code and the address.
        assertTrue(user.verifications.getValue("phoneCode") && user.verifications.getValue("address"))
        waitFor { activity.findViewById<View>(R.id.rules_continue_button) != null }
        activity.view<View>(R.id.rules_continue_button).performClick()
        // The rules screen opens its first-view sheet over itself.
        waitFor { host.navController.currentDestination?.id == R.id.authRulesFirstViewFragment }
        // The first-view screen sits on top of the rules screen in the back stack.
        assertEquals(R.id.authRulesFragment, host.navController.previousBackStackEntry?.destination?.id)

        // Back on the rules step does not close the verification.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theProfileAsksToCorrectAnUnmatchedMobileAndShowsAPendingReview() {
        val profile = open(ProfileActivity::class.java)
        // The correction screen appears without any tap for sara's profile as set up, and it is
        // looked up among the activity's fragments.
        waitFor { profile.supportFragmentManager.fragments.any { it is AuthMobileCorrectionFragment } }
        val correction = profile.supportFragmentManager.fragments.filterIsInstance<AuthMobileCorrectionFragment>().first()
        correction.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        idle()
        assertEquals(ChangeMobileActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)

        val user = server.state().findUser("sara")
        // The mobile is marked as matched and the automatic verification as pending review, then
        // the profile is saved again before a new ProfileActivity opens.
        user.verifications["mobileIdentity"] = true
        user.pendingVerifications["auto_kyc"] = true
        app.userPreferences.saveProfile(app.gson.fromJson(user.profileJson(), ir.dalrotor.models.User::class.java))
        val reopened = open(ProfileActivity::class.java)
        idle()
        reopened.view<View>(R.id.upgrade).performClick()
        idle()
        // The upgrade button then shows the success screen instead of starting a step.
        assertTrue(reopened.supportFragmentManager.fragments.any { it is AuthSuccessFragment })
    }

    @Test
    fun theSerialNumberIsADigitALetterAndEightDigits() {
        val activity = open(AuthenticationStepTwoActivity::class.java)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.authSerialNumberAuthFragment)
        idle()
        val serial = activity.view<TextView>(R.id.serial_number)
        // A letter in the third place is refused.
        serial.text = "12A4567890"
        activity.view<View>(R.id.submit_button).performClick()
        assertEquals(activity.getString(R.string.serial_number_invalid), serial.error?.toString())

        // A digit, a letter, then eight digits: 1, A, 23456789.
        serial.text = "1A23456789"
        activity.view<View>(R.id.submit_button).performClick()
        idleMainLooperUntil { host.navController.currentDestination?.id == R.id.authAdmotionFragment }
        assertTrue(host.navController.currentDestination?.id == R.id.authAdmotionFragment)
    }

    @Test
    fun theEmailIsVerifiedWithTheSentCodeAndResendStaysLockedOnReopening() {
        val activity = open(AuthenticationStepOneEmailActivity::class.java)
        idle()
        activity.view<View>(R.id.resend_button).performClick()
        // The resend button hides once a code has been sent.
        idleMainLooperUntil { server.lastOtpCode() != null && activity.view<View>(R.id.resend_button).visibility == View.GONE }
        activity.view<TextView>(R.id.otp_input).text = server.lastOtpCode()
        activity.view<View>(R.id.submit_button).performClick()
        idleMainLooperUntil { server.state().findUser("sara").verifications.getValue("email") }

        // A newly opened activity still hides resend, so the lock outlives the screen.
        val reopened = open(AuthenticationStepOneEmailActivity::class.java)
        idle()
        assertEquals(View.GONE, reopened.view<View>(R.id.resend_button).visibility)
    }

    /** Opens level one for a user whose mobile 09121234567 and the given steps are verified. */
    private fun openStepOneWith(user: stubs.server.User, vararg verified: String): Pair<AuthenticationStepOneActivity, NavHostFragment> {
        // Changes the server's user object directly, then saves the resulting profile so the app
        // sees the same state.
        user.mobile = "09121234567"
        verified.forEach { user.verifications[it] = true }
        app.userPreferences.saveProfile(app.gson.fromJson(user.profileJson(), ir.dalrotor.models.User::class.java))
        val activity = open(AuthenticationStepOneActivity::class.java)
        idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @Test
    fun afterTheMobileANewEmailIsConfirmedByTheSentCodeThenTheIdentityStepOpens() {
        val user = server.state().findUser("sara")
        val (activity, host) = openStepOneWith(user, "mobile")
        // With only the mobile verified, level one opens at the email step.
        assertEquals(R.id.authOneEmailFragment, host.navController.currentDestination?.id)
        // An address with nothing after the @ is refused, with exactly one message.
        activity.view<TextView>(R.id.et_email).text = "sara.new@"
        activity.view<View>(R.id.btn_send).performClick()
        idle()
        assertEquals(1, textCount(activity.window.decorView, activity.getString(R.string.invalid_email)))

        activity.view<TextView>(R.id.et_email).text = "sara.new@example.com"
        activity.view<View>(R.id.btn_send).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.confirmEmailFragment }
        // The confirm screen shows the address the code went to.
        assertEquals("sara.new@example.com", activity.view<TextView>(R.id.tv_email).text.toString())
        activity.view<TextView>(R.id.et_code).text = server.lastOtpCode()
        activity.view<View>(R.id.btn_confirm).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.authOneIdentityFragment }
        assertEquals(R.id.authOneIdentityFragment, host.navController.currentDestination?.id)
        // The server sets the email flag once the code is confirmed.
        assertTrue(user.verifications.getValue("email"))
    }

    @Test
    fun theMismatchDialogLeadsToChangingTheMobileNumber() {
        val host = open(AuthenticationStepTwoActivity::class.java)
        idle()
        val dialog = AuthMismatchFragment()
        dialog.show(host.supportFragmentManager, "")
        idle()
        dialog.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        idle()
        val started = shadowOf(host).nextStartedActivity
        // Confirming the dialog opens the mobile change screen.
        assertEquals(ChangeMobileActivity::class.java.name, started.component!!.className)
    }

    /** Opens the date sheet of a birth-date field and taps the row at the given position. */
    private fun pickDate(activity: android.app.Activity, host: NavHostFragment, field: Int, type: IdentitySelectorType, row: Int) {
        activity.view<View>(field).performClick()
        idle()
        // The sheet is added to the nav host's child manager with its type's name as the tag.
        val sheet = host.childFragmentManager.findFragmentByTag(type.toString()) as AuthSelectDateFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.item_list)
        // A 1080 by 4000 pixel layout turns rows into children; with no scrolling, getChildAt(row)
        // is the item at that position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(row).findViewById<View>(R.id.tv_period).performClick()
        idle()
    }

    @Test
    fun theIdentityThenTheBankCardAndIbanRaiseTheLevelToOne() {
        val user = server.state().findUser("sara")
        val (activity, host) = openStepOneWith(user, "mobile", "email")
        assertEquals(R.id.authOneIdentityFragment, host.navController.currentDestination?.id)
        activity.view<TextView>(R.id.first_name).text = "Sara"
        activity.view<TextView>(R.id.last_name).text = "Ahmadi"
        activity.view<TextView>(R.id.national_code).text = "0012345678"
        // Row 4 of the day sheet is its fifth row, day 5, as asserted below.
        pickDate(activity, host, R.id.birth_day, IdentitySelectorType.DAY, 4)
        pickDate(activity, host, R.id.birth_month, IdentitySelectorType.NONTH, 2)
        pickDate(activity, host, R.id.birth_year, IdentitySelectorType.YEAR, 10)
        assertEquals("5", activity.view<TextView>(R.id.birth_day).text.toString())
        activity.view<View>(R.id.submit_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.authOneBankInfoFragment }
        assertEquals("0012345678", user.nationalCode)

        waitFor { activity.view<View>(R.id.content_layout).visibility == View.VISIBLE }
        val card = activity.view<TextView>(R.id.et_card_number)
        // This fails Luhn: the doubled digits 6, 3, 9, 1, 3, 5, 7 and 9 add to 41 after digit
        // sums, and the others 0+7+9+2+4+6+8+0 add to 36, so the total is 77.
        card.text = "6037991234567890"
        // The error appears as the number is typed, without a submit.
        assertEquals(activity.getString(R.string.invalid_bank_card), activity.view<TextInputLayout>(R.id.til_card_number).error?.toString())
        // A last digit of 3 raises the total to 80, a multiple of ten.
        card.text = "6037991234567893"
        activity.view<View>(R.id.btn_submit_card).performClick()
        waitFor { activity.view<View>(R.id.layout_shaba).visibility == View.VISIBLE && user.verifications.getValue("bankCard") }
        activity.view<TextView>(R.id.et_shaba).text = "050170000000123456789012"
        activity.view<View>(R.id.btn_submit_shaba).performClick()
        // The activity closes itself once the IBAN is accepted.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(44, app.userPreferences.profile.level)
    }

    /** Taps the picture button of the selfie's last page and answers the picker with a file. */
    private fun pickImage(activity: Activity, name: String, bytes: ByteArray) {
        activity.view<View>(R.id.select_picture_button).performClick()
        // The button starts a picker for a result, which the shadow captures instead of running
        // it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A real file in the cache dir gives a file URI, and the content resolver's shadow is told
        // which bytes that URI opens to.
        val file = File(activity.cacheDir, name).apply { writeBytes(bytes) }
        shadowOf(activity.contentResolver).registerInputStream(Uri.fromFile(file), ByteArrayInputStream(bytes))
        // Answers the pending request as a picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun theSelfiePagesUploadAPictureOfAtMost5400000BytesAndSubmitIt() {
        // Storage read permission is granted up front, so the page does not have to ask for it.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = open(AuthenticationStepTwoActivity::class.java)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.authSelfieAuthFragment)
        idle()
        // Two taps on next reach the selfie's last page.
        activity.view<View>(R.id.next_button).performClick()
        idle()
        activity.view<View>(R.id.next_button).performClick()
        idle()

        // 5,400,001 bytes, one over the 5,400,000 limit: the file is refused and the picker stays.
        pickImage(activity, "big.jpg", ByteArray(5_400_001))
        assertEquals(View.VISIBLE, activity.view<View>(R.id.select_picture_layout).visibility)
        // 4096 bytes, well under the limit.
        pickImage(activity, "selfie.jpg", ByteArray(4096) { it.toByte() })
        waitFor { activity.view<TextView>(R.id.text_file_uploaded).text == activity.getString(R.string.upload_success) }
        activity.view<View>(R.id.btn).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The selfie now waits for review on the server.
        assertTrue(server.state().findUser("sara").pendingVerifications.getValue("selfie"))
    }

    /** A grey 360x480 camera frame whose right half is [step] levels brighter than its left half. */
    private fun frame(step: Int): ImageProxy {
        val width = 360
        val height = 480
        // Each luma byte is 128 - step/2 in the left half and 128 + step - step/2 in the right,
        // with integer division, so the halves differ by exactly step: step 5 gives 126 and 131,
        // and step -5 gives 130 and 125.
        val luma = ByteBuffer.wrap(ByteArray(width * height) { i -> (128 + if (i % width < width / 2) -step / 2 else step - step / 2).toByte() })
        // Chroma at 128 carries no colour; one quarter-size buffer serves as both the U and the V
        // plane.
        val chroma = ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() })
        fun plane(buffer: ByteBuffer, rowStride: Int) = object : Image.Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer() = buffer
        }
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = width
            override fun getHeight() = height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // Luma rows are width bytes long and chroma rows half that, as 4:2:0 subsampling
            // needs.
            override fun getPlanes() = arrayOf(plane(luma, width), plane(chroma, width / 2), plane(chroma, width / 2))
            override fun close() {}
        }
        return object : ImageProxy {
            override fun getImage() = image
            override fun getImageInfo() = ImageInfo { 0 }
            override fun getWidth() = width
            override fun getHeight() = height
            override fun close() {}
        }
    }

    private fun hold(button: View, millis: Long) {
        // Down at time 0, then the clock runs for millis before the up, whose event time is
        // millis, so the press lasts exactly that long; the 2000 ms afterwards let the release's
        // work run.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    /**
     * The video liveness step: the liveness fragment's tilt bars filled from camera frames under
     * enough light, the face image and gif uploaded, the consent held on the record button, the
     * video previewed, sent (again from the retry sheet when the upload fails), submitted and
     * completed. The SDK's package is instrumented so that its recording clock is the test's clock.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = ["com.alpha.livenesssdk"])
    fun theFaceScanFillsTheBarsThenTheHeldConsentIsPreviewedUploadedAndSubmitted() {
        // Camera and microphone are granted so the face scan can bind the camera and record
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // A light sensor for the liveness screen; it has no reading until one is sent.
        val light = SensorBuilder.newBuilder().setType(Sensor.TYPE_LIGHT).build()
        sensors.addSensor(light)
        val activity = open(AuthenticationStepTwoActivity::class.java)
        fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()
        fun shows(text: Int) = textCount(activity.window.decorView, activity.getString(text)) > 0
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Goes through the serial step, as in the serial test, to reach the face scan by its
        // normal route.
        nav.navigate(R.id.authSerialNumberAuthFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.serial_number)!!.text = "1A23456789"
        tap(R.id.submit_button)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authAdmotionFragment }
        tap(R.id.btn_next)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authFaceScanFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // The scan fragment is the nav host's primary navigation fragment.
        val scan = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AuthFaceScanFragment
        val sdk = scan.childFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
        // The single ImageAnalysis use case bound to the camera provider, so frames can be pushed
        // into it directly.
        val analysis = ProcessCameraProvider.getInstance(activity).get().bound.filterIsInstance<ImageAnalysis>().single()

        // A flat frame, with no light reading yet, brings up the low light message.
        analysis.analyze(frame(0))
        idleClockUntil { shows(R.string.low_light_message) }
        assertTrue(shows(R.string.low_light_message))
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(120f)).build())
        // Steps from -22 to 22 move from a left half 22 levels brighter (139 against 117) to a
        // right half 22 levels brighter; the looper idles only after frames whose analyze returns
        // true.
        for (step in -22..22) {
            if (analysis.analyze(frame(step))) shadowOf(Looper.getMainLooper()).idle()
        }
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authVideoNoticeFragment }
        // The notice is the only dialog fragment in that manager.
        val notice = scan.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        notice.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Continuing closes the notice and leaves the scan as the destination.
        assertEquals(R.id.authFaceScanFragment, nav.currentDestination?.id)
        val record = sdk.requireView().findViewById<View>(R.id.recordButton)!!
        assertEquals(View.VISIBLE, record.visibility)

        // A one-second hold is too short for the consent.
        hold(record, 1000)
        idleClockUntil { shows(R.string.too_fast_consent) }
        assertTrue(shows(R.string.too_fast_consent))
        assertEquals(R.id.authFaceScanFragment, nav.currentDestination?.id)
        // A six-second hold is accepted, and the preview opens.
        hold(record, 6000)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authVideoPreviewFragment }
        // The first upload finds no server: the retry sheet sends the video again.
        ApiClient.setServerAddress("http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/")
        tap(R.id.send_button)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authUploadRetryFragment }
        // The real address is restored before the retry.
        ApiClient.setServerAddress(server.baseUrl())
        val retry = scan.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        retry.requireView().findViewById<View>(R.id.retry_button)!!.performClick()
        idleClockUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The automatic verification now waits for review on the server.
        assertTrue(server.state().findUser("sara").pendingVerifications.getValue("auto_kyc"))
    }
}
