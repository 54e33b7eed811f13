/*
 * Runs crypto withdrawals through WithdrawalViewModel over WithdrawalRepository against a
 * StubServer holding 100 USDT and 0.01 BTC for the logged-in test user. Each request goes through
 * last, which observes the view model's LiveData, makes the call, and returns the first result
 * that is not Loading. withdrawTron always sends 20 USDT on TRX to the same address, so success is
 * read as activeBalance going from 100 to 80. The cancel test cancels one of these through
 * models/Withdrawal, which needs only the id.
 */
package ir.dalrotor.withdrawal

import ir.dalrotor.App
import ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModel
import ir.dalrotor.api.ApiCallback
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.Withdrawal
import ir.dalrotor.models.network.LightningResponse
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.repositories.WithdrawalRepository
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The crypto withdrawal jobs through WithdrawalViewModel and WithdrawalRepository against the
 * server stand-in: to an address with and without 2FA, a Lightning invoice, and cancelling the
 * pending withdrawal through models/Withdrawal.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: WithdrawalViewModel
    private val app get() = App.getInstance()
    /**
     * "T" followed by 33 ones, 34 characters in all, the same address the screen test accepts on
     * TRX.
     */
    private val tron = "T" + "1".repeat(33)

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "usdt", "100")
        server.credit("sara", "btc", "0.01")
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        val db = app.database
        viewModel = WithdrawalViewModel(WithdrawalRepository(db.coinDao, db.walletDao(), app.userPreferences, app.api))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** The user's wallet of this currency as the app reads it from the wallet list. */
    private fun wallet(currency: String) =
        app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
            .map { it.asJsonObject }.first { it["currency"].asString == currency }

    /**
     * observeForever needs no lifecycle owner, so a plain test can collect every value the
     * LiveData emits.
     */
    private fun <T> last(data: LiveData<Resource<T>>, request: () -> Unit): Resource<T> {
        val results = mutableListOf<Resource<T>>()
        data.observeForever { results += it }
        // A LiveData hands a new observer its last value at once: only this request's count.
        results.clear()
        request()
        // Runs the main looper until the newest value is a final Success or Error. Any Loading
        // emitted on the way is passed over.
        idleMainLooperUntil { results.lastOrNull().let { it != null && it !is Resource.Loading } }
        return results.last()
    }

    /**
     * A null tfaCode sends no code. All map values are strings, the wallet id included.
     */
    private fun withdrawTron(tfaCode: String?) = last(viewModel.getWithdrawResult()) {
        viewModel.withdraw(tfaCode, hashMapOf(
            "wallet" to wallet("usdt")["id"].asString, "amount" to "20.0", "address" to tron,
            "tag" to "", "network" to "TRX"))
    }

    @Test
    fun aWithdrawalToAnAddressBlocksItsAmount() {
        val result = withdrawTron(null)
        assertTrue("$result", result is Resource.Success)
        val withdraw = (result as Resource.Success).data.withdraw
        assertEquals(20.0, withdraw.amount, 0.0)
        assertEquals(tron, withdraw.address)
        // 100 − 20 = 80: the amount is blocked as soon as the withdrawal is accepted.
        assertEquals("80", wallet("usdt")["activeBalance"].asString)
    }

    @Test
    fun with2faOnAMissingOrWrongCodeIsReportedAsInvalid2faAndTheRightOneWithdraws() {
        val secret = server.enableTfa("sara")
        val missing = withdrawTron(null)
        assertEquals("msgInvalid2FA", (missing as Resource.Error).message)
        // Adding one modulo 1,000,000 always gives a different six-digit number. For example,
        // 999999 becomes 0, which "%06d" writes as "000000".
        val wrong = (StubServer.totp(secret).toInt() + 1) % 1_000_000
        assertEquals("msgInvalid2FA", (withdrawTron("%06d".format(wrong)) as Resource.Error).message)
        // Neither refused attempt blocked anything.
        assertEquals("100", wallet("usdt")["activeBalance"].asString)

        assertTrue(withdrawTron(StubServer.totp(secret)) is Resource.Success)
        assertEquals("80", wallet("usdt")["activeBalance"].asString)
    }

    @Test
    fun aLightningInvoiceIsDecodedAndPaid() {
        val btc = wallet("btc")["id"].asString
        // 150000n is 150,000 nano-bitcoin: 0.00015 BTC.
        val invoice = "lnbc150000n1p" + "0123456789abcdef"
        val decoded = last(viewModel.getLightningInvoiceResult()) {
            viewModel.checkLightningInvoice(hashMapOf("wallet" to btc, "invoice" to invoice))
        }
        val lightning = (decoded as Resource.Success<LightningResponse>).data
        assertEquals(0.00015, lightning.amount, 1e-12)
        // The server reports a fee of 0.000002 beside the decoded amount.
        assertEquals(0.000002, lightning.fee, 1e-12)

        val paid = last(viewModel.getLightningWithdrawResult()) {
            viewModel.withdrawLightning(null, hashMapOf(
                "wallet" to btc, "invoice" to invoice, "tag" to "", "network" to "BTCLN", "noTag" to "false"))
        }
        assertEquals(invoice, (paid as Resource.Success<WithdrawalResponse>).data.withdraw.invoice)
        // 0.01 − 0.00015 = 0.00985, so only the invoice amount is blocked, not the fee. compareTo
        // ignores scale, so "0.00985" and "0.009850" both match.
        assertEquals(0, BigDecimal("0.00985").compareTo(wallet("btc")["activeBalance"].asBigDecimal))
    }

    @Test
    fun aPendingWithdrawalCanBeCancelled() {
        // A fresh 20 USDT withdrawal, left pending, supplies the id to cancel.
        val id = ((withdrawTron(null) as Resource.Success).data.withdraw.id)
        var answer: ApiResponse? = null
        Withdrawal().apply { setId(id) }.cancel(object : ApiCallback {
            override fun onResponse(response: ApiResponse) { answer = response }
            override fun onFailure(message: String) {}
        })
        idleMainLooperUntil { answer != null }
        assertEquals("Canceled", answer!!.body.getAsJsonObject("withdraw")["status"].asString)
        // Cancelling releases the blocked 20, bringing activeBalance back to 100.
        assertEquals("100", wallet("usdt")["activeBalance"].asString)
    }
}
