package ir.dalrotor.security

import android.app.Activity
import android.os.Looper
import ir.dalrotor.App
import ir.dalrotor.activities.PinActivity
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.databinding.ActivitySecurityBinding
import ir.dalrotor.fragments.AppLockTimerFragment
import ir.dalrotor.fragments.AutoLockNoticeFragment
import ir.dalrotor.utils.AddressBookStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The security hub (SecurityActivity): without a lock method the auto-lock row only explains; the PIN
 * switch first has a PIN set on PinActivity, and then the auto-lock time is chosen in
 * AppLockTimerFragment.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityScreenTest {
    private val prefs get() = App.getInstance().userPreferences

    @Before
    fun logIn() {
        prefs.login("sara", "token")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPinTurnsTheLockOnAndTheAutoLockTimeIsChosen() {
        val screen = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val binding = screen.binding as ActivitySecurityBinding
        binding.autoLockLayout.performClick()
        idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is AutoLockNoticeFragment })

        // A tap (not a setChecked from code) on the PIN switch with no PIN stored asks for one.
        binding.pinSwitch.isPressed = true
        binding.pinSwitch.performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PinActivity::class.java.name, asked.intent.component!!.className)
        assertTrue(asked.intent.getBooleanExtra("is_setting_pin", false))
        AddressBookStorage.setPin("2580")
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(prefs.isPinEnabled)
        assertTrue(binding.pinSwitch.isChecked)

        binding.autoLockLayout.performClick()
        idle()
        val timer = screen.supportFragmentManager.fragments.first { it is AppLockTimerFragment } as AppLockTimerFragment
        timer.binding.etTimer.setText("5")
        timer.binding.btnConfirm.performClick()
        idle()
        assertEquals(5, prefs.lockTime)
    }
}
