/*
 * Checks support rules that run as plain calls or on single screens. The ticket form's check
 * returns a string resource id or 0, and customer service hours are judged from a Calendar. A
 * notification row's click is followed back to the server, a single-choice sheet reports its list,
 * and a configured widget stores and shows its text. Each test starts a fresh StubServer without
 * captcha, registers a user and logs the app's preferences in with a session made directly in the
 * server's state, then stops the server.
 */
package ir.dalrotor.support

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dalrotor.R
import com.google.gson.Gson
import ir.dalrotor.ActionCallback
import ir.dalrotor.App
import ir.dalrotor.activities.AddTicketActivity
import ir.dalrotor.activities.DalrotorWidgetConfigureActivity
import ir.dalrotor.adapters.NotificationAdapter
import ir.dalrotor.appwidget.DalrotorWidgetProvider
import ir.dalrotor.api.ApiClient
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.SingleItem
import ir.dalrotor.models.User
import ir.dalrotor.models.ticketing.Ticket
import ir.dalrotor.models.ticketing.Topic
import ir.dalrotor.repositories.TicketingRepository
import ir.dalrotor.viewmodel.TicketingViewModel
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The support area's rules and the parts that run without the DI graph: the ticket form's check,
 * the online hours of customer service, a notification marked read from its row, the single-choice
 * sheet's answer, and the home-screen widget's setup.
 */
@RunWith(RobolectricTestRunner::class)
class SupportRulesTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "Secret123")
        val state = server.state()
        // The user lookup and the session creation run while holding the state's monitor, the same
        // lock the tests take whenever they touch the server's state.
        synchronized(state) {
            app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun aTicketNeedsATopicAndAMessage() {
        val topic = Gson().fromJson("{\"id\":2,\"title\":\"Trading\"}", Topic::class.java)
        // checkTicket returns 0 when the input is valid and otherwise the string resource to show.
        // A missing topic is reported even when a message is given, and a message of only spaces
        // counts as empty.
        assertEquals(R.string.support_topic_required, AddTicketActivity.checkTicket(null, "My order is stuck"))
        assertEquals(R.string.support_content_required, AddTicketActivity.checkTicket(topic, "   "))
        assertEquals(0, AddTicketActivity.checkTicket(topic, "My order is stuck"))
    }

    @Test
    fun customerServiceIsOnlineOnWorkingHoursButNotOnFriday() {
        // Only day of week, hour and minute are set on the current time; all other fields keep
        // their current values.
        fun at(day: Int, hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, day); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        }
        assertTrue(CustomerServiceSheetFragment.isOnline(at(Calendar.SATURDAY, 9, 0)))
        // Together these pin a window from 9:00 inclusive to 18:00 exclusive: 17:59 is online,
        // while 18:00 and 8:59 are not. Friday at 10:00 is offline even though it falls inside
        // those hours.
        assertTrue(CustomerServiceSheetFragment.isOnline(at(Calendar.SATURDAY, 17, 59)))
        assertFalse(CustomerServiceSheetFragment.isOnline(at(Calendar.SATURDAY, 18, 0)))
        assertFalse(CustomerServiceSheetFragment.isOnline(at(Calendar.SATURDAY, 8, 59)))
        assertFalse(CustomerServiceSheetFragment.isOnline(at(Calendar.FRIDAY, 10, 0)))
    }

    @Test
    fun tappingAnUnreadNotificationMarksItRead() {
        val vm = TicketingViewModel(TicketingRepository())
        var created = false
        // Creating a ticket is what gives the user a notification. The observer flags the first
        // Success so that the wait below can end.
        vm.ticketsData.observeForever { if (it is ir.dalrotor.data.Resource.Success) created = true }
        vm.createTicket(Ticket(1, "Deposit missing"), arrayListOf())
        idleMainLooperUntil { created }
        var fetched = false
        User.fetchNotifications(object : ActionCallback {
            override fun onSuccess() { fetched = true }
        })
        idleMainLooperUntil { fetched }
        val notifications = ArrayList(User.getNotifications())
        // single() fails unless exactly one notification came back, the one the ticket produced.
        val unread = notifications.single()
        assertFalse(unread.isRead)

        val context = app.applicationContext
        val adapter = NotificationAdapter(context, notifications)
        // The view holder is built and bound by hand with a FrameLayout parent, so the row's click
        // listener is set without any RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The wait polls the same object that was bound, so the click must change it locally. The
        // second fetch then shows that the server kept the read state.
        idleMainLooperUntil { unread.isRead }

        fetched = false
        User.fetchNotifications(object : ActionCallback {
            override fun onSuccess() { fetched = true }
        })
        idleMainLooperUntil { fetched }
        assertTrue(User.getNotifications().single().isRead)
    }

    @Test
    fun aSingleChoiceSheetReportsTheFirstItemWhenNothingWasChosen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Neither item starts selected, so the result after clicking row 0 shows which item the
        // sheet marks.
        val items = arrayListOf(SingleItem("All", false, null), SingleItem("Unread", false, null))
        val sheet = SingleSelectSheetFragment.factory.newInstance(items, "Filter", true)
        var answer: List<*>? = null
        sheet.setSheetResultListener(object : SheetResult {
            // The sheet's result arrives as a generic value; here it is the whole item list, cast
            // so each item's selected flag can be read.
            override fun <T> onResult(result: T) { answer = result as List<*> }
        })
        sheet.show(activity.supportFragmentManager, null)
        // Idling runs the fragment transaction, so the sheet's view exists before requireView is
        // called.
        shadowOf(activity.mainLooper).idle()
        sheet.onItemClick(sheet.requireView(), 0)
        assertTrue((answer!![0] as SingleItem).selected)
        assertFalse((answer!![1] as SingleItem).selected)
    }

    @Test
    fun aConfiguredWidgetShowsTheChosenText() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric's AppWidgetManager shadow creates a widget for this provider and layout and
        // returns its id. The configure screen reads that id from the intent extra.
        val widgetId = widgets.createWidget(DalrotorWidgetProvider::class.java, R.layout.dalrotor_widget)
        val intent = Intent(app, DalrotorWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val controller = Robolectric.buildActivity(DalrotorWidgetConfigureActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.appwidget_text).setText("BTC/IRT")
        activity.findViewById<Button>(R.id.add_button).performClick()
        // RESULT_OK and a finishing activity mean the configuration was accepted. The text is then
        // checked both in storage through loadWidgetText and in the widget's inflated view.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals("BTC/IRT", DalrotorWidgetConfigureActivity.loadWidgetText(activity, widgetId))
        assertEquals("BTC/IRT", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.appwidget_text).text.toString())
    }
}
