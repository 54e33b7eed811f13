/*
 * Drives WithdrawalActivityNew for USDT on TRX against a StubServer with 2FA always on. setUp
 * repeats what the app does at start. It fetches the coins from the options endpoint and saves
 * them through MainRepository, inserts the USDT wallet into Room off the main thread, then polls
 * until the TRX network row is readable. open starts the screen with the coin and network as
 * extras and returns once it has loaded its wallet. Its controller is kept so tearDown can destroy
 * the screen before the shared database changes again.
 */
package ir.dalrotor.withdrawal

import android.content.Intent
import android.view.MotionEvent
import android.widget.EditText
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.withdrawal_activity.CoinConfirmSheet
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.Wallet
import ir.dalrotor.repositories.MainRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import kotlin.concurrent.thread
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The crypto withdrawal screen (WithdrawalActivityNew) on USDT over TRX against the server stand-in:
 * the address checked against the network's addressReg, the amount against withdrawMin and the
 * balance, and a submit that the server answers with the 2FA sheet, whose code withdraws.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalScreenTest {
    private lateinit var server: StubServer
    private lateinit var secret: String
    private val app get() = App.getInstance()
    /**
     * "T" followed by 33 ones, 34 characters in all. The first test shows it passes the TRX
     * address check that "0xabc" fails.
     */
    private val tron = "T" + "1".repeat(33)

    /** Room refuses the main thread, which is the test's. */
    private fun <T> background(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the thread, and runCatching carries any exception back so getOrThrow
        // rethrows it on the test thread.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun wallet(currency: String) =
        app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
            .map { it.asJsonObject }.first { it["currency"].asString == currency }

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "usdt", "100")
        // 2FA is on in every test here, so a valid submit is answered with the 2FA sheet and no
        // withdrawal is made until the code is typed.
        secret = server.enableTfa("sara")
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        // What the start does with /v2/options and the wallet list.
        val db = app.database
        val coins = app.api.options.execute().body()!!.getAsJsonArray("coins")
        // The loop below waits for the saved rows instead of assuming they exist once saveCoins
        // returns.
        MainRepository(db.coinDao, db.walletDao(), app.userPreferences, app.api).saveCoins(coins)
        val usdt = app.gson.fromJson(wallet("usdt"), Wallet::class.java)
        background { db.walletDao().insertWallets(listOf(usdt)) }
        // Polls up to 200 times, 10 ms apart, about 2 s in all. If the row never appears, the loop
        // just ends and the test runs on without it.
        for (i in 0 until 200) {
            if (background { db.coinDao.getNetwork("usdt", "TRX") } != null) break
            Thread.sleep(10)
        }
    }

    // The database outlives the test (AppDatabase keeps one instance), so the screen is closed
    // before the next test changes its rows.
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<WithdrawalActivityNew>>()

    @After
    fun tearDown() {
        // Every screen opened is taken through pause, stop and destroy in order, so none is left
        // running for the next test.
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    private fun open(): WithdrawalActivityNew {
        val intent = Intent(app, WithdrawalActivityNew::class.java)
            .putExtra("coin", "usdt").putExtra("network_name", "TRX")
        val controller = Robolectric.buildActivity(WithdrawalActivityNew::class.java, intent).setup()
        opened += controller
        val screen = controller.get()
        // The screen reads its wallet asynchronously. Returning before it is set would make the
        // balance check below meaningless.
        idleMainLooperUntil { screen.wallet != null }
        return screen
    }

    @Test
    fun theAddressAndAmountAreCheckedAgainstTheNetworkAndTheBalance() {
        val screen = open()
        screen.binding.etAddress.setText("0xabc")
        // The error is asserted without idling the looper, so the address check runs inside the
        // text change itself.
        assertEquals(screen.getString(R.string.invalid_address), screen.binding.tilAddress.error)
        screen.binding.etAddress.setText(tron)
        assertNull(screen.binding.tilAddress.error)

        // "2" gets some error, below the network's minimum. "500" is more than the 100 credited,
        // so it gets insufficient_balance. "20" clears the error.
        screen.binding.etAmount.setText("2")
        assertNotNull(screen.binding.tilAmount.error)
        screen.binding.etAmount.setText("500")
        assertEquals(screen.getString(R.string.insufficient_balance), screen.binding.tilAmount.error)
        screen.binding.etAmount.setText("20")
        assertNull(screen.binding.tilAmount.error)

        // Nothing is sent while a field is wrong.
        screen.binding.etAddress.setText("0xabc")
        screen.binding.btnWithdraw.performClick()
        ShadowLooper.idleMainLooper()
        // The click with a bad address sent nothing: the 100 credited is still all active.
        assertEquals("100", wallet("usdt")["activeBalance"].asString)
    }

    @Test
    fun aSubmitAsksFor2faAndTheCodeWithdraws() {
        val screen = open()
        screen.binding.etAddress.setText(tron)
        screen.binding.etAmount.setText("20")
        // As in the rial test, the second tap is sent as touch events, which a disabled button
        // ignores while performClick would not.
        screen.binding.btnWithdraw.performClick()
        // A second tap before the answer is in sends nothing more.
        screen.binding.btnWithdraw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        screen.binding.btnWithdraw.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))

        idleMainLooperUntil { screen.supportFragmentManager.fragments.any { it is TFABottomSheetFragment } }
        // Expected to time out at 2_000 without a second sheet; one sheet means one submit reached
        // the server.
        idleMainLooperUntil(2_000) { screen.supportFragmentManager.fragments.count { it is TFABottomSheetFragment } > 1 }
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is TFABottomSheetFragment })
        val sheet = screen.supportFragmentManager.fragments.first { it is TFABottomSheetFragment }
        // Typing the current six-digit code into the sheet resubmits the withdrawal with it.
        sheet.requireView().findViewById<EditText>(R.id.pin_input).setText(StubServer.totp(secret))

        idleMainLooperUntil { screen.supportFragmentManager.fragments.any { it is CoinConfirmSheet } }
        // 100 credited − 20 withdrawn = 80 left active.
        assertEquals("80", wallet("usdt")["activeBalance"].asString)
    }
}
