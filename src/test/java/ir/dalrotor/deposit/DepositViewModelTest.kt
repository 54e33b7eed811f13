/*
 * Drives the deposit view model against a StubServer started with the user sara, who signs in with
 * a fresh server session before each test. The view model is built over the app's own database,
 * preferences and API, so a generated address is stored in the same coinDao that the test reads
 * back later. Results arrive as Resource values through LiveData that is observed forever, and
 * each test idles the main looper until a value that is not Loading shows up.
 */
package ir.dalrotor.deposit

import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.activities.deposit_activity.DepositViewModel
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.network.InvoiceResponse
import ir.dalrotor.repositories.DepositRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The crypto deposit jobs through DepositViewModel and DepositRepository against the server
 * stand-in: a new deposit address, stored for its coin and network, and a Lightning invoice.
 */
@RunWith(RobolectricTestRunner::class)
class DepositViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: DepositViewModel
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        val db = app.database
        viewModel = DepositViewModel(DepositRepository(db.coinDao, db.walletDao(), app.userPreferences, app.api))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** The id of the user's wallet of this currency, as the app reads it from the wallet list. */
    private fun walletId(currency: String): String {
        // The wallet list is fetched synchronously on the test thread. A missing body fails with a
        // null pointer, and first() throws if the user has no wallet of that currency.
        val wallets = app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
        return wallets.map { it.asJsonObject }.first { it["currency"].asString == currency }["id"].asString
    }

    /**
     * Holds every value the address LiveData emits, in order, across calls, so a later generate()
     * can tell its own result from the earlier ones by counting them.
     */
    private val addressResults = mutableListOf<Resource<JsonObject>>()

    /** Asks for a new address and waits for its result (the results before it are in addressResults). */
    private fun generate(params: HashMap<String, String>): String {
        // The finished results are counted before the request. With one earlier Success, the wait
        // below ends only when a second non-Loading value arrives, so the first address is never
        // read twice.
        val before = addressResults.count { it !is Resource.Loading }
        viewModel.generateAddress("usdt", "TRX", params)
        idleMainLooperUntil { addressResults.count { it !is Resource.Loading } > before }
        val result = addressResults.last()
        assertTrue("$result", result is Resource.Success)
        return (result as Resource.Success).data["address"].asString
    }

    @Test
    fun aGeneratedAddressIsStoredForItsCoinAndNetworkAndANewOneReplacesIt() {
        viewModel.generateAddressResult.observeForever { addressResults += it }
        val params = hashMapOf("wallet" to walletId("usdt"), "network" to "TRX")
        val first = generate(params)
        // The address must be a T followed by 33 characters from the Base58 alphabet.
        assertTrue(first, first.matches(Regex("^T[1-9A-HJ-NP-Za-km-z]{33}$")))
        val second = generate(params)

        // The database row and the server record must both hold the second address, so a new
        // address replaces the stored one rather than sitting beside it.
        val stored = awaitWithMainLooper { app.database.coinDao.getNetworkDetail("usdt", "TRX") }
        assertEquals(second, stored.address)
        assertEquals(second, server.state().findUser("sara").depositAddresses["usdt/TRX"])
    }

    @Test
    fun aLightningInvoiceIsMadeForTheAmount() {
        val results = mutableListOf<Resource<InvoiceResponse>>()
        viewModel.lightningInvoiceResult.observeForever { results += it }
        viewModel.createLightningInvoice(hashMapOf("wallet" to walletId("btc"), "amount" to "1500"))
        idleMainLooperUntil { results.lastOrNull().let { it != null && it !is Resource.Loading } }

        val result = results.last()
        assertTrue("$result", result is Resource.Success)
        // Under the BOLT 11 amount rules, the prefix lnbc15000n reads as 15000 nano-bitcoin, which
        // is 0.000015 BTC or 1500 satoshi, the amount that was sent.
        assertTrue((result as Resource.Success).data.deposit.invoice.startsWith("lnbc15000n1"))
    }
}
