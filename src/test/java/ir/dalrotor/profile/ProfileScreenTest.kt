/*
 * Opens ProfileActivity against StubServer with a stored profile and adds a bank card from its
 * sheet. setUp signs the user in, fetches the profile through the app's own API client and saves
 * it, as the screen expects on start. The test waits for the first load and checks the empty card
 * state. It submits a card through AddBankCardFragment and waits for the server to store it. It
 * then waits for the screen's delayed reload to fill the adapter. Every activity built is kept in
 * opened, so tearDown can close it.
 */
package ir.dalrotor.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.AddBankCardFragment
import ir.dalrotor.idleClockUntil
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import java.time.Duration
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The profile screen (ProfileActivity) against the server stand-in: it loads the profile, and a bank
 * card added from its sheet (AddBankCardFragment, POST /users/cards-add) shows in its card list.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        // Mobile and identity already matched, so the profile opens without the correction sheet.
        server.state().findUser("sara").verifications.put("mobileIdentity", true)
        val app = App.getInstance()
        app.userPreferences.login("sara", token)
        // The profile the app stores once signed in.
        val profile = app.api.userProfile.execute().body()!!.getAsJsonObject("profile")
        app.userPreferences.saveProfile(app.gson.fromJson(profile, User::class.java))
    }

    /** Every activity a test opens, closed after it so that no window outlives the test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    @Test
    fun aCardAddedFromTheProfileShowsInItsList() {
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).also { opened += it }.setup().get()
        // The card count and the empty label are only meaningful after the first profile load
        // succeeded.
        idleMainLooperUntil { screen.viewModel.profileData.value is Resource.Success }
        assertEquals(0, screen.bankCardAdapter.itemCount)
        assertEquals(View.VISIBLE, screen.binding.noCards.visibility)

        screen.binding.btnAddBankCard.performClick()
        val sheet = screen.supportFragmentManager.fragments.first { it is AddBankCardFragment }
        sheet.requireView().findViewById<EditText>(R.id.number_input).setText("4111 1111 1111 1111")
        sheet.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The server's record changing is the first sign the request went through; the screen's
        // list updates only later.
        idleMainLooperUntil { server.state().findUser("sara").bankCards.isNotEmpty() }
        // The screen reloads the profile 750 ms after the sheet hears of the card.
        idleClockUntil { screen.bankCardAdapter.itemCount == 1 }
        assertEquals(1, screen.bankCardAdapter.itemCount)
    }
}
