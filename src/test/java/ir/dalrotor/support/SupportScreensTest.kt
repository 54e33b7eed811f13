/*
 * Opens the support screens as full activities against a StubServer with a logged-in user, and
 * checks what each one shows after real API calls. Activities are started through start, which
 * records every controller so that tearDown can pause, stop and destroy them before the server
 * stops. Tests then poll the main looper until a list count or a text reaches the expected value.
 * openTicket creates tickets directly through the API, and news items are added straight into the
 * server's state under its lock.
 */
package ir.dalrotor.support

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.AboutActivity
import ir.dalrotor.activities.DetailedNewsActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.fragments.DashboardFragment
import ir.dalrotor.activities.AddTicketActivity
import ir.dalrotor.activities.FeatureRequestActivity
import ir.dalrotor.activities.HelpSupportActivity
import ir.dalrotor.activities.NotificationActivity
import ir.dalrotor.activities.ReferralActivity
import ir.dalrotor.activities.TicketActivity
import ir.dalrotor.activities.TicketDetailActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.NewsFragment
import ir.dalrotor.fragments.NotificationFragment
import ir.dalrotor.fragments.OpenTicketFragment
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SendMessageTicketSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.viewmodel.TicketingViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The support screens with the real App and DI graph against the server stand-in: a ticket opened
 * from the form, listed, replied to; notifications and news; a referral link; a feature request;
 * the help hub's customer service sheet and about screen.
 */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "Secret123")
        val state = server.state()
        synchronized(state) {
            app.userPreferences.login("sara", state.newSession(state.findUser("sara"), "test"))
        }
    }

    @After
    fun tearDown() {
        // runCatching lets each controller be torn down even if an earlier one throws, and the
        // server is still stopped afterwards.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        stopServer(server)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <A : Activity> start(type: Class<A>, intent: Intent = Intent(app, type)): A {
        // The controller is added to opened before setup runs, so an activity whose setup throws
        // is still torn down.
        val activity = Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
        // One idle runs the work posted during creation; results that arrive later need
        // idleMainLooperUntil.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Opens a ticket through the API, as another device would, and returns its id. */
    private fun openTicket(content: String): Int {
        // Each value is sent as a multipart form part, the shape that the API's createTicket
        // takes.
        val text = { s: String -> s.toRequestBody(MultipartBody.FORM) }
        // execute runs the call synchronously on the test thread. The non-null assertion fails the
        // test when the response has no body, and single() fails unless exactly one ticket comes
        // back.
        val body = app.api.createTicket(text("1"), text(content), arrayListOf()).execute().body()!!
        return body.data.tickets.single().id
    }

    private fun recyclerCount(activity: AppCompatActivity, fragmentType: Class<*>, id: Int): Int {
        // -1 means the fragment, its view or the adapter is not there yet. That value never equals
        // the counts the tests wait for, so polling simply continues.
        val fragment = activity.supportFragmentManager.fragments.firstOrNull { fragmentType.isInstance(it) } ?: return -1
        return fragment.view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: -1
    }

    @Test
    fun aTicketIsOpenedFromTheFormAndListedAsOpen() {
        val form = start(AddTicketActivity::class.java)
        // Waits until the form's view model has topics, so the sheet opened from the topic field
        // has rows to pick from.
        idleMainLooperUntil { ViewModelProvider(form).get(TicketingViewModel::class.java).topics.isNotEmpty() }
        form.requireViewById<TextView>(R.id.tv_topic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<SingleSelectSheetFragment>().single()
        // A second idle lets the sheet that is now shown build its view before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is picked, which is the second topic in the sheet.
        sheet.onItemClick(sheet.requireView(), 1)
        form.requireViewById<EditText>(R.id.et_content).setText("My order is stuck")
        form.requireViewById<TextView>(R.id.btn_submit).performClick()
        // The form finishes itself once the ticket is accepted, and its result code is
        // RESULT_TICKET_REGISTERED.
        idleMainLooperUntil { form.isFinishing }
        assertEquals(AddTicketActivity.RESULT_TICKET_REGISTERED, shadowOf(form).resultCode)

        val list = start(TicketActivity::class.java)
        // The new list screen loads from the server, so a count of 1 in the open tickets fragment
        // is the ticket just sent.
        idleMainLooperUntil { recyclerCount(list, OpenTicketFragment::class.java, R.id.rv_tickets) == 1 }
    }

    @Test
    fun aReplyIsAddedToATicket() {
        val id = openTicket("Deposit missing")
        val detail = start(TicketDetailActivity::class.java, Intent(app, TicketDetailActivity::class.java).putExtra("id", id))
        val comments = detail.requireViewById<RecyclerView>(R.id.recycler_comments)
        // The ticket opened through the API already shows one comment, so the reply is counted as
        // the second.
        idleMainLooperUntil { comments.adapter?.itemCount == 1 }
        detail.requireViewById<TextView>(R.id.btn_send_comment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<SendMessageTicketSheetFragment>().single()
        sheet.requireView().requireViewById<EditText>(R.id.et_message).setText("It is tx 42")
        sheet.requireView().requireViewById<TextView>(R.id.btn_send).performClick()
        idleMainLooperUntil { comments.adapter?.itemCount == 2 }
    }

    @Test
    fun notificationsAndNewsAreShown() {
        // The opened ticket gives the single notification that the first screen waits for.
        openTicket("Deposit missing")
        val item = com.google.gson.JsonObject()
        item.addProperty("title", "New market")
        item.addProperty("context", "TON/USDT opens today")
        synchronized(server.state()) { server.state().news.add(item) }

        // The news extra picks the fragment: false shows NotificationFragment and true shows
        // NewsFragment, each counted in its own recycler_view.
        val screen = start(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java).putExtra("news", false))
        idleMainLooperUntil { recyclerCount(screen, NotificationFragment::class.java, R.id.recycler_view) == 1 }
        val news = start(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java).putExtra("news", true))
        idleMainLooperUntil { recyclerCount(news, NewsFragment::class.java, R.id.recycler_view) == 1 }
    }

    @Test
    fun aReferralLinkIsAddedAndListed() {
        val screen = start(ReferralActivity::class.java)
        val list = screen.requireViewById<RecyclerView>(R.id.rv_referrals)
        // One link is listed before any is added. The new link is the second row, which is bound
        // below at position 1.
        idleMainLooperUntil { list.adapter?.itemCount == 1 }
        screen.requireViewById<EditText>(R.id.et_user_share).setText("20")
        screen.requireViewById<TextView>(R.id.btn_add_link).performClick()
        idleMainLooperUntil { list.adapter?.itemCount == 2 }

        // The copied link opens the app's registration with the code filled in.
        val row = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(row, 1)
        row.itemView.findViewById<android.view.View>(R.id.copy_button).performClick()
        val link = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is opened as a browsable VIEW intent limited to this app's package.
        // Resolving it shows which of the app's activities claims the link.
        val open = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(open, 0).single()
        assertEquals(AuthorizeActivity::class.java.name, found.activityInfo.name)
        val register = start(AuthorizeActivity::class.java, open)
        val code = row.itemView.findViewById<TextView>(R.id.code_text).text.toString()
        // The code shown on the row must appear in the registration form's invitation field,
        // filled from the opened link.
        assertEquals(code, register.requireViewById<EditText>(R.id.et_invitation_code).text.toString())
    }

    @Test
    fun aFeatureIsRequested() {
        val screen = start(FeatureRequestActivity::class.java,
            Intent(app, FeatureRequestActivity::class.java).putExtra("feature_type", "Portfolio"))
        val status = screen.requireViewById<TextView>(R.id.tv_feature_status)
        // The status text starts as not requested for this feature type. The button press must
        // change it once the request is recorded.
        idleMainLooperUntil { status.text.toString() == screen.getString(R.string.support_feature_not_requested) }
        screen.requireViewById<TextView>(R.id.btn_request_feature).performClick()
        idleMainLooperUntil { status.text.toString() == screen.getString(R.string.support_feature_requested) }
    }

    @Test
    fun theHelpHubOpensCustomerServiceAndAbout() {
        val hub = start(HelpSupportActivity::class.java)
        hub.requireViewById<TextView>(R.id.tv_call).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hub.supportFragmentManager.fragments.any { it is CustomerServiceSheetFragment })
        hub.requireViewById<TextView>(R.id.btn_about).performClick()
        // The about screen's intent is taken from those the hub started, then started for real
        // through start, so it is torn down too.
        val about = start(AboutActivity::class.java, shadowOf(hub).nextStartedActivity)
        // The version line is built from its string resource with the version name as the
        // argument.
        assertEquals(about.getString(R.string.support_about_version, "1.1.61"), about.requireViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun aNewsTitleTappedOnTheDashboardOpensTheItemWithItsDay() {
        val item = com.google.gson.JsonObject()
        item.addProperty("title", "New market")
        item.addProperty("context", "TON/USDT opens today")
        item.addProperty("created_at", "2024-05-01T10:20:30Z")
        synchronized(server.state()) { server.state().news.add(item) }
        val main = start(MainActivity::class.java)
        val list = main.supportFragmentManager.fragments.first { it is DashboardFragment }.requireView().findViewById<RecyclerView>(R.id.rv_news)
        idleMainLooperUntil { list.adapter?.itemCount == 1 }
        // Drains the intents that opening MainActivity already started, so the next one read after
        // the click is the news detail.
        while (shadowOf(app).nextStartedActivity != null) { /* what the start itself opened */ }
        val row = list.adapter!!.createViewHolder(list, 0)
        // Binding the first row by hand gives a view whose click opens that news item.
        list.adapter!!.bindViewHolder(row, 0)
        row.itemView.performClick()
        val detail = start(DetailedNewsActivity::class.java, shadowOf(app).nextStartedActivity)
        // The created_at timestamp is shown as year, month and day joined by slashes, without the
        // time of day.
        assertEquals("2024/05/01", detail.requireViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("New market", detail.requireViewById<TextView>(R.id.tv_title).text.toString())
    }
}
