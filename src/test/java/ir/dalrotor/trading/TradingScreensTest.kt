/*
 * Each test logs a user in on a fresh StubServer and opens real activities, tracking their
 * controllers for teardown. The history test places a sell through Order.add, then reads the item
 * counts of both history tabs' RecyclerViews. The emergency test files a withdrawal through the
 * app's API. It then runs the security screen's emergency sheet three times through runEmergency.
 * Each run opens the sheet, taps one action and confirms the dialog that follows, and the test
 * checks the dialog's status and the withdrawal's state on the server after each.
 */
package ir.dalrotor.trading

import ir.dalrotor.idleClockUntil
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dalrotor.R
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.activities.TradesOrderHistoryActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.fragments.EmergencyCancelInfoDialog
import ir.dalrotor.fragments.OrderHistoryFragment
import ir.dalrotor.fragments.TradeHistoryFragment
import ir.dalrotor.models.Order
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
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The order and trade history screen lists a filled sell in both tabs; the security screen's
 * emergency cancel sheet refuses to activate before a link is issued, then gets a link and
 * activates its code, which cancels the pending withdrawal.
 */
@RunWith(RobolectricTestRunner::class)
class TradingScreensTest {
    private lateinit var server: StubServer
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
        TradingTestSupport.login(server, "trader")
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    /**
     * Recorded before setup, so an activity that fails during setup is still torn down.
     */
    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).also { opened.add(it) }.setup().get()

    /**
     * Null until a fragment of that type is attached and has a view, which the wait loops below
     * treat as not yet ready.
     */
    private fun FragmentActivity.listOf(type: Class<*>): RecyclerView? =
        supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById(R.id.list)

    @Test
    fun theHistoryScreenListsAFilledOrderAndItsTrade() {
        // One BTC, enough to cover the 0.01 sold below.
        server.credit("trader", "btc", "1")
        val order = Order().apply {
            setSrcCurrency("btc"); setDstCurrency("rls"); setAmount(0.01); setPrice(35000000000.0)
            setSide(Order.SIDES.sell); setType(Order.getProperExecutionType(0))
        }
        val placed = TradingTestSupport.Answer()
        order.add(placed)
        // The sell must be accepted before the history screen opens, or the first list could load
        // empty.
        assertTrue(placed.get().isSuccess)

        val history = open(TradesOrderHistoryActivity::class.java)
        idleClockUntil { history.listOf(OrderHistoryFragment::class.java)?.adapter?.itemCount == 1 }
        assertEquals(1, history.listOf(OrderHistoryFragment::class.java)?.adapter?.itemCount)

        // The trades tab (the screen's class extends a raw generic base, so its members are reached through FragmentActivity).
        (history as FragmentActivity).findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        idleClockUntil { history.listOf(TradeHistoryFragment::class.java)?.adapter?.itemCount == 1 }
        assertEquals(1, history.listOf(TradeHistoryFragment::class.java)?.adapter?.itemCount)
    }

    /** Opens the emergency sheet from the security screen, taps action, then the dialog's OK. */
    private fun SecurityActivity.runEmergency(action: Int): View {
        findViewById<View>(R.id.emergency_cancellation).performClick()
        idleClockUntil { supportFragmentManager.findFragmentByTag("emergencyCancellationSheetFragment")?.view != null }
        supportFragmentManager.findFragmentByTag("emergencyCancellationSheetFragment")!!.requireView()
            .findViewById<View>(action).performClick()
        var dialog: EmergencyCancelInfoDialog? = null
        idleClockUntil {
            // The newest dialog still resumed, since dialogs from earlier runs can remain in the
            // manager after being closed.
            dialog = supportFragmentManager.fragments.filterIsInstance<EmergencyCancelInfoDialog>().lastOrNull { it.isResumed }
            dialog?.view != null
        }
        // The dialog's view is returned after OK, because the result of the action is written into
        // that same view.
        dialog!!.requireView().findViewById<View>(R.id.ok).performClick()
        return dialog!!.requireView()
    }

    @Test
    fun theEmergencySheetCancelsThePendingWithdrawalWithTheIssuedCode() {
        server.credit("trader", "rls", "2000000")
        val withdrawals = server.state().findUser("trader").apply {
            // A confirmed bank account with id 77, which the withdrawal below names as its
            // address.
            bankAccounts += JsonObject().apply { addProperty("id", 77); addProperty("confirmed", true) }
        }.withdrawals
        val rial = TradingTestSupport.wallet("rls")["id"].asString
        // Half of the 2,000,000 credited, filed through the app's own API so the server records it
        // as pending.
        assertTrue(App.getInstance().api.withdrawRequest("", mapOf("wallet" to rial, "amount" to "1000000", "address" to "77")).execute().isSuccessful)
        val security = open(SecurityActivity::class.java)

        // Activating before any link is issued is refused and cancels nothing.
        val early = security.runEmergency(R.id.btn_activate)
        val question = security.getString(R.string.trading_emergency_activate_question)
        // Any status text other than the question means the server's answer has arrived.
        idleClockUntil { early.findViewById<TextView>(R.id.text_status).text.toString() != question }
        // The refused activation left the withdrawal untouched.
        assertEquals("New", withdrawals.single()["status"].asString)
        early.findViewById<View>(R.id.cancel).performClick()
        // Lets the dismissal finish before the sheet is opened again.
        shadowOf(Looper.getMainLooper()).idle()

        val code = security.runEmergency(R.id.btn_get_link)
        val link = code.findViewById<TextView>(R.id.link)
        // Waits for the issued link; only its path is checked before the full prefix is asserted.
        idleClockUntil { link.text.contains("/emergency-cancel/") }
        assertTrue(link.text.toString(), link.text.startsWith("https://exchange.example/emergency-cancel/"))
        code.findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val activate = security.runEmergency(R.id.btn_activate)
        // The success text formatted with a count of 1, the one pending withdrawal.
        val expected = security.getString(R.string.trading_emergency_withdrawals_canceled, 1)
        val status = activate.findViewById<TextView>(R.id.text_status)
        idleClockUntil { status.text.toString() == expected }
        assertEquals(expected, status.text.toString())
        assertEquals("Canceled", withdrawals.single()["status"].asString)
        // The cancelled withdrawal's 1,000,000 is no longer blocked.
        assertEquals("0", TradingTestSupport.wallet("rls")["blockedBalance"].asString)
    }
}
