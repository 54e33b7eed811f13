/*
 * Drives the funds tab of MainActivity against a stub server seeded with the user sara, using the
 * real App singleton and its user preferences. setUp signs sara in with a new session and waits
 * for her profile, so every test starts logged in with hiding of zero balances switched off. The
 * first test waits for the wallet list to load, then taps the hide-zero toggle and checks both the
 * stored preference and the filtered list. The second raises sara's verifications on the server,
 * adds a bank card through ProfileActivity and follows the authentication row. Controllers
 * recorded in opened are torn down before the server stops.
 */
package ir.dalrotor.funds

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.fragments.AddBankCardFragment
import ir.dalrotor.fragments.FundsFragment
import ir.dalrotor.idleClockUntil
import ir.dalrotor.idleMainLooperUntil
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
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The funds tab (FundsFragment in MainActivity) with the real App and graph: the user's balances
 * are listed after loading, and hiding zero balances leaves only the wallets holding something; the
 * authentication row leads to step two once the user is level one.
 */
@RunWith(RobolectricTestRunner::class)
class FundsFragmentTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The 0.5 btc credit gives the list its one non-zero wallet, which is all that should
        // remain once zero balances are hidden.
        server.credit("sara", "btc", "0.5")
        val state = server.state()
        // The session is built while holding the server state's lock, the same lock the second
        // test takes when it changes the user.
        app.userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        // The tests read the profile and its verifications, so setUp waits until login has stored
        // a non-null profile.
        idleMainLooperUntil { app.userPreferences.profile != null }
        // Switches hiding off explicitly, so the toggle in the first test always turns it on,
        // whatever value an earlier test left.
        app.userPreferences.setHideZeroBalancesEnabled(false)
    }

    /**
     * Controllers that tearDown pauses, stops and destroys; a test removes any controller it has
     * already closed itself.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    @Test
    fun balancesAreListedAndZeroBalancesCanBeHidden() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the funds item makes the navigation show FundsFragment, and idling lets the
        // fragment transaction commit before the fragment is looked up.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_funds
        shadowOf(Looper.getMainLooper()).idle()
        val funds = activity.supportFragmentManager.fragments.filterIsInstance<FundsFragment>().single()
        // The wait needs the 0.5 btc wallet and at least one other wallet, so hiding zeros has
        // something to remove; the 20-second limit allows a slow first load.
        idleMainLooperUntil(20_000) {
            funds.adapter.wallets.any { it.currency == "btc" && it.balance == 0.5 } && funds.adapter.wallets.size > 1
        }

        // Turning hiding on must store the preference and leave only btc, the one currency
        // credited in setUp.
        funds.binding.ivHideZero.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.userPreferences.isHideZeroBalancesEnabled())
        assertEquals(listOf("btc"), funds.adapter.wallets.map { it.currency })
    }

    @Test
    fun theAuthenticationRowOpensStepTwoOnceTheUserIsLevelOne() {
        val user = server.state().findUser("sara")
        // Edits the server-side user under the state lock, setting a mobile number and marking
        // these five verifications done.
        synchronized(server.state()) {
            user.mobile = "09121234567"
            listOf("mobile", "email", "identity", "mobileIdentity", "bankAccount").forEach { user.verifications[it] = true }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // MainActivity fetches the profile when it starts; waiting for bankAccount confirms that
        // the edited verifications have reached the app.
        idleMainLooperUntil { app.userPreferences.profile.verifications.bankAccount }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_funds
        shadowOf(Looper.getMainLooper()).idle()
        val funds = main.supportFragmentManager.fragments.filterIsInstance<FundsFragment>().single()
        assertEquals(View.VISIBLE, funds.binding.clAuthentication.visibility)

        // The last step of level one, a bank card, added from the profile; a number failing its check is refused.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).also { opened += it }.setup().get()
        profile.binding.btnAddBankCard.performClick()
        // The sheet is the first AddBankCardFragment the profile hosts, and its view holds the
        // number field and the submit button.
        val sheet = profile.supportFragmentManager.fragments.first { it is AddBankCardFragment }.requireView()
        sheet.findViewById<EditText>(R.id.number_input).setText("6037991234567890")
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        // The two numbers differ only in the last digit; the first is refused, and the refusal
        // appears as the input layout's error, compared as a string.
        assertEquals(profile.getString(R.string.invalid_card_number), sheet.findViewById<TextInputLayout>(R.id.input_layout).error?.toString())
        sheet.findViewById<EditText>(R.id.number_input).setText("6037991234567893")
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        // Waits until the profile reports the bank card as verified.
        idleClockUntil { app.userPreferences.profile.verifications.bankCard }
        // Closes the profile activity now and drops its controller from opened, so tearDown does
        // not destroy it a second time.
        opened.removeAt(opened.lastIndex).pause().stop().destroy()

        // The row starts AuthenticationStepTwoActivity from the main activity, which is read as
        // the shadow's next started intent.
        funds.binding.tvAuthentication.performClick()
        assertEquals(AuthenticationStepTwoActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
