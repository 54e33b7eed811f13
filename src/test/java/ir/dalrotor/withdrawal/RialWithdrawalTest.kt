/*
 * Withdraws rials through models/Withdrawal and RialWithdrawalActivity against a StubServer, and
 * checks the static fee function. setUp starts the server with the test user and credits her rial
 * wallet 2,000,000. It adds a confirmed bank account with id 77 straight into the server's state,
 * then logs the app's preferences in with a session the server issued. withdraw always asks for
 * 1,000,000 to account "77", so a success takes activeBalance from 2,000,000 to 1,000,000. The
 * screen test uses the same account, with a shaba added, and counts the withdrawals the server has
 * recorded.
 */
package ir.dalrotor.withdrawal

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.activities.RialWithdrawalActivity
import ir.dalrotor.fragments.bottom_sheets.RialWithdrawalConfirmSheet
import ir.dalrotor.api.ApiCallback
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.User
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.Withdrawal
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
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The toman withdrawal to a confirmed bank account through models/Withdrawal against the server
 * stand-in, and the fee the screen shows for it.
 */
@RunWith(RobolectricTestRunner::class)
class RialWithdrawalTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The amount goes in as a string. The 1,000,000 that withdraw takes leaves the "1000000"
        // the tests assert.
        server.credit("sara", "rls", "2000000")
        val state = server.state()
        val user = state.findUser("sara")
        // The account is written into the server's user object, not sent through the API. Its id
        // 77 is what withdraw sends as the address "77".
        user.bankAccounts += JsonObject().apply {
            addProperty("id", 77)
            addProperty("bank", "054")
            addProperty("confirmed", true)
        }
        // The session comes from the same state that holds the account, so it must be made after
        // startServerWithSara has returned.
        app.userPreferences.login("sara", state.newSession(user, "test"))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Fetches the wallet list synchronously with execute() and takes the first wallet whose
     * currency is "rls". A null body fails at !!, and a list with no rial wallet throws from
     * first.
     */
    private fun rialWallet() =
        app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
            .map { it.asJsonObject }.first { it["currency"].asString == "rls" }

    /**
     * Asks to withdraw 1,000,000 of the 2,000,000 credited, to bank account 77 with an empty tag.
     * It returns whatever ApiResponse the server gave, refusals included.
     */
    private fun withdraw(otp: String): ApiResponse {
        val withdrawal = Withdrawal().apply {
            setWalletId(rialWallet()["id"].asInt)
            setCurrency("rls")
            setAmount(1_000_000.0)
            setAddress("77")
            setTag("")
        }
        var answer: ApiResponse? = null
        // onFailure leaves answer null, so if the wait returns without a response, answer!!
        // throws.
        withdrawal.withdraw(otp, object : ApiCallback {
            override fun onResponse(response: ApiResponse) { answer = response }
            override fun onFailure(message: String) {}
        })
        // Runs the main looper until onResponse has set answer.
        idleMainLooperUntil { answer != null }
        return answer!!
    }

    @Test
    fun aWithdrawalToAConfirmedAccountBlocksItsAmountAnd2faIsAskedWhenOn() {
        // enableTfa turns 2FA on for the user and returns the secret that StubServer.totp turns
        // into the current code.
        val secret = server.enableTfa("sara")
        // With 2FA on, an empty code is refused with the message msgInvalid2FA, and nothing is
        // blocked by the refusal.
        val refused = withdraw("")
        assertFalse(refused.isSuccess)
        assertEquals("msgInvalid2FA", refused.body["message"].asString)

        val done = withdraw(StubServer.totp(secret))
        assertTrue(done.isSuccess)
        assertEquals("77", done.body.getAsJsonObject("withdraw")["address"].asString)
        // Only the accepted withdrawal blocked its amount: 2,000,000 − 1,000,000 = 1,000,000.
        assertEquals("1000000", rialWallet()["activeBalance"].asString)
    }

    @Test
    fun aSecondTapWhileTheWithdrawalIsPendingSendsNoSecondOne() {
        val user = server.state().findUser("sara")
        // The shaba is added to the account in the server's state, and the profile saved below is
        // built from that user. This way the profile the app keeps holds the account with its
        // shaba.
        user.bankAccounts[0].addProperty("shaba", "IR054000000000000000000077")
        app.userPreferences.saveProfile(app.gson.fromJson(user.profileJson(), User::class.java))
        val json = rialWallet()
        val wallet = Wallet(json["id"].asInt, "rls", json["balance"].asDouble, 0.0, json["activeBalance"].asDouble, 0.0)
        val intent = Intent(app, RialWithdrawalActivity::class.java).putExtra("wallet", JsonUtils.toJson(wallet))
        val screen = Robolectric.buildActivity(RialWithdrawalActivity::class.java, intent).setup().get()
        val button = screen.binding.btnWithdraw
        // Idling after typing lets any work that the text change posted run before the first tap.
        screen.binding.etAmount.setText("100000")
        shadowOf(Looper.getMainLooper()).idle()

        // performClick runs the listener even on a disabled view, so the second tap is sent as
        // real touch events instead. A disabled button drops those events.
        button.performClick()
        // The second tap comes before the first answer is in.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idleMainLooperUntil { screen.supportFragmentManager.fragments.any { it is RialWithdrawalConfirmSheet } }
        // This wait is expected to find no second withdrawal, with 2_000 as its limit; the asserts
        // below then require exactly one.
        idleMainLooperUntil(2_000) { user.withdrawals.size > 1 }

        assertEquals(1, user.withdrawals.size)
        // The typed 100000 leaves 1,000,000 blocked out of 2,000,000, the same drop as withdraw's
        // 1,000,000 in the first test.
        assertEquals("1000000", rialWallet()["activeBalance"].asString)
        assertEquals(View.GONE, screen.binding.progress.visibility)
    }

    @Test
    fun theFeeIsOnePercentCappedAndNothingUpTo10000() {
        // The fee is 1% capped at the second argument. For 50,000 it is 500. For 10,000,000 it is
        // 40,000, since 1% would be 100,000. For 10,000 it is 0, even though 1% would be 100.
        assertEquals(500.0, Withdrawal.calculateFeeRial(50_000.0, 40_000.0), 0.0)
        assertEquals(40_000.0, Withdrawal.calculateFeeRial(10_000_000.0, 40_000.0), 0.0)
        assertEquals(0.0, Withdrawal.calculateFeeRial(10_000.0, 40_000.0), 0.0)
    }
}
