/*
 * Walks the price alert form in AlertActivity through its checks, one click of the create button
 * at a time, against a StubServer with a signed-in user. Error messages are found by collecting
 * the text of every TextView under the window's decor view, which reaches snackbars as well as the
 * form. Each step changes a single input, so each message can be tied to one missing field. The
 * final valid form is confirmed through AlertViewModel's createResult and not through the screen.
 */
package ir.dalrotor.marketdetail

import ir.dalrotor.idleClockUntil
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.AlertActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.binding.AlertBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.models.MarketStat
import ir.dalrotor.viewmodel.AlertViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The price alert screen's checks before it sends an alert: a type must be chosen, and the price
 * must be neither empty nor 0. A checked form reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertChecksTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("nika", "nika@example.com", "secret123")
        // The session is created while holding the state object's monitor. userPreferences.login
        // stores its token, so the app's later requests carry a session the server already knows.
        val token = synchronized(server.state()) { server.state().newSession(server.state().findUser("nika"), "test") }
        App.getInstance().userPreferences.login("nika", token)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Depth-first over the view tree: a TextView yields its own text, a ViewGroup yields the texts
     * of all its children in order, and any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the main looper, moving its clock on, until done holds: a snackbar shows only once the
     * one before it has animated out, and the snackbar queue outlives a test.
     */
    @Test
    fun anAlertNeedsATypeAndAPriceAboveZero() {
        val intent = Intent(App.getInstance(), AlertActivity::class.java)
            .putExtra("market", App.getInstance().gson.toJson(MarketStat("btc", "rls")))
        Robolectric.buildActivity(AlertActivity::class.java, intent).setup().use { controller ->
            controller.get().let { activity ->
                val binding = activity.binding as AlertBinding
                // ViewModelProvider on the same activity returns the instance the screen itself
                // holds, so createResult reflects the screen's own request.
                val viewModel = ViewModelProvider(activity).get(AlertViewModel::class.java)
                val root = activity.window.decorView
                val emptyType = activity.getString(R.string.empty_alert_type)
                val emptyPrice = activity.getString(R.string.empty_price)

                binding.priceInput.setText("40000")
                binding.createAlertButton.performClick()
                idleClockUntil { emptyType in texts(root) }
                assertTrue(emptyType in texts(root))

                binding.alertType.text = activity.getString(R.string.higher_than_specefic_price)
                binding.priceInput.setText("")
                binding.createAlertButton.performClick()
                idleClockUntil { emptyPrice in texts(root) }
                assertTrue(emptyPrice in texts(root))

                binding.priceInput.setText("0")
                binding.createAlertButton.performClick()
                // A price of 0 must post no result; this is checked straight after the click, with
                // no looper idling.
                assertNull(viewModel.createResult.value)

                binding.priceInput.setText("40000")
                binding.createAlertButton.performClick()
                idleClockUntil { viewModel.createResult.value is Resource.Success }
                val created = (viewModel.createResult.value as Resource.Success).data
                // Toman prices are sent in rials.
                assertEquals("BTCIRT", created.market)
                // Worked through: 40000 toman × 10 = 400000.0 rials in the created alert.
                assertEquals(400000.0, created.price, 0.0)
            }
        }
    }
}
