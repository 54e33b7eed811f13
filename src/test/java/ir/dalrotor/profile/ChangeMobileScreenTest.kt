/*
 * Runs the change of mobile number through ChangeMobileActivity's navigation graph against
 * StubServer with a signed-in session. The new number is typed on the first step. The second
 * step's continue leads to the code step. There a wrong code must show invalid_otp2 before the
 * right one moves the graph to the success destination. Each move is awaited by polling the
 * NavController's current destination while the main looper idles. The controller is kept in a
 * field so tearDown can close the activity.
 */
package ir.dalrotor.profile

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.dalrotor.R
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.App
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The three steps of a change of mobile number through ChangeMobileActivity's screens. */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileScreenTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<ChangeMobileActivity>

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
        // Closes the activity before the server stops.
        controller.pause().stop().destroy()
        stopServer(server)
    }

    @Test
    fun theNewNumberIsConfirmedByItsCodeAfterAWrongCode() {
        controller = Robolectric.buildActivity(ChangeMobileActivity::class.java).setup()
        val screen = controller.get()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        screen.findViewById<EditText>(R.id.mobile_input).setText("09121234567")
        screen.findViewById<View>(R.id.continue_button).performClick()
        idleMainLooperUntil { nav.currentDestination?.id == R.id.changeMobileStep2 }
        // The same id is looked up again because each step's fragment has its own continue button.
        screen.findViewById<View>(R.id.continue_button).performClick()
        idleMainLooperUntil { nav.currentDestination?.id == R.id.changeMobileStep3 }

        // The code the server issued last, which is the one asked for by the step before.
        val code = server.lastOtpCode()
        val codeLayout = screen.findViewById<TextInputLayout>(R.id.code_layout)
        // Any other six-digit value is wrong, so 000000 is typed unless that is the real code, in
        // which case 111111 is used.
        screen.findViewById<EditText>(R.id.code_input).setText(if (code == "000000") "111111" else "000000")
        screen.findViewById<View>(R.id.confirm_button).performClick()
        idleMainLooperUntil { !codeLayout.error.isNullOrEmpty() }
        assertEquals(screen.getString(R.string.invalid_otp2), codeLayout.error)

        screen.findViewById<EditText>(R.id.code_input).setText(code)
        screen.findViewById<View>(R.id.confirm_button).performClick()
        idleMainLooperUntil { nav.currentDestination?.id == R.id.changeMobileSuccessful }
        assertEquals(R.id.changeMobileSuccessful, nav.currentDestination?.id)
        // The server's record holds the new number only once the right code was confirmed.
        assertEquals("09121234567", server.state().findUser("sara").mobile)
    }
}
