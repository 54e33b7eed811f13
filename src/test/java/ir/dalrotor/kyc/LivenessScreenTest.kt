package ir.dalrotor.kyc

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.Image
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import com.alpha.livenesssdk.LivenessFragment
import ir.dalrotor.App
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.fragments.authentication.AuthFaceScanFragment
import ir.dalrotor.idleClockUntil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder
import java.nio.ByteBuffer
import java.time.Duration
import stubs.server.StubServer

/**
 * The video liveness step through its screens: the liveness fragment's tilt bars filled from camera
 * frames under enough light, the face image and gif uploaded, the consent held on the record
 * button, the video previewed, sent (again from the retry sheet when the upload fails), submitted
 * and completed. The SDK's package is instrumented so that its recording clock is the test's clock.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["com.alpha.livenesssdk"])
class LivenessScreenTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<AuthenticationStepTwoActivity>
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
        runCatching { controller.pause().stop().destroy() }
        ApiClient.setServerAddress(null)
        server.stop()
    }

    /** A grey 360x480 camera frame whose right half is [step] levels brighter than its left half. */
    private fun frame(step: Int): ImageProxy {
        val width = 360
        val height = 480
        val luma = ByteBuffer.wrap(ByteArray(width * height) { i -> (128 + if (i % width < width / 2) -step / 2 else step - step / 2).toByte() })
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

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun hold(button: View, millis: Long) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    @Test
    fun theFaceScanFillsTheBarsThenTheHeldConsentIsPreviewedUploadedAndSubmitted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val light = SensorBuilder.newBuilder().setType(Sensor.TYPE_LIGHT).build()
        sensors.addSensor(light)
        controller = Robolectric.buildActivity(AuthenticationStepTwoActivity::class.java).setup()
        val activity = controller.get()
        fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()
        fun shows(text: Int) = shows(activity.window.decorView, activity.getString(text))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.authSerialNumberAuthFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.serial_number)!!.text = "1A23456789"
        tap(R.id.submit_button)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authAdmotionFragment }
        tap(R.id.btn_next)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authFaceScanFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val scan = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AuthFaceScanFragment
        val sdk = scan.childFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
        val analysis = ProcessCameraProvider.getInstance(activity).get().bound.filterIsInstance<ImageAnalysis>().single()

        analysis.analyze(frame(0))
        idleClockUntil { shows(R.string.low_light_message) }
        assertTrue(shows(R.string.low_light_message))
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(120f)).build())
        for (step in -22..22) {
            if (analysis.analyze(frame(step))) shadowOf(Looper.getMainLooper()).idle()
        }
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authVideoNoticeFragment }
        val notice = scan.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        notice.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.authFaceScanFragment, nav.currentDestination?.id)
        val record = sdk.requireView().findViewById<View>(R.id.recordButton)!!
        assertEquals(View.VISIBLE, record.visibility)

        hold(record, 1000)
        idleClockUntil { shows(R.string.too_fast_consent) }
        assertTrue(shows(R.string.too_fast_consent))
        assertEquals(R.id.authFaceScanFragment, nav.currentDestination?.id)
        hold(record, 6000)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authVideoPreviewFragment }
        // The first upload finds no server: the retry sheet sends the video again.
        ApiClient.setServerAddress("http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/")
        tap(R.id.send_button)
        idleMainLooperUntil { nav.currentDestination?.id == R.id.authUploadRetryFragment }
        ApiClient.setServerAddress(server.baseUrl())
        val retry = scan.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        retry.requireView().findViewById<View>(R.id.retry_button)!!.performClick()
        idleClockUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(server.state().findUser("sara").pendingVerifications.getValue("auto_kyc"))
    }
}
