/*
 * Covers PinActivity in its setting and lock-screen modes, and the AppLock rule. Each test starts
 * signed in. pin() builds PinActivity from an intent that carries only the mode extra. type() taps
 * keypad buttons by their shown digit through the grid SessionHolder exposes, then advances the
 * looper 300 ms. The stored PIN is read from AddressBookStorage and the wrong-PIN count from user
 * preferences. The last two tests check shouldLock directly, and then the lock screen started when
 * an activity comes back.
 */
package ir.dalrotor.security

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import ir.dalrotor.App
import ir.dalrotor.activities.AppLock
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.PinActivity
import ir.dalrotor.activities.SessionHolder
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.utils.AddressBookStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app lock: a PIN set and then verified on PinActivity, five wrong PINs lock the pad for 30 s and
 * ten clear the session, and the lock screen opens when the app comes back after the lock time.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val prefs get() = App.getInstance().userPreferences

    @Before
    fun logIn() {
        prefs.login("sara", "token")
    }

    private fun pin(intent: Intent) =
        Robolectric.buildActivity(PinActivity::class.java, intent.setClass(App.getInstance(), PinActivity::class.java)).setup().get()

    /** Taps the keypad buttons showing these digits. */
    private fun PinActivity.type(digits: String) {
        val grid = SessionHolder.getSession().gridLayout
        // Keys are found by their text and not by index, so the typing does not depend on the
        // pad's layout.
        for (digit in digits) {
            (0 until grid.childCount).map { grid.getChildAt(it) }
                .first { it is AppCompatButton && it.text.toString() == digit.toString() }
                .performClick()
        }
        // 300 ms lets delayed work after the last digit run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun visible(label: TextView) = label.visibility == View.VISIBLE

    @Test
    fun aPinIsSetAndThenOpensTheLock() {
        val setting = pin(Intent().putExtra("is_setting_pin", true))
        setting.type("2580")
        // After the four digits, the grid child at index 9 is tapped to submit them; the activity
        // must then report RESULT_OK and keep the PIN.
        SessionHolder.getSession().gridLayout.getChildAt(9).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        assertEquals("2580", AddressBookStorage.getPin())

        val lock = pin(Intent().putExtra("is_lock_screen", true))
        lock.type("2581")
        // A wrong PIN leaves the lock screen open; only the right one finishes it.
        assertFalse(lock.isFinishing)
        lock.type("2580")
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    @Test
    fun fiveWrongPinsLockThePadForThirtySecondsAndTenClearTheSession() {
        AddressBookStorage.setPin("2580")
        val lock = pin(Intent().putExtra("is_lock_screen", true))
        // Each pass types a full wrong PIN, so five passes count five failures.
        repeat(5) { lock.type("1111") }
        assertTrue(visible(SessionHolder.getSession().timerPinLabel))
        // While the timer runs even the right PIN is not checked.
        lock.type("2580")
        assertFalse(lock.isFinishing)
        assertEquals(5, prefs.wrongPin)
        // The digits typed meanwhile stay on the pad until deleted.
        repeat(4) { SessionHolder.getSession().gridLayout.getChildAt(11).performClick() }

        // 31 s is past the 30 s timer with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(visible(SessionHolder.getSession().timerPinLabel))
        // Five more wrong entries bring the count to ten, which must sign out and start
        // MainActivity.
        repeat(5) { lock.type("1111") }
        assertFalse(prefs.isLoggedIn)
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLockRuleNeedsALockMethodAndTheTimeAway() {
        prefs.setLockTime(5)
        // With no lock method on, even ten minutes away never locks.
        assertFalse(AppLock.shouldLock(prefs, Duration.ofMinutes(10).toMillis()))
        prefs.setPinEnabled(true)
        assertFalse(AppLock.shouldLock(prefs, Duration.ofMinutes(4).toMillis()))
        // The bound is inclusive: with a lock time of 5, four minutes away does not lock and
        // exactly five does.
        assertTrue(AppLock.shouldLock(prefs, Duration.ofMinutes(5).toMillis()))
        prefs.setLockTime(-1)
        // A negative lock time never locks, even after a day away.
        assertFalse(AppLock.shouldLock(prefs, Duration.ofDays(1).toMillis()))
    }

    @Test
    fun theLockScreenOpensWhenTheAppComesBackAfterTheLockTime() {
        // App.onCreate registers AppLock; with lock time 0 every return locks.
        prefs.setPinEnabled(true)
        prefs.setLockTime(0)
        // The lock screen must be started on this activity's first resume.
        val screen = Robolectric.buildActivity(QRScannerActivity::class.java).setup()
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(PinActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("is_lock_screen", false))

        // Pausing and stopping, then restarting and starting, plays a return from the background.
        screen.pause().stop()
        screen.restart().start()
        assertEquals(PinActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
    }
}
