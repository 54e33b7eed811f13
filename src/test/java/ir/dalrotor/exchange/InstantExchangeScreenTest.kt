/*
 * Robolectric tests that drive the instant-exchange screens against a StubServer started fresh for
 * each test, with a logged-in session and a rial credit. setUp creates the session directly in the
 * server's state and resets the local wallet table to zeroed btc and rls rows, so the balances the
 * screen shows must come from its own fetch. openExchange builds MainActivity, navigates to the
 * exchange tab and polls the fragment tree until ExChangeFragment is resumed and has its pair,
 * estimate and a positive balance. The exchange tests then type amounts, find the sheets the
 * screen shows in its child fragment manager, and check the outcome against balances read from the
 * server's state. The tests wait with idleClockUntil rather than a single idle, because the
 * awaited results arrive later.
 */
package ir.dalrotor.exchange

import ir.dalrotor.idleClockUntil
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.ExchangeHistoryActivity
import ir.dalrotor.activities.FastConvertActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.binding.ExchangeHistoryBinding
import ir.dalrotor.enums.NavigationTarget
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet
import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment
import ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment.ExChangeFragment
import ir.dalrotor.models.Wallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The instant exchange as the app joins it: MainActivity's exchange navigation opens the exchange
 * tab of the trades screen, whose checks (minimum amount, balance) show their sheets, and a
 * confirmed exchange moves the balances on the server stand-in; its history button opens the
 * exchange history, and the funds tab's fast-convert sheet opens fast convert.
 */
@RunWith(RobolectricTestRunner::class)
class InstantExchangeScreenTest {
    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so each use reads the current App instance.
     */
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        // 100,000,000,000 rials are credited; the first test expects the screen to show
        // 10,000,000,000 IRT, which is the same sum divided by ten.
        server.credit("sara", "rls", "100000000000")
        val state = server.state()
        // The server's state is shared with its request threads, so the session is created while
        // holding its lock.
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        val db = app.database
        // Only zeroed btc and rls wallets are left before any screen opens, so a non-zero balance
        // on the screen has to come from the server.
        awaitWithMainLooper {
            db.walletDao().deleteAll()
            db.walletDao().insertWallets(listOf(Wallet(1, "btc", 0.0, 0.0, 0.0, 0.0), Wallet(2, "rls", 0.0, 0.0, 0.0, 0.0)))
        }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** Runs the main looper, moving its clock on (the pager and the sheets post delayed work), until done holds. */
    private fun balance(currency: String): BigDecimal = server.state().findUser("sara").balance(currency)

    /** MainActivity started, then sent to the exchange tab; the exchange screen once its pair, estimate and balance are in. */
    private fun openExchange(): Pair<MainActivity, ExChangeFragment> {
        // setup() takes the activity through create, start and resume; idling afterwards runs the
        // work it posted before navigation starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.onNavigation(NavigationTarget.EXCHANGE)
        var screen: ExChangeFragment? = null
        // The condition waits for all three values because the tests work out their amounts from
        // the pair's minimum, the estimate's price and the available balance.
        idleClockUntil {
            // singleOrNull gives null both before the fragment exists and if more than one
            // matches, so polling simply goes on.
            val trades = main.supportFragmentManager.fragments.filterIsInstance<TradeExchangeFragment>().singleOrNull()
            screen = trades?.childFragmentManager?.fragments?.filterIsInstance<ExChangeFragment>()?.singleOrNull()
            // The comparison with true turns a still-null screen into false.
            screen?.let { it.isResumed && it.exchange != null && it.estimate != null && it.available > 0 } == true
        }
        // The loop ends only once the screen was found, so the non-null assertion holds here.
        return main to screen!!
    }

    /**
     * Executing pending transactions first makes a sheet just shown through show() appear in the
     * fragment list. The result is null when there is no sheet of that type, or more than one.
     */
    private inline fun <reified T : DialogFragment> ExChangeFragment.shownSheet(): T? {
        childFragmentManager.executePendingTransactions()
        return childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()
    }

    /**
     * The text is set before the click, so the screen's checks run on the new amount.
     */
    private fun ExChangeFragment.exchangeAmount(amount: String) {
        requireView().findViewById<EditText>(R.id.et_exchange_amount).setText(amount)
        requireView().findViewById<android.view.View>(R.id.btn_exchange).performClick()
    }

