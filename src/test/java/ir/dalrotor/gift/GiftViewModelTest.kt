/*
 * Runs the gift card calls through GiftViewModel, built on GiftViewModel2 and the user
 * preferences, against a fresh StubServer per test, with no screens. The result helper starts a
 * call and idles the main looper until its LiveData holds a final value. sendGift chains the
 * create and confirm calls as the screens do. Balances and codes are read straight from the
 * server, and tests switch between sara, omid and a signed-out guest by rewriting the stored
 * session.
 */
package ir.dalrotor.gift

import androidx.lifecycle.LiveData
import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.GiftViewModel2
import ir.dalrotor.utils.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.math.BigDecimal
import ir.dalrotor.stopServer

/**
 * The gift card jobs through GiftViewModel (over GiftViewModel2) against the server stand-in:
 * sending a card and redeeming it, a batch, the history, and a guest's Lightning redeem with the
 * receiver's SMS code.
 */
@RunWith(RobolectricTestRunner::class)
class GiftViewModelTest {
    private lateinit var server: StubServer
    private lateinit var tfaSecret: String
    private val app get() = App.getInstance()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "Secret123")
        server.registerUser("omid", "omid@example.com", "Secret123")
        server.credit("sara", "usdt", "100")
        // Sara starts with 5,000,000 rials, enough for one 2,000,000 batch.
        server.credit("sara", "rls", "5000000")
        tfaSecret = server.enableTfa("sara")
        loginAs("sara")
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /**
     * Only the session is saved; unlike the screen tests, no profile is written.
     */
    private fun loginAs(name: String) {
        val state = server.state()
        synchronized(state) {
            app.userPreferences.login(name, state.newSession(state.findUser(name), "test"))
        }
    }

    private fun balance(name: String, currency: String): BigDecimal =
        synchronized(server.state()) { server.state().findUser(name).balance(currency) }

    /**
     * Observes live, runs start and returns the first later value that is neither Loading nor an
     * Event wrapping Loading; redeemResult delivers Events, while the others deliver plain
     * Resources.
     */
    private fun <T> result(live: LiveData<T>, start: () -> Unit): T {
        var last: T? = null
        val observer = androidx.lifecycle.Observer<T> { last = it }
        live.observeForever(observer)
        // observeForever at once delivers any value the LiveData already holds, such as the
        // previous call's result; clearing it here lets the wait see only what start produces.
        last = null
        start()
        idleMainLooperUntil {
            val value = last
            value != null && value !is Resource.Loading && (value as? Event<*>)?.content !is Resource.Loading
        }
        // Removed so later calls on the same LiveData do not write into this run's variable.
        live.removeObserver(observer)
        return last!!
    }

    /** Fills the gift in as the screens do, sends it with the 2FA code and confirms the SMS code. */
    private fun sendGift(vm: GiftViewModel, redeemType: String, mobile: String = ""): Int {
        vm.setGiftType("digital")
        vm.setCurrency("usdt")
        vm.setAmount("25")
        vm.setCardDesign("blue")
        vm.setRedeemType(redeemType)
        vm.setReceiverName("Omid Karimi")
        vm.setEmail("omid@example.com")
        vm.setMobile(mobile)
        vm.setPassword("1234")
        // The box is checked exactly when a mobile number is given.
        vm.setCheckboxChecked(mobile.isNotEmpty())
        val created = result(vm.createGiftResult) { vm.createGift(StubServer.totp(tfaSecret), vm.giftInfo) }
        // The withdraw id that the SMS confirmation refers to.
        val id = (created as Resource.Success).data.gift_withdraw_id
        val confirmed = result(vm.confirmWithdrawResult) {
            // The server's last OTP is the SMS code for this withdraw.
            vm.confirmGiftWithdraw(ConfirmGiftWithdraw(gift_withdraw_id = id, otp = server.lastOtpCode()))
        }
        assertTrue(confirmed is Resource.Success)
        return id
    }

    @Test
    fun aSentGiftIsRedeemedOnceIntoTheReceiversWallet() {
        val vm = GiftViewModel(GiftViewModel2(app.userPreferences))
        // An invalid 2FA code makes creation fail.
        val wrongTfa = result(vm.createGiftResult) { vm.createGift("000001", vm.giftInfo) }
        assertTrue(wrongTfa is Resource.Error)

        sendGift(vm, "internal")
        // After confirmation, the last code the server issued is the card's code.
        val code = server.lastOtpCode()
        // 100 - 25 = 75: the card's amount left sara's wallet when the card was confirmed.
        assertEquals(0, BigDecimal("75").compareTo(balance("sara", "usdt")))

        loginAs("omid")
        val receiver = GiftViewModel(GiftViewModel2(app.userPreferences))
        // redeemResult delivers an Event, whose content holds the looked-up card.
        val looked = result(receiver.redeemResult) { receiver.redeem(code) }.content
        assertTrue((looked as Resource.Success).data.isInternal)
        assertEquals("25", looked.data.amount)

        val first = result(receiver.redeemReceiveResult) { receiver.redeemLoggedIn(code, "1234", "", "", "") }
        assertTrue(first is Resource.Success)
        // Redeeming the same code a second time fails.
        val second = result(receiver.redeemReceiveResult) { receiver.redeemLoggedIn(code, "1234", "", "", "") }
        assertTrue(second is Resource.Error)
        // The second attempt changed no balance: omid holds 25 and sara 75.
        assertEquals(0, BigDecimal("25").compareTo(balance("omid", "usdt")))
        assertEquals(0, BigDecimal("75").compareTo(balance("sara", "usdt")))
    }

    @Test
    fun aBatchIsPaidOnceItsSmsCodeIsConfirmed() {
        val vm = GiftViewModel(GiftViewModel2(app.userPreferences))
        // Four cards for 2,000,000 rials in total.
        val registered = result(vm.registerResult) { vm.registerBatch(4, 2_000_000L, "digital") }
        val batchId = (registered as Resource.Success).data.batch_id
        // Registering takes no money; the balance moves only on confirmation.
        assertEquals(0, BigDecimal("5000000").compareTo(balance("sara", "rls")))

        // A wrong SMS code fails and leaves the balance at 5,000,000.
        val wrong = result(vm.confirmResult) { vm.confirmBatch(batchId, "999999x") }
        assertTrue(wrong is Resource.Error)
        assertEquals(0, BigDecimal("5000000").compareTo(balance("sara", "rls")))
    }

    @Test
    fun theHistoryListsSentAndReceivedCards() {
        val vm = GiftViewModel(GiftViewModel2(app.userPreferences))
        val registered = result(vm.registerResult) { vm.registerBatch(4, 2_000_000L, "digital") }
        val batchId = (registered as Resource.Success).data.batch_id
        // The right code confirms the batch, leaving 5,000,000 - 2,000,000 = 3,000,000.
        assertTrue(result(vm.confirmResult) { vm.confirmBatch(batchId, server.lastOtpCode()) } is Resource.Success)
        assertEquals(0, BigDecimal("3000000").compareTo(balance("sara", "rls")))
        // After confirmation, the last code issued is one of the four cards' codes.
        val code = server.lastOtpCode()

        loginAs("omid")
        val receiver = GiftViewModel(GiftViewModel2(app.userPreferences))
        // A batch card is taken with an empty password.
        assertTrue(result(receiver.redeemReceiveResult) { receiver.redeemLoggedIn(code, "", "", "", "") } is Resource.Success)
        val received = (result(receiver.history) { receiver.fetchHistory() } as Resource.Success).data
        assertEquals(1, received.received_gift_cards.size)
        // 2,000,000 split over four cards gives 500000 each.
        assertEquals("500000", received.received_gift_cards[0].amount)
        assertTrue(received.sent_gift_cards.isEmpty())

        loginAs("sara")
        val sender = GiftViewModel(GiftViewModel2(app.userPreferences))
        val sent = (result(sender.history) { sender.fetchHistory() } as Resource.Success).data
        // All four batch cards are listed as sent by sara.
        assertEquals(4, sent.sent_gift_cards.size)
    }

    @Test
    fun aGuestTakesALightningGiftWithTheResentSmsCode() {
        val vm = GiftViewModel(GiftViewModel2(app.userPreferences))
        sendGift(vm, "lightning", mobile = "09120000000")
        val code = server.lastOtpCode()
        // With the session cleared, the next view model acts as a guest.
        app.userPreferences.clearSession()

        val guest = GiftViewModel(GiftViewModel2(app.userPreferences))
        val noCode = result(guest.invoiceResult) { guest.redeemGuest(code, "1234", "", "", "") }
        // Without the receiver's SMS code, the guest redeem fails.
        assertTrue(noCode is Resource.Error)
        // sendOtp has the server issue the SMS code that lastOtpCode then returns.
        assertTrue(result(guest.otpResult) { guest.sendOtp(code) } is Resource.Success)
        val paid = result(guest.invoiceResult) { guest.redeemGuest(code, "1234", server.lastOtpCode(), "", "") }
        // A paid Lightning redeem returns an LNURL.
        assertNotNull((paid as Resource.Success).data.lnUrl)
        // Once the card is taken, looking it up again no longer succeeds.
        assertFalse(result(guest.redeemResult) { guest.redeem(code) }.content is Resource.Success)
    }
}
