/*
 * Runs a price alert's whole cycle through AlertViewModel, built on AlertViewModel2, against a
 * StubServer with one signed-in user: an empty list, a create, the alert listed, a delete and an
 * empty list again. Each later list read calls retry and waits for a newly posted
 * Resource.Success, because alertsState keeps its previous value until the next fetch posts.
 */
package ir.dalrotor.marketdetail

import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.AlertViewModel2
import ir.dalrotor.viewmodel.AlertViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.stopServer

/** Price alerts through AlertViewModel against the server stand-in: list, create and delete. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("nika", "nika@example.com", "secret123")
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("nika"), "test")
        }
        App.getInstance().userPreferences.login("nika", token)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** Waits for a list other than the one shown before and returns it as market+direction+price. */
    private fun listed(viewModel: AlertViewModel, before: Any? = null): List<String> {
        // Compares by identity with !==, so even an equal list counts as new once it is freshly
        // posted; with before left null, any Success is accepted.
        idleMainLooperUntil { viewModel.alertsState.value.let { it is Resource.Success && it !== before } }
        // Each alert becomes one string. For example, market BTCIRT, direction + and the Double
        // price 4.0E10 give "BTCIRT+4.0E10".
        return (viewModel.alertsState.value as Resource.Success).data.map { it.market + it.direction + it.price }
    }

    @Test
    fun anAlertIsCreatedListedAndDeleted() {
        val viewModel = AlertViewModel(AlertViewModel2())
        assertEquals(emptyList<String>(), listed(viewModel))

        // As the alert screen sends it: toman prices in rials.
        viewModel.createAlert(mapOf("tp" to "price", "market" to "BTCIRT", "direction" to "+",
            "price" to "4.0E10", "channel" to "notif", "description" to "watch"))
        idleMainLooperUntil { viewModel.createResult.value is Resource.Success }
        val created = (viewModel.createResult.value as Resource.Success).data
        assertEquals("BTCIRT", created.market)
        assertEquals(4.0E10, created.price, 0.0)
        assertEquals("watch", created.description)

        // Captured before retry so that listed waits past this value instead of returning it.
        var shown = viewModel.alertsState.value
        viewModel.retry()
        assertEquals(listOf("BTCIRT+4.0E10"), listed(viewModel, shown))

        viewModel.delete(created.id.toString(), 0)
        idleMainLooperUntil { viewModel.deleteResult.value?.content is Resource.Success }
        // The success value carries the 0 passed as delete's second argument.
        assertEquals(0, (viewModel.deleteResult.value!!.content as Resource.Success).data)
        shown = viewModel.alertsState.value
        viewModel.retry()
        assertTrue(listed(viewModel, shown).isEmpty())
    }
}
