/*
 * Shows AppLockTimerFragment in a bare FragmentActivity and checks that the number typed in its
 * field reaches onConfirm as an Int. The listener is an anonymous object that writes into a local
 * var. The test reads that var after idling the looper. After the confirm, the sheet must no
 * longer be added.
 */
package ir.dalrotor.security

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.dalrotor.R
import ir.dalrotor.callbacks.AppLockTimerListener
import ir.dalrotor.fragments.AppLockTimerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The auto-lock time sheet hands the typed minutes to the security screen and closes. */
@RunWith(RobolectricTestRunner::class)
class AppLockTimerFragmentTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The app theme is applied before super.onCreate so the sheet's views inflate under
            // it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    @Test
    fun theTypedMinutesReachTheListener() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        var chosen: Int? = null
        val sheet = AppLockTimerFragment(object : AppLockTimerListener {
            override fun onConfirm(minutes: Int?) {
                chosen = minutes
            }

            override fun onCancel() {}
        })
        sheet.show(host.supportFragmentManager, "timer")
        // Idling runs the show transaction, so the sheet's binding exists before it is used.
        shadowOf(Looper.getMainLooper()).idle()

        sheet.binding.etTimer.setText("5")
        sheet.binding.btnConfirm.performClick()
        // The dismissal runs on the looper, so isAdded is only checked after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, chosen)
        assertFalse(sheet.isAdded)
    }
}
