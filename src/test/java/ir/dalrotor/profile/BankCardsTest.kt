/*
 * Walks one bank card through adding, reading back and deleting, against StubServer with a
 * logged-in session. BankHostActivity plays the part of the profile screen: it hosts the add sheet
 * and records the listener callbacks. The test waits on those callbacks to know when each
 * asynchronous step ended. After the add, a ProfileViewModel loads the profile from the server and
 * its bankCards are decoded. The same list then backs a BankCardAdapter in a hand-built
 * RecyclerView, whose delete button must empty both the adapter's count and the server's record.
 */
package ir.dalrotor.profile

import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.dalrotor.R
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.App
import ir.dalrotor.adapters.BankCardAdapter
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.AddBankCardFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.BankCard
import ir.dalrotor.repositories.ProfileRepository
import ir.dalrotor.viewmodel.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** A screen that hosts the bank sheets and hears what they report, as the profile screen does. */
class BankHostActivity : FragmentActivity(), BankCardAdapter.BankCardListener {
    /**
     * Null until the sheet reports an add, then true for a card and false for an account.
     */
    var added: Boolean? = null
    /**
     * Null until the adapter reports how many cards remain; the test waits for it to leave null.
     */
    var cardsLeft: Int? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The app theme is applied before super.onCreate so the sheet's Material views inflate
        // under it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // An empty container is enough, since the sheet shows in its own dialog window.
        setContentView(FrameLayout(this))
    }

    override fun onCardsEmptyChanged(count: Int) {
        cardsLeft = count
    }

    override fun onCardOrAccountAdded(isCard: Boolean) {
        added = isCard
    }
}

/** Adding a bank card (AddBankCardFragment), seeing it in the profile (ProfileViewModel) and deleting it (BankCardAdapter). */
@RunWith(RobolectricTestRunner::class)
class BankCardsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        App.getInstance().userPreferences.login("sara", token)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun aCardIsAddedShownInTheProfileAndDeleted() {
        val host = Robolectric.buildActivity(BankHostActivity::class.java).setup().get()
        val sheet = AddBankCardFragment()
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        val number = view.findViewById<EditText>(R.id.number_input)

        // A number failing the card check is refused on the spot.
        number.setText("4111111111111112")
        view.findViewById<android.view.View>(R.id.btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The error is read without waiting on the server, so the refusal happens on the click
        // itself.
        assertEquals(host.getString(R.string.invalid_card_number), view.findViewById<TextInputLayout>(R.id.input_layout).error)

        // The same digits typed with spaces are accepted. The server then holds them grouped by
        // dashes, as the profile check below shows.
        number.setText("4111 1111 1111 1111")
        view.findViewById<android.view.View>(R.id.btn_submit).performClick()
        idleMainLooperUntil { host.added != null }
        assertEquals(true, host.added)

        val viewModel = ProfileViewModel(ProfileRepository())
        // An observer keeps the LiveData active so the load runs and its value is kept.
        viewModel.profileData.observeForever { }
        idleMainLooperUntil { viewModel.profileData.value is Resource.Success }
        val profile = (viewModel.profileData.value as Resource.Success).data.getAsJsonObject("profile")
        val cards = App.getInstance().gson.fromJson(profile.getAsJsonArray("bankCards"), Array<BankCard>::class.java).toMutableList()
        assertEquals(1, cards.size)
        assertEquals("4111-1111-1111-1111", cards[0].realNumber)
        // The card comes back already confirmed, so the adapter below is built from a confirmed
        // card.
        assertTrue(cards[0].confirmed)

        val adapter = BankCardAdapter(host, cards)
        adapter.setListener(host)
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = adapter
        // measure(0, 0) passes unspecified specs, and layout gives the list a 1000 by 1000 box so
        // the holder at position 0 is bound.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row masks the number: from 4111-1111-1111-1111 the first six and last four digits
        // stay, and the other six become stars.
        assertEquals("4111-11**-****-1111", row.findViewById<TextView>(R.id.card_number).text.toString())
        row.findViewById<android.view.View>(R.id.btn_delete).performClick()
        // The delete reaches the server and then the listener asynchronously, so the test waits
        // for the reported count.
        idleMainLooperUntil { host.cardsLeft != null }
        assertEquals(0, host.cardsLeft)
        assertTrue(server.state().findUser("sara").bankCards.isEmpty())
    }
}
