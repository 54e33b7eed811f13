/*
 * Walks sara through choosing usdt for a deposit: SelectWalletActivity is searched, the TRX
 * network is picked in DepositSelectNetworkSheet, and the intent for DepositActivityNew is
 * checked. setUp sets her level to 44 on the server and stores the server's coin list in Room
 * through MainRepository. It then empties the wallet table, resets WalletRepository's static
 * instance and loads wallets. It waits until both the usdt wallet and its TRX network are in the
 * database, since the search and the network sheet read them from there.
 */
package ir.dalrotor.funds

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.AdapterMode
import ir.dalrotor.App
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.deposit_activity.DepositActivityNew
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet
import ir.dalrotor.binding.SelectWalletBinding
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.MainRepository
import ir.dalrotor.repositories.WalletRepository
import ir.dalrotor.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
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
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * Choosing a wallet to deposit to (SelectWalletActivity in DEPOSIT mode) with the real App and
 * graph: the list is searched by code, the coin's network is picked, and the deposit screen opens
 * for that coin and network.
 */
@RunWith(RobolectricTestRunner::class)
class SelectWalletActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        // The level is set on the server before the session exists, so the profile fetched at
        // login already carries 44.
        synchronized(state) { state.findUser("sara").level = 44 }
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        idleMainLooperUntil { app.userPreferences.profile?.level == 44 }
        // Fetches options synchronously and saves its coins array, which fills coinDao with the
        // networks checked for below.
        val options = app.api.options.execute().body()!!
        MainRepository(app.database.coinDao, app.database.walletDao(), app.userPreferences, app.api)
            .saveCoins(options.getAsJsonArray("coins"))
        // Empties wallets left by earlier tests, so only the fresh load below fills the table.
        awaitWithMainLooper { app.database.walletDao().deleteAll() }
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        WalletViewModel(app).loadWallets()
        awaitWithMainLooper {
            // Polls every 50 ms until usdt has a stored wallet id and a TRX network.
            while (app.database.walletDao().findWallet("usdt")?.id == null ||
                app.database.coinDao.getNetwork("usdt", "TRX") == null
            ) delay(50)
        }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Measuring and laying the list out in a 1000 by 4000 area makes RecyclerView create its row
     * views, and the result is those child views rather than adapter items.
     */
    private fun RecyclerView.rows() = run {
        measure(0, 0); layout(0, 0, 1000, 4000)
        (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun aSearchedCoinsNetworkIsPickedAndItsDepositScreenOpens() {
        val intent = Intent(app, SelectWalletActivity::class.java).putExtra("type", AdapterMode.DEPOSIT)
        val activity = Robolectric.buildActivity(SelectWalletActivity::class.java, intent).setup().get()
        // More than one row means the whole list has loaded, so the search has something to
        // narrow.
        idleMainLooperUntil { (activity.adapter?.itemCount ?: 0) > 1 }

        (activity.binding as SelectWalletBinding).searchInput.setText("usdt")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.adapter!!.wallets.map { it.currency }
        // Searching for "usdt" must leave exactly the usdt wallet.
        assertEquals(listOf("usdt"), shown)

        (activity.binding as SelectWalletBinding).recyclerView.rows().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the only row opens the network sheet, and the test expects exactly one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DepositSelectNetworkSheet>().single()
        val networks = sheet.requireView().findViewById<RecyclerView>(R.id.rv_networks)
        idleMainLooperUntil { networks.adapter != null }
        // Picks the row labelled "Tron (TRC20)"; first throws if no row has that text.
        networks.rows().first { it.findViewById<TextView>(R.id.tv_network).text == "Tron (TRC20)" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DepositActivityNew::class.java.name, started.component!!.className)
        assertEquals("usdt", started.getStringExtra(DepositActivityNew.KEYS.coinKey))
        // The chosen network arrives under its name, TRX, and the selection activity is finishing
        // once it has started the deposit screen.
        assertEquals("TRX", started.getStringExtra(DepositActivityNew.KEYS.networkNameKey))
        assertTrue(activity.isFinishing)
    }
}
