/*
 * Checks that the account tab's rows open their screens and that logout ends the session, against
 * StubServer with a real session. setUp creates a session for the seeded user and logs the app in
 * with its token, so any API call made by the screens is signed in. The test opens MainActivity on
 * the account tab and empties the queue of started activities. It then expects exactly one started
 * intent per tap.
 */
package ir.dalrotor.profile

import android.content.Intent
import android.os.Looper
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.fragments.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The account tab of MainActivity (AccountFragment): its rows open the profile and the security
 * hub, and logout clears the session.
 */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The server state is shared with the server's request threads, so the session is made
        // while holding its monitor.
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
    fun theAccountRowsOpenTheirScreensAndLogoutEndsTheSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(App.getInstance(), MainActivity::class.java).putExtra("navigation", R.id.navigation_account)).setup().get()
        // Runs the posted fragment work so AccountFragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val account = main.supportFragmentManager.fragments.first { it is AccountFragment } as AccountFragment
        val started = shadowOf(main)
        // Each call removes one intent, so after this loop only intents started by the taps below
        // remain.
        while (started.nextStartedActivity != null) { /* what the start itself opened */ }

        account.binding.tvProfile.performClick()
        assertEquals(ProfileActivity::class.java.name, started.nextStartedActivity.component!!.className)
        account.binding.tvSecurity.performClick()
        assertEquals(SecurityActivity::class.java.name, started.nextStartedActivity.component!!.className)

        account.binding.logout.performClick()
        // Idles the looper so any work the logout posted has run before the session flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.getInstance().userPreferences.isLoggedIn)
    }
}
