/*
 * Opens the real deposit screens through Robolectric with sara signed in. Her cards or accounts
 * are first put on the server through the app's API, and the refreshed profile is copied into
 * preferences. Picker sheets are found through the fragment managers, and their rows are bound and
 * clicked by hand. Each test waits on the main looper for a visible outcome: a toast, an error on
 * an input layout, a started browser intent, or filled-in text views. Opened activities are
 * collected so that tearDown can close them before the server stops.
 */
package ir.dalrotor.deposit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.App
import ir.dalrotor.activities.rial_deposit.RialDepositActivity
import ir.dalrotor.activities.rial_deposit.with_id.RialDepositWithIdActivity
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.User
import okhttp3.OkHttpClient
import okhttp3.Request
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
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * Toman deposits with the real App and graph against the server stand-in: by card gateway
 * (RialDepositActivity: a confirmed card chosen, the amount checked, the gateway opened in the
 * browser) and by payment ID (RialDepositWithIdActivity: an account chosen, an ID made and shown
 * with the destination IBAN).
 */
@RunWith(RobolectricTestRunner::class)
class RialDepositScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()
    /**
     * Holds every controller built by open(), so tearDown can take each one through the rest of
     * its lifecycle.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startServerWithSara()
        val state = server.state()
        // The session is made while holding the state's monitor, so it does not interleave with
        // other code that locks the same state object.
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        // login() fetches and saves the profile itself: that lands first, so it cannot overwrite the
        // profile saved after cards or accounts are added.
        idleMainLooperUntil { app.userPreferences.profile != null }
    }

    @After
    fun tearDown() {
        // Each opened activity goes down in lifecycle order, pause then stop then destroy, before
        // the server is stopped.
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    /** The profile the app keeps once signed in, read again after cards or accounts are added. */
    private fun saveProfile() {
        // Makes a synchronous call on the test thread and parses the body's profile object into
        // User with the app's own Gson. Screens opened afterwards then start from a profile that
        // includes what was just added.
        val profile = app.api.userProfile.execute().body()!!.getAsJsonObject("profile")
        app.userPreferences.saveProfile(app.gson.fromJson(profile, User::class.java))
    }

    private fun addCard(number: String, bank: String) =
        assertEquals(200, app.api.addCard(mapOf("number" to number, "bank" to bank)).execute().code())

    private fun addAccount(iban: String) =
        assertEquals(200, app.api.addAccount(mapOf("shaba" to iban, "number" to "0123456789")).execute().code())

    private fun <A : Activity> open(type: Class<A>): A {
        // setup() takes the activity through create, start and resume, using a plain intent with
        // no extras.
        val controller = Robolectric.buildActivity(type, Intent(app, type)).setup()
        opened += controller
        return controller.get()
    }

    /** Opens the picker sheet from the view, and picks its first row. */
    private fun FragmentActivity.pickFirst(opener: Int) {
        findViewById<View>(opener).performClick()
        // The sheet arrives through a fragment transaction, so the wait lasts until the sheet
        // exists and its view has been created.
        idleMainLooperUntil { supportFragmentManager.fragments.any { it is AddBankCardSheetFragment && it.view != null } }
        val sheet = supportFragmentManager.fragments.first { it is AddBankCardSheetFragment }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val adapter = list.adapter!!
        // Callers add exactly two cards or two accounts first, so the picker must list both.
        assertEquals(2, adapter.itemCount)
        // The row as the list binds it (the sheet's window is not laid out here), then tapped.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        // Runs the work that the click posted, so the screen shows the picked row before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun withoutAConfirmedCardNothingIsSent() {
        saveProfile()
        val screen = open(RialDepositActivity::class.java)
        // With no card in the profile, the add-card button is shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_add_cart).visibility)
        screen.findViewById<EditText>(R.id.et_amount).setText("50000")
        screen.findViewById<View>(R.id.btn_deposit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.first_add_bank_card), ShadowToast.getTextOfLatestToast())
        // No activity was started, so the gateway was never opened.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCardAddedFromThePickerWithNoCardChosenIsListedAndChosen() {
        saveProfile()
        val screen = open(RialDepositActivity::class.java)
        screen.findViewById<View>(R.id.btn_add_cart).performClick()
        idleMainLooperUntil { screen.supportFragmentManager.fragments.any { it is AddBankCardSheetFragment && it.view != null } }
        val picker = screen.supportFragmentManager.fragments.first { it is AddBankCardSheetFragment }
        picker.requireView().findViewById<View>(R.id.add_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = picker.childFragmentManager.fragments.single().requireView()
        val number = form.findViewById<EditText>(R.id.number_input)
        // This 16-digit number is refused, and the form's input layout carries the invalid-number
        // error.
        number.setText("4111111111111112")
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(screen.getString(R.string.invalid_card_number), form.findViewById<TextInputLayout>(R.id.input_layout).error)

        // This number differs from the one above only in its last digit and is typed with spaces.
        // It is accepted, and the new card becomes the picker's only row.
        number.setText("4111 1111 1111 1111")
        form.findViewById<View>(R.id.btn_submit).performClick()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv_list)
        idleMainLooperUntil { list.adapter!!.itemCount == 1 }
        // View type 0 is passed directly because the list holds exactly one row.
        val row = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(row, 0)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card is shown masked: only the first six and last four digits are visible, grouped
        // in fours with dashes.
        assertEquals("4111-11**-****-1111", screen.text(R.id.tv_card_number))
    }

    @Test
    fun theChosenCardAndAnAmountInRangeOpenTheGateway() {
        addCard("4111111111111111", "Bank A")
        addCard("5500000000000004", "Bank B")
        saveProfile()
        val screen = open(RialDepositActivity::class.java)
        // The last card is preselected; the first is chosen from the picker.
        assertEquals("5500-00**-****-0004", screen.text(R.id.tv_card_number))
        screen.pickFirst(R.id.card_select_cart)
        assertEquals("4111-11**-****-1111", screen.text(R.id.tv_card_number))

        val amount = screen.findViewById<EditText>(R.id.et_amount)
        val layout = screen.findViewById<TextInputLayout>(R.id.til_amount)
        val deposit = screen.findViewById<View>(R.id.btn_deposit)
        // 5000 lies under the lower bound and 300000000 over the upper one, and each leaves its
        // own error on the amount layout. 50000 lies inside both bounds.
        amount.setText("5000")
        deposit.performClick()
        assertEquals(screen.getString(R.string.low_shetab_amount), layout.error)
        amount.setText("300000000")
        deposit.performClick()
        assertEquals(screen.getString(R.string.high_shetab_amount), layout.error)

        amount.setText("50000")
        deposit.performClick()
        // The screen finishes after it starts the browser, so the started intent is read only once
        // it has finished.
        idleMainLooperUntil { screen.isFinishing }
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val url = browser.dataString!!
        // The gateway URL points back at the StubServer's own base address.
        assertTrue(url, url.startsWith(server.baseUrl() + "gateway/shetab/"))
        // Paying on the gateway page takes the amount from the chosen card.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page, page.contains("from card 4111-1111-1111-1111"))
    }

    @Test
    fun aPaymentIdIsMadeForTheChosenAccountAndShownWithTheDestinationIban() {
        val first = "IR050170000000123456789012"
        addAccount(first)
        addAccount("IR180540000000987654321098")
        saveProfile()
        val screen = open(RialDepositWithIdActivity::class.java)
        // The make-ID layout becomes visible once the screen has loaded, before any account is
        // picked.
        idleMainLooperUntil { screen.findViewById<View>(R.id.layout_make_id).visibility == View.VISIBLE }
        screen.pickFirst(R.id.card_select_acount)
        // The 26-character IBAN shows its first six and last six characters, with the 14 in
        // between masked.
        assertEquals("IR0501**************789012", screen.text(R.id.tv_card_number))

        screen.findViewById<View>(R.id.btn_generate_id).performClick()
        idleMainLooperUntil { screen.findViewById<View>(R.id.layout_id).visibility == View.VISIBLE }
        // Fetches the server's list of payment IDs through the API. single() fails unless the
        // click made exactly one.
        val made = awaitWithMainLooper { app.api.getPaymentIds() }.body()!!
            .getAsJsonArray("paymentIds").single().asJsonObject
        assertEquals(first, made["iban"].asString)
        // The screen shows the same payment ID, destination IBAN and destination account number
        // that the server stored.
        assertEquals(made["paymentId"].asString, screen.text(R.id.tv_payment_id))
        assertEquals(made["destinationIban"].asString, screen.text(R.id.tv_dest_sheba))
        assertEquals(made["destinationAccountNumber"].asString, screen.text(R.id.tv_dest_acount))
    }
}
