/*
 * Opens FastConvertActivity in convert-all-to-toman mode, with sara holding 0.5 btc on the server
 * and no wallets stored locally. The test waits for the wallet list to load and checks that
 * convert does nothing while no wallet is checked. It then checks all wallets, confirms in the
 * ConfirmFragment, and polls the server until the btc balance is gone and rials have arrived.
 */
package ir.dalrotor.exchange

import android.content.Intent
import app.dalrotor.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.App
import ir.dalrotor.activities.FastConvertActivity
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.binding.ConfirmBinding
import ir.dalrotor.fragments.ConfirmFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.WalletRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * Fast convert of whole wallets to toman: nothing is sent until a wallet is chosen, and a chosen
 * wallet is converted at the server's price after the confirm dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FastConvertActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        server.credit("sara", "btc", "0.5")
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        awaitWithMainLooper { app.database.walletDao().deleteAll() }
        // Clears WalletRepository's static instance field through reflection, so a repository kept
        // from an earlier test in the same process is not reused.
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    private fun balance(currency: String): BigDecimal = server.state().findUser("sara").balance(currency)

    @Test
    fun convertsOnlyAfterAWalletIsChosenAndConfirmed() {
        // The type extra selects the screen's convert-all-to-toman mode.
        val intent = Intent(app, FastConvertActivity::class.java).putExtra("type", "type_convert_all_irr")
        val activity = Robolectric.buildActivity(FastConvertActivity::class.java, intent).setup().get()
        val binding = activity.binding
        // Wallets load after setup returns, so this waits until the list is visible and has rows.
        idleMainLooperUntil { binding.recyclerView.visibility == View.VISIBLE && (binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // Only the btc wallet credited in setUp is listed.
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
        // The row reads formatted, its value in toman as the total beside it.
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // 0.5 btc reads as 0/5, because the screen's number format writes the decimal point as a
        // slash.
        assertEquals("0/5", row.findViewById<android.widget.TextView>(R.id.tv_convert_balance).text.toString())
        val value = row.findViewById<android.widget.TextView>(R.id.tv_convert_value).text.toString()
        // With a single row, the total is that row's value followed by the toman label.
        assertTrue(binding.totalValueText.text.toString().endsWith("$value ${activity.getString(R.string.toman)}"))

        binding.convertButton.performClick()
        assertEquals(activity.getString(R.string.select_at_least_one), ShadowToast.getTextOfLatestToast())
        // No confirm dialog was opened, so nothing was sent.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ConfirmFragment })

        binding.selectAllCheckbox.performClick()
        assertTrue(binding.selectAllCheckbox.isChecked)
        binding.convertButton.performClick()
        // Runs the committed show transaction so that the confirm fragment and its view exist.
        activity.supportFragmentManager.executePendingTransactions()
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmFragment>().single()
        // The balance stays untouched until the dialog's OK button is pressed.
        assertEquals(0, BigDecimal("0.5").compareTo(balance("btc")))
        ConfirmBinding.bind(confirm.requireView()).okBtn.performClick()

        // The conversion goes over the network, so the server balance is polled until btc reaches
        // zero.
        idleMainLooperUntil { balance("btc").signum() == 0 }
        assertEquals(0, BigDecimal.ZERO.compareTo(balance("btc")))
        assertTrue(balance("rls").signum() > 0)
    }
}
