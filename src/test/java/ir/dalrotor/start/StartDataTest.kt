/*
 * Checks the data the start screen loads by calling view models directly. Their repositories are
 * built from the App's database, preferences and api, all pointed at a StubServer on a free port.
 * setUp points ApiClient at the server before any call. Each test seeds the server state where it
 * needs to, triggers a fetch, and waits on the main looper for a callback or LiveData to receive
 * the answer. The dashboard test follows one message from fetch through save to dismissal.
 */
package ir.dalrotor.start

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.models.Network
import ir.dalrotor.repositories.AccountViewModel
import ir.dalrotor.repositories.MainRepository
import ir.dalrotor.repositories.VersionRepository
import ir.dalrotor.viewmodel.DashboardViewModel
import ir.dalrotor.viewmodel.GeneralViewModel
import ir.dalrotor.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubs.server.StubServer
import java.util.concurrent.atomic.AtomicReference
import ir.dalrotor.stopServer

/**
 * What the start screen reads from the server, through the view models the graph makes for it:
 * the options (GET /v2/options) kept for the deposit and withdrawal screens, the version check
 * (GET api/version.json) and the dashboard's news and in-app messages.
 */
@RunWith(RobolectricTestRunner::class)
class StartDataTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and baseUrl reports the address in use.
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun optionsAreStoredAndTheirNetworksServeTheDepositScreen() {
        val viewModel = MainViewModel(
            MainRepository(app.database.coinDao, app.database.walletDao(), app.userPreferences, app.api)
        )
        // Carries the response body from the callback to the test's checks.
        val answer = AtomicReference<JsonObject>()
        viewModel.fetchOptions(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) = answer.set(response.body())
            // A network failure fails the test with its cause attached.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) = throw AssertionError(t)
        })
        idleMainLooperUntil { answer.get() != null }
        val stored = JsonParser.parseString(app.userPreferences.optionsV2).asJsonArray
        // The preferences keep the answer's coins array as JSON text, and it must match the array
        // in the answer.
        assertEquals(answer.get().getAsJsonArray("coins"), stored)

        // The network is looked up among the coins passed to setCoins, which here are the stored
        // ones.
        viewModel.setCoins(stored)
        viewModel.fetchNetwork("usdt", "TRX")
        idleMainLooperUntil { viewModel.network.value != null }
        val network: Network = viewModel.network.value!!
        assertEquals("usdt", network.coin)
        assertEquals("Tron (TRC20)", network.name)
        // withdrawMin is compared as the string 5, not as a number.
        assertEquals("5", network.withdrawMin)
    }

    @Test
    fun theVersionCheckReadsTheServersVersions() {
        // Both values are set on the server before the fetch, which must return them unchanged.
        server.state().androidVersion = 10110070
        server.state().androidMinVersion = 10110065
        val viewModel = GeneralViewModel(VersionRepository())
        viewModel.fetchVersion()
        idleMainLooperUntil { viewModel.versionResult.value is Resource.Success }
        val version = (viewModel.versionResult.value as Resource.Success).data.getAsJsonObject("version")
        // The JSON number's text is parsed back to an Int for the comparison.
        assertEquals(10110070, version["android"].toString().toInt())
        assertEquals(10110065, version["androidMin"].toString().toInt())
    }

    @Test
    fun theDashboardShowsNewsAndUnreadMessagesUntilDismissed() {
        // Seeds one news item, whose title the news fetch must return.
        server.state().news.add(JsonObject().apply {
            addProperty("title", "Markets open"); addProperty("context", "Trading resumes"); addProperty("created_at", "2026-12-01T10:00:00")
        })
        // Seeds one dismissible in-app message with id 7.
        server.state().inAppMessages.add(JsonObject().apply {
            addProperty("id", 7); addProperty("title", "Welcome"); addProperty("text", "Hello"); addProperty("dismissible", true)
        })
        val viewModel = DashboardViewModel(AccountViewModel(app.userPreferences))
        val unread = viewModel.unreadMessages
        val seen = AtomicReference<List<CustomMesssage>>()
        // The observer keeps unreadMessages active and records each list it emits.
        unread.observeForever { seen.set(it) }

        viewModel.fetchNews()
        idleMainLooperUntil { viewModel.news.value is Resource.Success }
        assertEquals(listOf("Markets open"), (viewModel.news.value as Resource.Success).data.map { it.title })

        viewModel.fetchInAppMessages()
        idleMainLooperUntil { viewModel.inAppMessages.value != null }
        // Unwraps the fetched event and saves its messages, which then appear in unreadMessages.
        viewModel.saveMessages(viewModel.inAppMessages.value!!.getContentIfNotHandled().let { (it as Resource.Success).data })
        idleMainLooperUntil { seen.get()?.size == 1 }
        val message = seen.get()!!.single()
        assertEquals("Welcome", message.title)

        // Dismissing the only message must leave the unread list empty.
        viewModel.dismissMessage(message)
        idleMainLooperUntil { seen.get()?.isEmpty() == true }
        assertTrue(seen.get()!!.isEmpty())
    }
}
