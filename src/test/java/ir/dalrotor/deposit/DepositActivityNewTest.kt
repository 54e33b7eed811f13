/*
 * Runs DepositActivityNew against the server with a logged-in session and a database filled the
 * way the app's start fills it. setUp adds a USDT network that needs a memo and logs in with a
 * session made on the server's state. It then saves the coins, networks, wallets and deposit
 * addresses before any screen opens. open starts the screen for a coin and network and waits until
 * its network label is filled. Tests then drive buttons and sheets through the activity's binding
 * and compare what it shows with the addresses the server handed out.
 */
package ir.dalrotor.deposit

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.deposit_activity.BtcTypeSheet
import ir.dalrotor.activities.deposit_activity.DepositActivityNew
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.binding.SheetBtcTypeBinding
import ir.dalrotor.fragments.LightningAddressFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.Wallet
import ir.dalrotor.repositories.MainRepository
import ir.dalrotor.repositories.WalletRepository
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.Currency
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The crypto deposit screen (DepositActivityNew) with the real App and graph: a coin's address on
 * its network, a new address generated, another network picked in DepositSelectNetworkSheet, a
 * Lightning invoice with its amount checks, and a memo that stays after the funds tab reloads the
 * wallets.
 */
@RunWith(RobolectricTestRunner::class)
class DepositActivityNewTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The TON network is added to the server's state before the options are fetched, so it
        // reaches the saved networks below.
        val state = server.state()
        // A USDT network whose deposits need a memo.
        state.currencies["usdt"]!!.networks += Currency.Network("TON", "Toncoin (TON)", BigDecimal("1"), BigDecimal("5"), null, true, "0.01")
        // The session is made directly on the server's state while holding its lock, then stored
        // as the app's login.
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        // What the start stores: the options' coins and networks, and the wallets with their
        // deposit addresses. The database outlives a test, so its rows are replaced, never cleared:
        // a cleared wallet row would reach any screen still watching it.
        val options = app.api.options.execute().body()!!
        MainRepository(app.database.coinDao, app.database.walletDao(), app.userPreferences, app.api)
            .saveCoins(options.getAsJsonArray("coins"))
        val wallets = app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
        // Runs the block while the main looper keeps moving, so saves that finish on it can
        // complete.
        awaitWithMainLooper {
            WalletRepository(app).saveDepositAddresses(wallets)
            app.database.walletDao().insertWallets(app.gson.fromJson(wallets, Array<Wallet>::class.java).toList())
            // Polls until btc's Lightning network is stored, because the Lightning test picks it
            // from the saved networks.
            while (app.database.coinDao.getNetwork("btc", "BTCLN") == null) delay(50)
        }
    }

    /**
     * Holds every screen opened, MainActivity included, so tearDown can take each through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    private fun open(coin: String, network: String): DepositActivityNew {
        val intent = Intent(app, DepositActivityNew::class.java)
            .putExtra(DepositActivityNew.KEYS.coinKey, coin)
            .putExtra(DepositActivityNew.KEYS.networkNameKey, network)
        val activity = Robolectric.buildActivity(DepositActivityNew::class.java, intent).setup().also { screens += it }.get()
        // An empty network label means the screen has not loaded its network yet, so tests start
        // only once it is filled.
        idleMainLooperUntil { activity.binding.tvNetworkType.text.isNotEmpty() }
        return activity
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun aNewAddressIsGeneratedAndShownWithItsQrCode() {
        val activity = open("usdt", "TRX")
        val binding = activity.binding
        // The server has no USDT TRX address for this user yet, so the no-address card shows and
        // the QR card is hidden.
        assertTrue(binding.cvNoAddress.shown())
        assertTrue(!binding.cardQrCode.shown())

        binding.btnGenerateAddress.performClick()
        idleMainLooperUntil { binding.cardQrCode.shown() }

        // The server keys addresses as "coin/network", the same pair the screen was opened with.
        val address = server.state().findUser("sara").depositAddresses["usdt/TRX"]
        assertEquals(address, binding.tvAddress.text.toString())
        assertTrue(!binding.cvNoAddress.shown())
        assertTrue(binding.ivQrCode.drawable != null)
    }

    @Test
    fun theMemoStillShowsWhenTheScreenIsOpenedAgainAfterTheFundsTabReloadsTheWallets() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }
        main.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_funds
        // Selecting the funds tab loads the wallets, and fetchWallets leaving zero is the sign
        // that this has happened.
        idleMainLooperUntil { app.userPreferences.fetchWallets != 0L }
        // Paused so that resuming it later makes the tab load the wallets again.
        main.pause()
        val deposit = open("usdt", "TON")
        deposit.binding.btnGenerateAddress.performClick()
        idleMainLooperUntil { deposit.binding.cvMemo.shown() }
        val memo = deposit.binding.tvMemo.text.toString()
        // The memo is nine digits, and it is kept to compare after the reload.
        assertTrue(memo, memo.matches(Regex("\\d{9}")))

        // Closed, back on the funds tab, which loads the wallets again as it resumes.
        screens.removeAt(screens.lastIndex).pause().stop().destroy()
        val fetched = app.userPreferences.fetchWallets
        main.resume()
        // A new fetchWallets value means the resumed tab has reloaded the wallets. The 500 ms
        // after it give the rows it writes time to land.
        idleMainLooperUntil { app.userPreferences.fetchWallets != fetched }
        awaitWithMainLooper { delay(500) }
        // Reopened after the reload, the screen must still show the same memo.
        assertEquals(memo, open("usdt", "TON").binding.tvMemo.text.toString())
    }

    @Test
    fun theLightningNetworkIsPickedAndAnInvoiceIsMadeOnlyForAnAmountAboveZero() {
        val activity = open("btc", "BTC")
        val binding = activity.binding
        assertTrue(binding.clNormalAddress.shown())

        binding.btnSelectNetwork.performClick()
        // Runs the queued work so the network sheet is attached before it is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DepositSelectNetworkSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_networks)
        idleMainLooperUntil { rows.adapter != null }
        // Measured and laid out by hand so the RecyclerView creates its rows and getChildAt can
        // reach them.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val lightning = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_network).text == "Lightning" }
        lightning.performClick()
        idleMainLooperUntil { binding.clLightning.shown() }
        assertTrue(!binding.clNormalAddress.shown())

        // Both an empty amount and "0" give the same toast and open no fragment. The toast record
        // is reset between them, so the second assert sees a new toast rather than the first one.
        binding.etAmount.setText("")
        binding.btnCreateInvoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.empty_amout_error), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        binding.etAmount.setText("0")
        binding.btnCreateInvoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.empty_amout_error), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container_deposit_new))

        binding.etAmount.setText("1500")
        binding.btnCreateInvoice.performClick()
        idleMainLooperUntil { activity.supportFragmentManager.findFragmentById(R.id.container_deposit_new) is LightningAddressFragment }
        val invoice = activity.supportFragmentManager.findFragmentById(R.id.container_deposit_new)!!
            .requireView().findViewById<android.widget.TextView>(R.id.tv_invoice).text.toString()
        // The invoice carries the amount in the Lightning invoice form. If the 1500 entered is
        // read as satoshis, 1500 sat is 15000 nano-bitcoin, written 15000n after lnbc.
        assertTrue(invoice, invoice.startsWith("lnbc15000n1"))
    }

    @Test
    fun aLegacyBtcAddressIsChosenInTheTypeSheetAndGenerated() {
        // With the legacy option off, the type card first shows the segvit_tile title.
        app.userPreferences.setShowLegacy(false)
        val activity = open("btc", "BTC")
        val binding = activity.binding
        assertTrue(binding.cvBtcType.shown())
        assertEquals(activity.getString(R.string.segvit_tile), binding.tvBtcType.text.toString())

        binding.cvBtcType.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BtcTypeSheet>().single()
        // Tapping the legacy card in the sheet is expected to switch the title and turn the stored
        // legacy option on.
        SheetBtcTypeBinding.bind(sheet.requireView()).cardLegacy.performClick()
        idleMainLooperUntil { binding.tvBtcType.text.toString() == activity.getString(R.string.legacy_title) }
        assertTrue(app.userPreferences.isShowLegacy())

        binding.btnGenerateAddress.performClick()
        idleMainLooperUntil { binding.cardQrCode.shown() }
        // The server keeps the legacy address under "btc/BTC-LEGACY", and a leading 1 marks the
        // legacy bitcoin address format.
        val legacy = server.state().findUser("sara").depositAddresses["btc/BTC-LEGACY"]!!
        assertTrue(legacy, legacy.startsWith("1"))
        assertEquals(legacy, binding.tvAddress.text.toString())
    }
}