    @Test
    fun aConfirmedExchangeBuysAtTheEstimateAfterTheChecks() {
        val (_, screen) = openExchange()
        val pair = screen.exchange!!
        // Lower-cased to match the currency keys of the server's balances.
        val src = pair.src.lowercase()
        assertEquals("the screen opens on buying", "rls", pair.dest.lowercase())
        // The rial balance reads in toman, as its IRT label says.
        assertEquals(screen.getString(R.string.exchange_available, "10,000,000,000", "IRT"),
            screen.requireView().findViewById<android.widget.TextView>(R.id.tv_exchange_balance).text.toString())

        // Below the pair's minimum: the minimum sheet, nothing sent.
        screen.exchangeAmount(BigDecimal.valueOf(pair.minSrc).divide(BigDecimal(2)).toPlainString())
        // The amount typed was half of minSrc; dividing by 2 always ends, so divide needs no
        // rounding mode. The screen must answer with the minimum-amount sheet.
        assertNotNull(screen.shownSheet<ExchangeMinAmountBottomSheet>())
        // Dismissed so the next amount is tried with no sheet left over it.
        screen.shownSheet<ExchangeMinAmountBottomSheet>()!!.dismiss()

        // More than the toman balance pays for: the balance sheet, nothing sent.
        val tooMuch = 100000000000.0 / screen.estimate!!.price * 2
        // The amount is twice what the whole balance buys at the estimate's price. For a price of
        // 2,000,000,000 that is 100,000,000,000 / 2,000,000,000 × 2 = 100.
        screen.exchangeAmount(BigDecimal.valueOf(tooMuch).toPlainString())
        assertNotNull(screen.shownSheet<ExChangeMinBalanceSheet>())
        screen.shownSheet<ExChangeMinBalanceSheet>()!!.dismiss()
        // compareTo ignores scale, so a zero stored as "0.00" still passes; a zero balance shows
        // no exchange was sent.
        assertEquals(0, BigDecimal.ZERO.compareTo(balance(src)))

        // At least 0.01, or the pair's minimum when that is higher, so the minimum check passes;
        // the balance check is expected to pass for this small amount.
        val amount = maxOf(pair.minSrc, 0.01)
        screen.exchangeAmount(BigDecimal.valueOf(amount).toPlainString())
        val confirm = screen.shownSheet<CreateExChangeSheetFragment>()
        assertNotNull(confirm)
        // Only this confirm sends the exchange to the server.
        confirm!!.requireView().findViewById<android.view.View>(R.id.btn_create_exchange_confirm).performClick()

        // Polls the server's state until the bought currency is credited.
        idleClockUntil { balance(src).signum() > 0 }
        // The credit must equal exactly the amount typed, which shows the buy went through at the
        // confirmed quantity.
        assertEquals(0, BigDecimal.valueOf(amount).compareTo(balance(src)))
        // The balances of the pair's wallets refresh on the screen.
        idleClockUntil { screen.available < 100000000000.0 }
        assertTrue(screen.available < 100000000000.0)
    }

    @Test
    fun theHistoryButtonOpensTheExchangeHistory() {
        val (main, screen) = openExchange()
        val amount = maxOf(screen.exchange!!.minSrc, 0.01)
        // Makes the same purchase first, so the history has exactly one entry to show.
        screen.exchangeAmount(BigDecimal.valueOf(amount).toPlainString())
        screen.shownSheet<CreateExChangeSheetFragment>()!!.requireView()
            .findViewById<android.view.View>(R.id.btn_create_exchange_confirm).performClick()
        idleClockUntil { balance(screen.exchange!!.src.lowercase()).signum() > 0 }

        screen.requireView().findViewById<android.view.View>(R.id.btn_exchange_history).performClick()
        // The app's shadow records the intent the screen launched; nextStartedActivity takes it
        // off the queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ExchangeHistoryActivity::class.java.name, started.component!!.className)
        // The history activity is built from the recorded intent, so any extras it carries reach
        // the activity.
        val history = Robolectric.buildActivity(ExchangeHistoryActivity::class.java, started).setup().get()
        // The layout binding is attached to the first child of the content view, which is the
        // activity's inflated root.
        val list = ExchangeHistoryBinding.bind(history.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).recyclerView
        idleClockUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row: the exchange made above.
        assertEquals(1, list.adapter!!.itemCount)
        // The row reads as the app shows rials elsewhere: IRT, and a date, not the server's raw text.
        idleClockUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<android.widget.TextView>(R.id.tv_exchange_pair).text.endsWith("/IRT"))
        // The date must read as four-digit year, month and day separated by slashes, followed by
        // hours and minutes.
        assertTrue(row.findViewById<android.widget.TextView>(R.id.tv_exchange_date).text.matches(Regex("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}")))
    }

    @Test
    fun theFastConvertSheetOpensFastConvertWithItsType() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = FastConvertSheetFragment()
        // The sheet is shown directly on MainActivity; executing pending transactions lets it
        // create its view before requireView is called.
        sheet.show(main.supportFragmentManager, null)
        main.supportFragmentManager.executePendingTransactions()

        sheet.requireView().findViewById<android.view.View>(R.id.btn_convert_all_irr).performClick()

        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(FastConvertActivity::class.java.name, started.component!!.className)
        // The sheet tells fast convert what to do through the "type" string extra of its intent.
        assertEquals("type_convert_all_irr", started.getStringExtra("type"))
    }

    @Test
    fun thePairPickerOpenedOnTheDestinationSearchesTheSourcesOnceTurnedToThem() {
        val (_, screen) = openExchange()
        screen.requireView().findViewById<android.view.View>(R.id.ll_exchange_dest).performClick()
        val sheet = screen.shownSheet<SelectExchangeMarketSheet>()!!
        // The source list is filled asynchronously, so the test waits for it before switching to
        // sources.
        idleClockUntil { sheet.srcExchanges.isNotEmpty() }
        val view = sheet.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_exchanges)
        view.findViewById<android.view.View>(R.id.btn_source).performClick()

        // The assertions follow setText with no idling, so the filter must update the adapter at
        // once: "xyz" matches no source and "usdt" matches exactly one.
        view.findViewById<EditText>(R.id.et_search).setText("xyz")
        assertEquals(0, list.adapter!!.itemCount)
        view.findViewById<EditText>(R.id.et_search).setText("usdt")
        assertEquals(1, list.adapter!!.itemCount)
    }
}
