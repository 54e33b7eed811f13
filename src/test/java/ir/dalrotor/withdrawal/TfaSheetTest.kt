/*
 * Drives TFABottomSheetFragment on a Host activity that implements its TfaCodeListener and records
 * every code handed to it. type shows the sheet, idles the main looper so its view exists, types
 * into pin_input, and idles again so the sheet can react. One test sets request_type "withdraw"
 * and expects the host to get the code; the other builds the sheet with newInstance and sets a
 * listener, which gets the code instead of the host.
 */
package ir.dalrotor.withdrawal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dalrotor.R
import ir.dalrotor.fragments.TFABottomSheetFragment
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * TFABottomSheetFragment, the one 2FA sheet: six digits go to the host screen for "withdraw" (the
 * withdrawal screens resubmit with them), and to the listener set on the sheet otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class TfaSheetTest {

    class Host : AppCompatActivity(), TFABottomSheetFragment.TfaCodeListener {
        val codes = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme must come before super.onCreate to apply to the activity and to the sheet
            // shown on it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onTfaCodeEntered(tfaCode: String) {
            codes += tfaCode
        }
    }

    private fun Host.type(sheet: TFABottomSheetFragment, code: String) {
        sheet.show(supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        sheet.requireView().findViewById<EditText>(R.id.pin_input).setText(code)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aWithdrawalSheetHandsSixDigitsToItsScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = TFABottomSheetFragment()
        sheet.arguments = Bundle().apply { putString("request_type", "withdraw") }
        host.type(sheet, "12345")
        // Five digits hand nothing on. Only the sixth, appended below, sends "123456" to the host
        // and dismisses the sheet.
        assertEquals(emptyList<String>(), host.codes)
        sheet.requireView().findViewById<EditText>(R.id.pin_input).append("6")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("123456"), host.codes)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aSheetMadeWithAMessageHandsTheCodeToItsListener() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val codes = mutableListOf<String>()
        val sheet = TFABottomSheetFragment.newInstance("SMS code")
        // The code goes to this listener alone: the host implements the same interface but records
        // nothing.
        sheet.setTfaCodeListener { codes += it }
        host.type(sheet, "654321")
        assertEquals(listOf("654321"), codes)
        assertEquals(emptyList<String>(), host.codes)
    }
}
