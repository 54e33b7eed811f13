/*
 * Opens HistoryActivity for one wallet, or for none, and counts the rows in its deposits and
 * withdrawals tabs, with sara signed in on a stub server. open builds the wallet extra from the
 * live wallets endpoint, so its id and balance match the server. It can also pass a type extra
 * that chooses the starting tab. rows finds a tab's fragment and reads the item count of its
 * RecyclerView, returning null while the fragment or its view does not exist yet. Each test
 * credits or deposits on the server first, then waits for the expected count.
 */
package ir.dalrotor.funds

import android.content.Intent
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.fragments.history.DepositsFragment
import ir.dalrotor.fragments.history.WithdrawalsFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.Wallet
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The deposit and withdrawal history of one wallet (HistoryActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    private fun open(currency: String, type: String?): HistoryActivity {
        // Calls the wallets API synchronously and takes the first entry of the requested currency;
        // if the server does not list that currency, first throws NoSuchElementException.
        val json = app.api.wallets.execute().body()!!.getAsJsonArray("wallets")
            .map { it.asJsonObject }.first { it["currency"].asString == currency }
        // The server balance fills both the third and the fifth arguments, and the other two
        // amounts are zero.
        val wallet = Wallet(json["id"].asInt, currency, json["balance"].asDouble, 0.0, json["balance"].asDouble, 0.0)
        // The wallet travels as JSON in the "wallet" extra; type is added only when given, so null
        // leaves the activity on its default tab.
        val intent = Intent(app, HistoryActivity::class.java).putExtra("wallet", JsonUtils.toJson(wallet))
        if (type != null) intent.putExtra("type", type)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
    }

    private fun HistoryActivity.rows(tab: Class<*>): Int? {
        // Returns null rather than zero while the tab's fragment is missing, so a caller can tell
        // "not loaded yet" from "empty".
        val fragment = supportFragmentManager.fragments.firstOrNull { tab.isInstance(it) } ?: return null
        return fragment.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount
    }

    @Test
    fun aWalletsDepositsAreListed() {
        server.credit("sara", "btc", "0.5")
        server.credit("sara", "btc", "0.25")
        server.credit("sara", "usdt", "10")

        val activity = open("btc", null)

        // The two btc credits give two deposits; the usdt credit belongs to another wallet and
        // must not be counted.
        idleMainLooperUntil { activity.rows(DepositsFragment::class.java) == 2 }
        assertEquals(2, activity.rows(DepositsFragment::class.java))
        assertEquals(0, activity.rows(WithdrawalsFragment::class.java))
    }

    @Test
    fun withoutAWalletTheHistoryOfAllWalletsIsListed() {
        server.credit("sara", "btc", "0.5")
        server.credit("sara", "usdt", "10")

        // There is no wallet extra at all, so both the btc and the usdt credits count, giving two
        // deposits.
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, Intent(app, HistoryActivity::class.java)).setup().get()

        idleMainLooperUntil { activity.rows(DepositsFragment::class.java) == 2 }
        assertEquals(2, activity.rows(DepositsFragment::class.java))
    }

    @Test
    fun theTomanWalletListsOnlyCardGatewayDeposits() {
        // A bank transfer credited to the rial wallet, and a card payment through the gateway.
        server.credit("sara", "rls", "5000000")
        // A confirmed card with id 7 is added to sara's server record, so the gateway deposit
        // below can select it.
        val card = JsonObject().apply {
            addProperty("id", "7")
            addProperty("confirmed", true)
            addProperty("realNumber", "6037991234567890")
        }
        server.state().findUser("sara").bankCards.add(card)
        // depositShetab returns the gateway's next URL; requesting it directly with a plain
        // OkHttpClient acts as the user's visit, and the response is closed at once.
        val next = app.api.depositShetab(hashMapOf("amount" to "200000", "selectedCard" to "7", "nextRedirectUrl" to "app://back"))
            .execute().body()!!.getAsJsonObject("deposit")["next"].asString
        OkHttpClient().newCall(Request.Builder().url(next).build()).execute().close()

        val activity = open("rls", null)

        // Waits for a non-empty list, then expects exactly one row: the card deposit is listed and
        // the 5,000,000 rls bank credit is not.
        idleMainLooperUntil { activity.rows(DepositsFragment::class.java) != null && activity.rows(DepositsFragment::class.java)!! > 0 }
        assertEquals(1, activity.rows(DepositsFragment::class.java))
    }

    @Test
    @Config(qualifiers = "fa")
    fun inPersianTheWithdrawalTypeOpensTheWithdrawalsTabToo() {
        // Under the fa qualifier, the withdrawal type selects page 1, the withdrawals tab, while
        // no type stays on page 0.
        assertEquals(1, open("btc", Transaction.TYPE.withdrawal).findViewById<ViewPager>(R.id.history_view_pager).currentItem)
        assertEquals(0, open("btc", null).findViewById<ViewPager>(R.id.history_view_pager).currentItem)
    }
}
