/*
 * Exercises the support view models and repositories directly, without screens, against a
 * StubServer with a logged-in user. The result helper turns each LiveData into one finished value.
 * It observes the LiveData, runs the call that fills it and polls the main looper until a
 * non-Loading value arrives. success then unwraps a Success or fails the test. The ticket test
 * chains these calls, so each step depends on the ticket the earlier steps created.
 */
package ir.dalrotor.support

import androidx.lifecycle.LiveData
import ir.dalrotor.ActionCallback
import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.BaseModelTicket
import ir.dalrotor.models.ReferralCode
import ir.dalrotor.models.User
import ir.dalrotor.models.ticketing.Comment
import ir.dalrotor.models.ticketing.Ticket
import ir.dalrotor.models.ticketing.TicketData
import ir.dalrotor.repositories.FeatureRepository
import ir.dalrotor.repositories.NotificationRepository
import ir.dalrotor.repositories.ReferralRepository
import ir.dalrotor.repositories.TicketingRepository
import ir.dalrotor.viewmodel.NotificationViewModel
import ir.dalrotor.viewmodel.ReferalViewModel
import ir.dalrotor.viewmodel.TicketingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The support jobs against the server stand-in: a ticket opened, replied to, closed and rated
 * through TicketingViewModel; notifications read; referral links added and listed; a feature
 * request; the site's news.
 */
@RunWith(RobolectricTestRunner::class)
class SupportViewModelsTest {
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
        stopServer(server)
    }

    private fun <T> result(live: LiveData<T>, start: () -> Unit): T {
        var last: T? = null
        val observer = androidx.lifecycle.Observer<T> { last = it }
        live.observeForever(observer)
        // observeForever hands over any value the LiveData already holds right away, so that value
        // is cleared here; only a value produced after start counts.
        last = null
        start()
        // Loading values are skipped, and either Success or Error ends the wait.
        idleMainLooperUntil { last != null && last !is Resource.Loading }
        live.removeObserver(observer)
        return last!!
    }

    /**
     * Any Error or Loading makes the cast throw, which fails the test at the point where the value
     * was expected.
     */
    private fun <T> success(r: Resource<T>): T = (r as Resource.Success).data

    @Test
    fun aTicketIsOpenedRepliedToClosedAndRated() {
        val vm = TicketingViewModel(TicketingRepository())
        val topics = success(result(vm.topicsData) { vm.loadTopics() }).data.topics
        assertTrue(topics.isNotEmpty())

        val created = success(result(vm.ticketsData) { vm.createTicket(Ticket(2, "My order is stuck"), arrayListOf()) })
        val ticket = created.data.tickets.single()
        assertEquals("sent", ticket.state)
        // The ticket was created with 2 as its first argument, and its topic carries the title of
        // the second listed topic.
        assertEquals(topics[1].title, ticket.topic.title)

        result(vm.ticketsSummaryData) { vm.sendComment(Comment(null, "Order 42, BTC/USDT", null, null, null, ticket.id), arrayListOf()) }
        val detail = success(result(vm.ticketDetailData) { vm.loadTicketsByTopic(ticket.id) }).data.ticket
        assertEquals("Order 42, BTC/USDT", detail.comments.single().content)

        // Rating before the ticket is closed comes back as an Error, not a Success.
        val earlyRating = result(vm.ticketReplyData) { vm.submitRating(ticket.id, 5, "quick") }
        assertTrue(earlyRating is Resource.Error)

        // After closing, the rating of 4 is stored on the ticket, and the only ticket listed
        // afterwards is the closed one.
        val closed = success(result(vm.ticketCloseData) { vm.closeTicket(ticket.id) }).data.ticket
        assertEquals("closed", closed.state)
        val rated: BaseModelTicket<TicketData> = success(result(vm.ticketReplyData) { vm.submitRating(ticket.id, 4, "quick") })
        assertEquals(4, rated.data.ticket.rating)

        val list = success(result(vm.ticketListData) { vm.loadTickets() }).data.tickets
        assertEquals(listOf("closed"), list.map { it.state })
    }

    @Test
    fun aNotificationMarkedReadComesBackRead() {
        val vm = TicketingViewModel(TicketingRepository())
        result(vm.ticketsData) { vm.createTicket(Ticket(1, "Deposit missing"), arrayListOf()) }

        var done = false
        val callback = object : ActionCallback {
            override fun onSuccess() { done = true }
        }
        User.fetchNotifications(callback)
        idleMainLooperUntil { done }
        val unread = User.getNotifications().single()
        assertFalse(unread.isRead)

        // The notification is marked read directly through the API, by the id in the request map,
        // and a second fetch must then return it read.
        assertEquals(200, app.api.markNotificationsRead(mapOf("id" to unread.id)).execute().code())
        done = false
        User.fetchNotifications(callback)
        idleMainLooperUntil { done }
        assertTrue(User.getNotifications().single().isRead)
    }

    @Test
    fun anAddedReferralLinkIsListedWithItsShares() {
        // The link is added through the API before the view model loads page 1, so the listing
        // holds the earlier link plus this one.
        assertEquals(200, app.api.addReferralLink(mapOf("userShare" to "20")).execute().code())
        val vm = ReferalViewModel(ReferralRepository())
        val body = success(result(vm.referralData) { vm.loadReferrals(1) })
        val links = app.gson.fromJson(body.getAsJsonArray("links"), Array<ReferralCode>::class.java)
        assertEquals(2, links.size)
        // The added link is the second entry. Its userShare is the 20 that was sent, and the
        // server reports a friendShare of 10.
        assertEquals(20, links[1].userShare)
        assertEquals(10, links[1].friendShare)
    }

    @Test
    fun aFeatureRequestShowsInItsStatus() {
        val repository = FeatureRepository()
        val before = success(result(repository.featureData) { repository.fetchFeatureData("margin") })
        // The detail fetch between the two reads is what changes the status message from not
        // requested to registered.
        result(repository.featureDetail) { repository.fetchFeatureDetail("margin") }
        val after = success(result(repository.featureData) { repository.fetchFeatureData("margin") })
        assertEquals("Not requested yet.", before.message)
        assertEquals("Your request is registered.", after.message)
    }

    @Test
    fun theSitesNewsAreRead() {
        val item = com.google.gson.JsonObject()
        item.addProperty("title", "New market")
        item.addProperty("context", "TON/USDT opens today")
        synchronized(server.state()) { server.state().news.add(item) }
        val vm = NotificationViewModel(NotificationRepository())
        // The empty start block means result only waits on newsData; the news item was added to
        // the server before the view model was created.
        val news = success(result(vm.newsData) { })
        assertEquals("New market", news.single().title)
    }
}
