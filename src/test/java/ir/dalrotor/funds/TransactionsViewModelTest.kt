/*
 * Pages through sara's transactions with TransactionsViewModel and records every value posted to
 * transactionsData. page() waits until the latest recorded value is a Success, then returns its
 * transactions array. Clearing results before asking for page 2 makes that wait see only the new
 * page.
 */
package ir.dalrotor.funds

import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.TransactionHistoryViewModel
import ir.dalrotor.viewmodel.TransactionsViewModel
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
 * All transactions, 50 a page (TransactionsViewModel over TransactionHistoryViewModel), against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsViewModelTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun transactionsComeFiftyAPageNewestFirst() {
        // Credits of 1 to 51 usdt make every amount unique, so the first row shows the order: 51
        // first means newest first, and page two holds only the oldest, 1.
        for (i in 1..51) server.credit("sara", "usdt", "$i")
        val viewModel = TransactionsViewModel(TransactionHistoryViewModel())
        val results = mutableListOf<Resource<JsonObject>>()
        // observeForever needs no lifecycle owner, and the observer stays attached for the whole
        // test.
        viewModel.transactionsData.observeForever { results += it }

        fun page(): List<JsonObject> {
            idleMainLooperUntil { results.lastOrNull() is Resource.Success }
            val last = results.last()
            // The failure message is the posted value itself, so an Error or Loading value shows
            // what arrived.
            assertTrue("$last", last is Resource.Success)
            return (last as Resource.Success).data.getAsJsonArray("transactions").map { it.asJsonObject }
        }

        val first = page()
        assertEquals(50, first.size)
        assertEquals("51", first[0]["amount"].asString)

        results.clear()
        // Setting page and then calling fetchTransactions asks for the second page of 50.
        viewModel.page = 2
        viewModel.fetchTransactions()
        val second = page()
        assertEquals(1, second.size)
        assertEquals("1", second[0]["amount"].asString)
    }
}
