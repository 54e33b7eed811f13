/*
 * Checks that the login history screen lists the newest sign-in first, against an in-process
 * StubServer. setUp opens two sessions for the seeded user and logs in with the token of the later
 * one. The test then waits for the adapter to fill, lays the list out and reads the first row.
 */
package ir.dalrotor.security

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.LoginAttemptsActivity
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The login history lists the account's sign-ins, newest first. */
@RunWith(RobolectricTestRunner::class)
class LoginAttemptsActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The lock on the server state is held while both sessions are made. The block's value is
        // the token from its last call, the new-phone session.
        val token = synchronized(server.state()) {
            val sara = server.state().findUser("sara")
            server.state().newSession(sara, "old-phone")
            // The 5 ms pause gives the second session a later time than the first, so the
            // newest-first order is decided by the timestamps.
            Thread.sleep(5)
            server.state().newSession(sara, "new-phone")
        }
        App.getInstance().userPreferences.login("sara", token)
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun theSignInsAreListedNewestFirst() {
        val activity = Robolectric.buildActivity(LoginAttemptsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.attempts_list)
        idleMainLooperUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        // Measuring and laying out the list creates its view holders. Before that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("new-phone", first.findViewById<TextView>(R.id.attempt_device).text.toString())
        assertEquals(activity.getString(R.string.login_attempt_successful), first.findViewById<TextView>(R.id.attempt_status).text.toString())
    }
}
