/*
 * Exercises SecurityActivity with no server running. Setup only stores a login, and each test
 * drives the screen through its binding and reads the outcome from the user preferences. The first
 * test walks the PIN flow by capturing the PinActivity request through shadowOf and answering it
 * with RESULT_OK after a PIN is stored. The second prepares the preferences and a profile before
 * the screen opens and checks what it shows. The third checks that the timer sheet still closes
 * after the activity is recreated.
 */
package ir.dalrotor.security

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import app.dalrotor.R
import com.google.gson.Gson
import ir.dalrotor.App
import ir.dalrotor.activities.PinActivity
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.databinding.ActivitySecurityBinding
import ir.dalrotor.fragments.AppLockTimerFragment
import ir.dalrotor.fragments.AutoLockNoticeFragment
import ir.dalrotor.models.User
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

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
        // Stores a login before each test. No server is started in this class.
        prefs.login("sara", "token")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPinTurnsTheLockOnAndTheAutoLockTimeIsChosen() {
        val screen = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val binding = screen.binding as ActivitySecurityBinding
        binding.autoLockLayout.performClick()
        idle()
        // With no lock method set, the auto-lock row opens only the notice sheet, not the timer.
        assertTrue(screen.supportFragmentManager.fragments.any { it is AutoLockNoticeFragment })

        // A tap (not a setChecked from code) on the PIN switch with no PIN stored asks for one.
        binding.pinSwitch.isPressed = true
        binding.pinSwitch.performClick()
        // The PIN switch starts PinActivity for a result. The shadow keeps that request so the
        // test can answer it below.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PinActivity::class.java.name, asked.intent.component!!.className)
        assertTrue(asked.intent.getBooleanExtra("is_setting_pin", false))
        // The PIN is stored before the result is delivered, so the result handler finds a stored
        // PIN and turns the lock on.
        AddressBookStorage.setPin("2580")
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(prefs.isPinEnabled)
        assertTrue(binding.pinSwitch.isChecked)

        binding.autoLockLayout.performClick()
        idle()
        // With the PIN lock on, the same row now opens AppLockTimerFragment.
        val timer = screen.supportFragmentManager.fragments.first { it is AppLockTimerFragment } as AppLockTimerFragment
        // The typed number is stored as lockTime, so 5 becomes 5, which the next test shows as
        // minutes.
        timer.binding.etTimer.setText("5")
        timer.binding.btnConfirm.performClick()
        idle()
        assertEquals(5, prefs.lockTime)
    }

    @Test
    fun withoutAFingerprintReaderAVerifiedUsersPinAndLockTimeAreShown() {
        // Makes the shadowed BiometricManager report that no biometric can authenticate, so the
        // fingerprint row has to be hidden.
        Shadow.extract<ShadowBiometricManager>(App.getInstance().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        // Saves a profile whose mobile is verified and whose 2FA is off.
        prefs.saveProfile(Gson().fromJson("{\"id\":\"7\",\"username\":\"sara\",\"verifications\":{\"mobile\":true},\"options\":{\"tfa\":false}}", User::class.java))
        AddressBookStorage.setPin("2580")
        prefs.setPinEnabled(true)
        prefs.setLockTime(5)

        val screen = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val binding = screen.binding as ActivitySecurityBinding
        assertEquals(View.GONE, binding.fingerprintLayout.visibility)
        assertTrue(binding.pinSwitch.isChecked)
        assertEquals(View.VISIBLE, binding.changePin.visibility)
        // A lock time of 5 is shown as the number, a space and the minutes string.
        assertEquals("5 " + screen.getString(R.string.minutes), binding.lockTimeText.text.toString())
    }

    @Test
    fun theAutoLockTimeSheetStillClosesAfterARotation() {
        prefs.setPinEnabled(true)
        val controller = Robolectric.buildActivity(SecurityActivity::class.java).setup()
        (controller.get().binding as ActivitySecurityBinding).autoLockLayout.performClick()
        idle()
        // recreate destroys the activity and builds a new one. The sheet comes back as a restored
        // fragment in the new fragment manager.
        controller.recreate()
        idle()
        val timer = controller.get().supportFragmentManager.fragments.first { it is AppLockTimerFragment } as AppLockTimerFragment
        timer.binding.etTimer.setText("5")
        timer.binding.btnConfirm.performClick()
        idle()
        // The restored sheet must still dismiss itself on confirm, so afterwards it is no longer
        // added.
        assertFalse(timer.isAdded)
    }
}
