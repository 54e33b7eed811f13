/*
 * Opens WalletActivity for one currency, with sara signed in at a chosen level on a stub server
 * that holds 0.5 btc for her. signIn does the setup inside each test because the level differs. It
 * sets the level on the server, logs in, waits for the profile to carry that level, empties the
 * wallet table, resets WalletRepository's static instance, and loads wallets until btc shows 0.5.
 * The first test covers the refresh button and its five-minute lock, driven by the main looper's
 * clock. The second checks that a level-30 user gets the notice fragment from the rial deposit
 * button.
 */
package ir.dalrotor.funds

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.WalletActivity
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.binding.WalletBinding
import ir.dalrotor.fragments.NoticeFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.WalletRepository
import ir.dalrotor.viewmodel.WalletViewModel
import kotlinx.coroutines.delay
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The wallet screen (WalletActivity, extra "currency") with the real App and graph: the balance,
 * the refresh with its five-minute cooldown, and the verification notice for the rial wallet of a
 * user below level 44.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    /**
     * Each test must call this first, since it starts the server that tearDown stops.
     */
    private fun signIn(level: Int) {
        server = startServerWithSara()
        server.credit("sara", "btc", "0.5")
        val state = server.state()
        synchronized(state) { state.findUser("sara").level = level }
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        idleMainLooperUntil { app.userPreferences.profile?.level == level }
        awaitWithMainLooper { app.database.walletDao().deleteAll() }
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        WalletViewModel(app).loadWallets()
        // Polls every 50 ms until the btc row in Room holds 0.5, so the screen opens on a loaded
        // balance.
        awaitWithMainLooper { while (app.database.walletDao().findWallet("btc")?.balance != 0.5) delay(50) }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    private fun open(currency: String): WalletActivity {
        val intent = Intent(app, WalletActivity::class.java).putExtra("currency", currency)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    @Test
    fun theBalanceShowsAndARefreshLocksTheButtonForFiveMinutes() {
        signIn(44)
        val activity = open("btc")
        val binding = activity.binding as WalletBinding
        idleMainLooperUntil { binding.balance.text.contains("0.5") }
        // No cooldown is running yet, so the timer is hidden.
        assertEquals(View.GONE, binding.refreshTimer.visibility)

        binding.refresh.performClick()
        // The updated toast marks the end of the refresh; idling once more lets the timer start
        // before its state is checked.
        idleMainLooperUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.updated) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.refreshTimer.visibility)
        assertFalse(binding.refresh.isEnabled)
        // Only requires the countdown text to begin with 0, and reports that text if it does not.
        assertTrue(binding.refreshTimer.text.toString(), binding.refreshTimer.text.startsWith("0"))

        // Advancing the looper clock by 5 minutes and 1 second runs the timer out, which
        // re-enables refresh and hides the timer again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1))
        assertTrue(binding.refresh.isEnabled)
        assertEquals(View.GONE, binding.refreshTimer.visibility)
    }

    @Test
    fun aUserBelowLevel44IsSentToVerificationFromTheRialWallet() {
        signIn(30)
        val activity = open("rls")
        val binding = activity.binding as WalletBinding
        shadowOf(Looper.getMainLooper()).idle()
        // For this user the rial wallet hides the refresh button.
        assertEquals(View.GONE, binding.refresh.visibility)

        binding.depositButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Depositing from rls at level 30 shows a NoticeFragment under the tag "notice".
        assertTrue(activity.supportFragmentManager.findFragmentByTag("notice") is NoticeFragment)
    }
}
