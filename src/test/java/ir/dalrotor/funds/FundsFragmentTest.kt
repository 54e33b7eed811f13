package ir.dalrotor.funds

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.fragments.FundsFragment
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
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The funds tab (FundsFragment in MainActivity) with the real App and graph: the user's balances
 * are listed after loading, and hiding zero balances leaves only the wallets holding something.
 */
@RunWith(RobolectricTestRunner::class)
class FundsFragmentTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "btc", "0.5")
        val state = server.state()
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        idleMainLooperUntil { app.userPreferences.profile != null }
        app.userPreferences.setHideZeroBalancesEnabled(false)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun balancesAreListedAndZeroBalancesCanBeHidden() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_funds
        shadowOf(Looper.getMainLooper()).idle()
        val funds = activity.supportFragmentManager.fragments.filterIsInstance<FundsFragment>().single()
        idleMainLooperUntil(20_000) {
            funds.adapter.wallets.any { it.currency == "btc" && it.balance == 0.5 } && funds.adapter.wallets.size > 1
        }

        funds.binding.ivHideZero.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.userPreferences.isHideZeroBalancesEnabled())
        assertEquals(listOf("btc"), funds.adapter.wallets.map { it.currency })
    }
}
