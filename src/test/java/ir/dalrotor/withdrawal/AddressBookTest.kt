/*
 * Tests the device-stored address book against one logged-in user whose profile id is 7.
 * AddAddressActivity is filled through its binding and submitted, idling the main looper. After
 * each submit either an error label is visible or an entry is in AddressBookStorage. stored
 * decodes the saved JSON to see what was kept. The scanner test hands QRScannerActivity's result
 * back to the adding screen by hand. The list tests seed the storage with entries of several users
 * before opening AddressListActivity, then delete through its confirmation dialog.
 */
package ir.dalrotor.withdrawal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.dalrotor.R
import com.google.gson.Gson
import ir.dalrotor.App
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.activities.address_book.add_address.AddAddressActivity
import ir.dalrotor.activities.address_book.address_list.AddressAdapter
import ir.dalrotor.activities.address_book.address_list.AddressListActivity
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.User
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.AddressBookStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The address book kept on the device per user: adding an entry through AddAddressActivity with
 * its checks (wallet chosen, title, address of letters and digits, tag unless "no tag", logged in),
 * an address read by QRScannerActivity, and deleting in AddressListActivity, which keeps the other
 * users' entries.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    private val app get() = App.getInstance()

    @Before
    fun logIn() {
        // The profile id "7" becomes each new entry's user_id, which the list and delete tests key
        // on.
        app.userPreferences.login("sara", "token")
        app.userPreferences.saveProfile(Gson().fromJson("{\"id\":\"7\",\"username\":\"sara\"}", User::class.java))
    }

    private fun stored(): List<AddressBook> =
        AddressBookStorage.load()?.let { Gson().fromJson(it, Array<AddressBook>::class.java).toList() } ?: emptyList()

    private fun AddAddressActivity.fill(title: String, address: String, tag: String = "") {
        binding.etTitle.setText(title)
        binding.etAddress.setText(address)
        binding.etTag.setText(tag)
    }

    private fun AddAddressActivity.submit() {
        binding.btnSubmit.performClick()
        // Lets the click's posted work finish before the test reads labels or storage.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anEntryIsSavedForTheUserOnlyOnceEveryCheckPasses() {
        val activity = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        activity.fill("Cold wallet", "bc1qabc123")
        activity.submit()
        // With no wallet chosen, the wallet check fails first, even with a valid title and
        // address.
        assertEquals(View.VISIBLE, activity.binding.lblNoCurrency.visibility)

        // A wallet whose deposit address has a tag needs a tag for its addresses too.
        activity.showWalletInfo(Wallet(1, "xrp", 0.0, 0.0, 0.0, 0.0).apply { btcTag = "1234" })
        // An empty title fails with the address and tag otherwise unchanged.
        activity.fill("", "rAbc123")
        activity.submit()
        assertEquals(View.VISIBLE, activity.binding.lblTitleError.visibility)

        // A dash is neither a letter nor a digit, so this address is refused.
        activity.fill("Cold wallet", "rAbc-123")
        activity.submit()
        assertEquals(View.VISIBLE, activity.binding.lblAddressError.visibility)

        activity.fill("Cold wallet", "rAbc123")
        activity.submit()
        assertEquals(View.VISIBLE, activity.binding.lblTagError.visibility)
        // Every failed check so far has left storage empty.
        assertTrue(stored().isEmpty())

        // Ticking "no tag" is the only change, and the entry is saved with a null tag.
        activity.binding.cbNoTag.isChecked = true
        activity.submit()
        val entry = stored().single()
        assertEquals(listOf("xrp", "rAbc123", null, "Cold wallet", "7"),
            listOf(entry.wallet_src, entry.address, entry.tag, entry.title, entry.user_id))
    }

    @Test
    fun nothingIsSavedOnceLoggedOut() {
        val activity = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        activity.showWalletInfo(Wallet(2, "btc", 0.0, 0.0, 0.0, 0.0))
        activity.fill("Cold wallet", "bc1qabc123")
        // The session is cleared after the form is filled, so only the login check can stop the
        // save.
        app.userPreferences.clearSession()
        activity.submit()
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aScannedAddressFillsTheAddressField() {
        val activity = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        // What the address field's scan icon does once the camera may be used.
        fun scan(text: String) {
            // Request code 1001 is passed both here and as the scanner's "code" extra, which is
            // how the result finds its way back.
            activity.startActivityForResult(Intent(activity, QRScannerActivity::class.java), 1001)
            val scanner = Robolectric.buildActivity(QRScannerActivity::class.java,
                Intent(app, QRScannerActivity::class.java).putExtra("code", 1001)).setup().get()
            scanner.findViewById<EditText>(R.id.et_scan_result).setText(text)
            scanner.findViewById<View>(R.id.btn_scan_done).performClick()
            val scan = shadowOf(scanner)
            assertEquals(Activity.RESULT_OK, scan.resultCode)
            // The result is delivered by hand, since the two activities are built separately.
            shadowOf(activity).receiveResult(Intent(activity, QRScannerActivity::class.java), scan.resultCode, scan.resultIntent)
        }
        // The scheme before the colon and the query after the question mark are both removed,
        // leaving bc1qabc123.
        scan("bitcoin:bc1qabc123?amount=1")
        assertEquals("bc1qabc123", activity.binding.etAddress.text.toString())

        // A query holding a time has its first colon after the question mark.
        activity.binding.etAddress.setText("")
        // The colon here comes after the question mark, so it must not be taken as the end of a
        // scheme.
        scan("bc1qabc123?message=at 12:30")
        assertEquals("bc1qabc123", activity.binding.etAddress.text.toString())
    }

    @Test
    fun deletingAnEntryKeepsTheOtherUsersEntries() {
        val mine = AddressBook("btc", "bc1qmine1", null, "Mine", "7")
        val theirs = AddressBook("btc", "bc1qtheirs", null, "Theirs", "8")
        val mine2 = AddressBook("eth", "0xmine2", null, "Mine too", "7")
        AddressBookStorage.save(Gson().toJson(listOf(mine, theirs, mine2)))

        val activity = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        // Only the two entries of user 7 are listed, out of three stored.
        assertEquals(2, activity.adapter.itemCount)

        fun delete(position: Int) {
            activity.onDeleteRequested(position)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Removes "Mine": the remaining titles sort to "Mine too" then "Theirs", and the assertion
        // reverses that order.
        delete(0)
        assertEquals(listOf("Theirs", "Mine too"), stored().map { it.title }.sorted().reversed())
        delete(0)
        assertEquals(listOf("Theirs"), stored().map { it.title })
        // The empty message shows once user 7 has no entries left, while the other user's entry
        // remains stored.
        assertEquals(View.VISIBLE, activity.binding.tvNoAddress.visibility)
        assertNull(stored().firstOrNull { it.user_id == "7" })
    }

    @Test
    fun aTapOnARowLeavingTheListIsIgnored() {
        val mine = AddressBook("btc", "bc1qmine1", null, "Mine", "7")
        val mine2 = AddressBook("eth", "0xmine2", null, "Mine too", "7")
        AddressBookStorage.save(Gson().toJson(listOf(mine, mine2)))
        val activity = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        // Lets the RecyclerView lay out its rows so a holder exists at position 0.
        ShadowLooper.idleMainLooper()
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as AddressAdapter.AddressViewHolder

        // Deletes "Mine" through the row's own button and confirms it.
        row.binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The removed row is still on screen while it animates out, and is tapped again.
        row.binding.root.performClick()
        // A second delete on the stale row must not remove "Mine too", which now sits at the row's
        // old position.
        row.binding.btnDelete.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Mine too"), stored().map { it.title })
        // The tap on the removed row opened no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
