/*
 * Drives the shortcut editor, opened in edit mode, against the app's saved preferences. It reads
 * the stored shortcut names, then removes the WITHDRAWAL entry through the editor's item click.
 * After saving, it compares the stored list with the first reading. A StubServer is started and
 * ApiClient pointed at it before each test, and the server is stopped afterwards.
 */
package ir.dalrotor.support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.ShortCutActivity
import ir.dalrotor.api.ApiClient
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
import ir.dalrotor.stopServer

/**
 * The home shortcut editor with the real App and DI graph: a removed shortcut is gone from the
 * saved grid, which keeps the other defaults in their order.
 */
@RunWith(RobolectricTestRunner::class)
class ShortCutScreenTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun aRemovedShortcutIsGoneFromTheSavedGrid() {
        // The names are read before the editor opens, so the list saved later can be compared
        // against them.
        val before = app.userPreferences.shortCuts.map { it.name }
        assertEquals(7, before.size)
        val intent = Intent(app, ShortCutActivity::class.java).putExtra("is_edit", true)
        val editor = Robolectric.buildActivity(ShortCutActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Seven slots and the default tile.
        assertEquals(8, editor.shortCuts.size)
        val withdrawal = editor.shortCuts.indexOfFirst { it.name == "WITHDRAWAL" }
        // A click on a shortcut that is already placed takes it out of the editor's list. The
        // adapter and the position are passed the way a real row click would pass them.
        editor.onItemClick(editor.shortCuts[withdrawal], editor.shortCutAdapter, withdrawal)
        editor.requireViewById<android.view.View>(R.id.btn_save).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val after = app.userPreferences.shortCuts.map { it.name }
        assertFalse(after.contains("WITHDRAWAL"))
        // Kotlin's minus drops only the first equal element and keeps the order, so the seven
        // names become the other six in their original sequence.
        assertEquals(before - "WITHDRAWAL", after)
    }
}
