/*
 * Robolectric tests that drive the gift-card flows through the app's activities, fragments and
 * view models against a fresh StubServer. The server has two registered users, captcha off and
 * two-step codes on for the sender. setUp also empties the wallet table and clears
 * WalletRepository's static instance, so wallets from earlier tests do not carry over. Helpers
 * search fragments recursively through child managers, wait until a found fragment has a view,
 * count a text across the whole window, and type into or tap views by id. loginAs creates a server
 * session directly and then overrides the stored profile with a chosen two-step flag. Codes always
 * come from the server: TOTP codes are derived from the secret enableTfa returned, SMS and e-mail
 * codes from lastOtpCode, and captcha answers from lastCaptchaCode. sendGiftViaApi drives
 * GiftViewModel without screens, so the redeem and history tests start with a card already sent.
 */
package ir.dalrotor.gift

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.GiftCardActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.fragments.gift.GiftCardDigitalAmountFragment
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.activities.GiftCardReciveActivity
import ir.dalrotor.activities.RegisterGiftCardActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.gift.ConfirmGiftWithdrawFragment
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoFragment
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment
import ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragment
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.awaitWithMainLooper
import ir.dalrotor.idleClockUntil
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.models.User
import ir.dalrotor.repositories.GiftViewModel2
import ir.dalrotor.repositories.WalletRepository
import org.junit.After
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
import stubs.server.StubServer
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ir.dalrotor.stopServer
import ir.dalrotor.textCount

/**
 * The gift card jobs through the app's own screens against the server stand-in: the rules before
 * sending, sending a physical card step by step, the receiver form's checks, a batch, redeeming a
 * code and the history.
 */
@RunWith(RobolectricTestRunner::class)
class GiftScreensTest {
    private lateinit var server: StubServer
    /**
     * The secret enableTfa returned; StubServer.totp turns it into the current code whenever a
     * two-step code is needed.
     */
    private lateinit var tfaSecret: String
    private val app get() = App.getInstance()

    /**
     * Read once, when the test instance is created. The default time zone is shared by the whole
     * JVM, so tearDown puts it back after the physical-card test changes it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; baseUrl then reports the port actually used.
        server = StubServer.start(0)
        // Captcha starts off; the redeem test turns it on only for the final step.
        server.setCaptchaRequired(false)
        ApiClient.setServerAddress(server.baseUrl())
        server.registerUser("sara", "sara@example.com", "Secret123")
        server.registerUser("omid", "omid@example.com", "Secret123")
        server.credit("sara", "usdt", "100")
        // The rial credit pays for the physical card and the batch. The batch test expects exactly
        // 8,000,000 rials left from these 10,000,000.
        server.credit("sara", "rls", "10000000")
        tfaSecret = server.enableTfa("sara")
        loginAs("sara", tfa = true)
        // The database and the wallet repository are static: drop the wallets earlier tests stored.
        awaitWithMainLooper { app.database.walletDao().deleteAll() }
        // The field is static, so null is passed as the target; setting it to null drops the
        // instance earlier tests built.
        WalletRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        stopServer(server)
    }

    private fun loginAs(name: String, tfa: Boolean) {
        val state = server.state()
        // The server's state is shared with its request threads, so the session is created under
        // its lock.
        synchronized(state) {
            app.userPreferences.login(name, state.newSession(state.findUser(name), "test"))
        }
        // login fetches the profile; let that answer land first, so it does not replace this one later.
        idleMainLooperUntil { app.userPreferences.profile?.email == "$name@example.com" }
        // The saved profile carries only the e-mail and the two-step flag, so the flag the test
        // chose is the one the screens read. For example, the second user with tfa false is
        // refused by the rules screen.
        app.userPreferences.saveProfile(
            app.gson.fromJson("{\"email\":\"$name@example.com\",\"options\":{\"tfa\":$tfa}}", User::class.java)
        )
    }

    /**
     * Read under the same lock as other access to the server's state, because its threads change
     * balances.
     */
    private fun balance(name: String, currency: String): BigDecimal =
        synchronized(server.state()) { server.state().findUser(name).balance(currency) }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Depth-first: a fragment is checked before its children, and fragments that are not added are
     * skipped, so one still being removed is not returned.
     */
    private fun <F : Fragment> search(type: Class<F>, fragments: List<Fragment>): F? {
        for (f in fragments) {
            if (type.isInstance(f) && f.isAdded) return type.cast(f)
            search(type, f.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }

    private inline fun <reified F : Fragment> FragmentActivity.find(): F? = search(F::class.java, supportFragmentManager.fragments)

    /**
     * Waits for the view and then searches again, because the match found while waiting could be
     * replaced before the view appears.
     */
    private inline fun <reified F : Fragment> FragmentActivity.await(): F {
        idleMainLooperUntil { find<F>()?.view != null }
        return find<F>()!!
    }

    /** How many views of the activity's window show a text (a snackbar's message included). */
    private fun FragmentActivity.count(text: String): Int = textCount(window.decorView, text)

    /**
     * True when at least one view shows the text; snackbars are included because the count covers
     * the whole decor view.
     */
    private fun FragmentActivity.shows(text: String): Boolean = count(text) > 0

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** Types the code into the open 2FA/SMS sheet, which sends it at six digits. */
    private fun FragmentActivity.enterCode(code: String) {
        // No button is tapped: typing six digits makes the sheet send the code, and idling then
        // runs the posted answer.
        val sheet = await<TFABottomSheetFragment>()
        sheet.requireView().type(R.id.pin_input, code)
        idle()
    }

    /** Sends a card from the current user through the same calls as the screens; returns its code. */
    private fun sendGiftViaApi(): String {
        // This model is not tied to an activity, so its results are read through observeForever.
        val vm = GiftViewModel(GiftViewModel2(app.userPreferences))
        var created: Resource<*>? = null
        // Loading states are skipped, so the variable is set only by the final success or error.
        vm.createGiftResult.observeForever { if (it !is Resource.Loading) created = it }
        vm.setGiftType("digital")
        vm.setCurrency("usdt")
        vm.setAmount("25")
        vm.setCardDesign("1")
        vm.setRedeemType("internal")
        vm.setReceiverName("امید کریمی")
        vm.setEmail("omid@example.com")
        vm.setPassword("1234")
        // The two-step code is the TOTP for the sender's secret, and giftInfo holds the values set
        // above.
        vm.createGift(StubServer.totp(tfaSecret), vm.giftInfo)
        idleMainLooperUntil { created != null }
        var confirmed: Resource<*>? = null
        vm.confirmWithdrawResult.observeForever { if (it !is Resource.Loading) confirmed = it }
        // If creation failed, the cast to Success throws and the test stops here instead of
        // confirming a withdrawal that does not exist.
        val id = (created as Resource.Success<*>).data.let { (it as ir.dalrotor.fragments.gift.model.CreateGiftResponse).gift_withdraw_id }
        // The confirmation code is the last one-time code the server issued, the one sent for this
        // withdrawal.
        vm.confirmGiftWithdraw(ConfirmGiftWithdraw(gift_withdraw_id = id, otp = server.lastOtpCode()))
        idleMainLooperUntil { confirmed != null }
        // The redeem test types this last code, read after the confirmation, as the card's code.
        return server.lastOtpCode()
    }

    @Test
    fun theRulesAskForTheBoxALoginAndTwoStepCodes() {
        // This user has two-step codes off, so the rules screen's second check can be reached.
        loginAs("omid", tfa = false)
        val activity = Robolectric.buildActivity(GiftCardActivity::class.java).setup().get()
        val rules = activity.await<ir.dalrotor.fragments.gift.GiftCardRulesFragment>().requireView()

        // The box's own label is the same text as the message.
        val boxLabel = activity.count(activity.getString(R.string.accept_gift_card_rules))
        // With the box unticked, continue must add exactly one more occurrence of the text and
        // start no activity.
        rules.tap(R.id.continue_button)
        idle()
        assertEquals(boxLabel + 1, activity.count(activity.getString(R.string.accept_gift_card_rules)))
        assertNull(shadowOf(activity).nextStartedActivity)

        // The box is ticked directly in the view, with no click.
        rules.findViewById<CheckBox>(R.id.rules_check_box).isChecked = true
        rules.tap(R.id.continue_button)
        idle()
        assertTrue(activity.shows(activity.getString(R.string.please_enable_tfa)))
        assertNull(shadowOf(activity).nextStartedActivity)

        // The same rules screen is tapped again after the profile changes, so the check must read
        // the profile at the moment of the tap.
        loginAs("sara", tfa = true)
        rules.tap(R.id.continue_button)
        idle()
        assertEquals(RegisterGiftCardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDigitalGiftsAmountIsCheckedForTheUsdtChosenOnceTheStartHasFetchedTheOptions() {
        // The launcher fetches the exchange's options, which the amount step reads the coin's fees from.
        app.userPreferences.saveProfile(app.gson.fromJson(server.state().findUser("sara").profileJson(), User::class.java))
        // The controller is kept, not the activity, so MainActivity can be taken down at the end
        // of the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the options have been saved, since the amount step reads the coin's fees
        // from them.
        idleMainLooperUntil { app.userPreferences.optionsV2 != null }
        val activity = Robolectric.buildActivity(RegisterGiftCardActivity::class.java).setup().get()
        activity.await<ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment>().requireView().tap(R.id.btn_digital)
        idle()
        activity.await<ir.dalrotor.fragments.gift.bottomsheet.GiftPriceTypeSheetFragment>().requireView().tap(R.id.internal_gift)
        idle()
        activity.await<GiftCardDigitalAmountFragment>().requireView().tap(R.id.tv_currency)
        idle()
        val list = activity.await<ir.dalrotor.fragments.gift.bottomsheet.NoneZeroWalletsSheetFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        idleMainLooperUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView only makes view holders once it is measured and laid out. A fixed 1080 by
        // 4000 area is given so that the row being looked up has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val wallets = (list.adapter as ir.dalrotor.adapters.WalletAdapter).wallets
        // With no usdt wallet indexOfFirst gives -1, no holder is found and the non-null assertion
        // fails.
        list.findViewHolderForAdapterPosition(wallets.indexOfFirst { it.currency == "usdt" })!!.itemView.performClick()
        idle()

        val amount = activity.await<GiftCardDigitalAmountFragment>().requireView()
        // The minimum becomes visible once the coin's limits have been read, so the checks below
        // run against real values.
        idleMainLooperUntil { amount.findViewById<View>(R.id.tv_minimum).visibility == View.VISIBLE }
        // Submitting an empty amount must give the invalid-amount message.
        amount.tap(R.id.btn_submit)
        idle()
        assertTrue(activity.shows(activity.getString(R.string.invalid_crypto_amount)))
        // A lone point is read as zero, which is below the minimum.
        amount.type(R.id.et_amount, ".")
        amount.tap(R.id.btn_submit)
        idle()
        assertTrue(activity.shows(activity.getString(R.string.amount_too_low)))
        // 25 passes every check, and the flow moves on to the design step.
        amount.type(R.id.et_amount, "25")
        amount.tap(R.id.btn_submit)
        activity.await<ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment>()
        // MainActivity is taken through pause, stop and destroy, so it does not outlive the test.
        main.pause().stop().destroy()
    }

    @Test
    fun aPhysicalGiftCardIsSentStepByStepAndPaidFromTheRialWallet() {
        // The phone is in Tehran.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        val activity = Robolectric.buildActivity(RegisterGiftCardActivity::class.java).setup().get()

        activity.await<ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment>().requireView().tap(R.id.btn_physical)
        idle()
        activity.await<ir.dalrotor.fragments.gift.GiftCardPhysicalAmountFragment>().requireView().tap(R.id.amount_field)
        idle()
        activity.await<ir.dalrotor.fragments.gift.bottomsheet.GiftPriceListSheetFragment>().requireView()
            .findViewById<RadioButton>(R.id.rb500k).isChecked = true
        idle()
        val amount = activity.await<ir.dalrotor.fragments.gift.GiftCardPhysicalAmountFragment>().requireView()
        // The rial balance reaches the screen after the wallets are fetched; until then continue
        // reports a low balance.
        idleMainLooperUntil {
            // Continue is tapped again on each pass; the loop ends once the design step has
            // opened.
            amount.tap(R.id.continue_button)
            idle()
            activity.find<ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment>() != null
        }
        activity.await<ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment>().requireView().tap(R.id.btn_continue)
        idle()

        val form = activity.await<GiftCardReceiverInfoFragment>().requireView()
        form.type(R.id.et_first_name, "امید")
        form.type(R.id.et_last_name, "کریمی")
        form.type(R.id.et_mobile, "09120000000")
        form.type(R.id.et_address, "Tehran, Valiasr St. 10")
        form.type(R.id.et_postal_code, "1234567890")
        form.type(R.id.et_password, "1234")
        form.tap(R.id.tv_date)
        idle()
        // The date field opens a platform DatePickerDialog, the latest dialog shown.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // A week ahead, in the Tehran zone set above, because Calendar uses the default zone.
        val inAWeek = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }
        picker.updateDate(inAWeek.get(Calendar.YEAR), inAWeek.get(Calendar.MONTH), inAWeek.get(Calendar.DAY_OF_MONTH))
        // The date takes effect only when the dialog's positive button is clicked.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        form.findViewById<RadioButton>(R.id.rb_morning).isChecked = true
        form.tap(R.id.btn_continue)
        idle()
        // The two-step sheet asks for the sender's TOTP; the SMS code is asked for on the next
        // screen.
        activity.enterCode(StubServer.totp(tfaSecret))

        val confirm = activity.await<ConfirmGiftWithdrawFragment>().requireView()
        // The confirmation code is the last one-time code the server issued.
        confirm.type(R.id.et_confirm_code, server.lastOtpCode())
        confirm.tap(R.id.btn_continue)
        // The history opens two seconds after the success message.
        idleMainLooperUntil {
            // Moves the clock on 500 ms per pass, so the two-second delay passes within a few
            // iterations.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            shadowOf(activity).peekNextStartedActivity() != null
        }
        assertEquals(GiftCardHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The card was paid from the 10,000,000-rial balance, leaving less than half of it.
        assertTrue(balance("sara", "rls") < BigDecimal("5000000"))
        // Morning is nine o'clock where the phone is, in Tehran 05:30 UTC.
        val sent = awaitWithMainLooper { app.api.giftHistory.execute().body()!!.sent_gift_cards }
        // %tF formats the calendar as year-month-day with dashes, and the server must store that
        // day at 05:30 UTC.
        assertEquals(String.format(Locale.ROOT, "%tF", inAWeek) + "T05:30:00Z", sent.single().redeem_date)
    }

    @Test
    fun theReceiverFormChecksNamesMobileAndPassword() {
        val activity = Robolectric.buildActivity(RegisterGiftCardActivity::class.java).setup().get()
        // The model is scoped to the activity, so these values are the ones the later fragments
        // read. This lets the test skip the type, amount and design steps.
        val vm = androidx.lifecycle.ViewModelProvider(activity)[GiftViewModel::class.java]
        vm.setGiftType("digital")
        vm.setCurrency("usdt")
        vm.setAmount("10")
        vm.setCardDesign("1")
        activity.await<ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment>()
        // Navigating waits for the start fragment, so the nav host already has its graph set.
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.giftCardReceiverInfo)
        val form = activity.await<GiftCardReceiverInfoFragment>().requireView()

        // A first name in Latin letters is refused.
        form.type(R.id.et_first_name, "Omid")
        form.tap(R.id.btn_continue)
        idle()
        assertTrue(activity.shows(activity.getString(R.string.invalid_english_first_name)))

        form.type(R.id.et_first_name, "امید")
        form.type(R.id.et_last_name, "کریمی")
        // A four-digit mobile number is refused.
        form.type(R.id.et_mobile, "0912")
        form.tap(R.id.btn_continue)
        // Shown once the snackbar before it has made way.
        idleClockUntil { activity.shows(activity.getString(R.string.invalid_mobile)) }
        assertTrue(activity.shows(activity.getString(R.string.invalid_mobile)))

        form.type(R.id.et_mobile, "")
        // With the mobile cleared, the sender's own e-mail is given as the receiver, and that must
        // be refused.
        form.type(R.id.et_email, "sara@example.com")
        form.tap(R.id.btn_continue)
        idleClockUntil { activity.shows(activity.getString(R.string.invalid_receiver_email2)) }
        assertTrue(activity.shows(activity.getString(R.string.invalid_receiver_email2)))

        form.type(R.id.et_email, "omid@example.com")
        // A three-digit password is below the minimum.
        form.type(R.id.et_password, "123")
        form.tap(R.id.btn_continue)
        idleClockUntil { activity.shows(activity.getString(R.string.invalid_password_min)) }
        assertTrue(activity.shows(activity.getString(R.string.invalid_password_min)))
        // No two-step sheet was opened, so none of the bad forms got as far as sending.
        assertNull(activity.find<TFABottomSheetFragment>())
    }

    @Test
    fun aBatchIsPaidFromTheBatchSheetOnceItsSmsCodeIsEntered() {
        val activity = Robolectric.buildActivity(GiftCardActivity::class.java).setup().get()
        // The sheet is shown directly on the gift-card activity.
        GiftCadBatchSheetFragment().show(activity.supportFragmentManager, null)
        val sheet = activity.await<GiftCadBatchSheetFragment>().requireView()
        sheet.type(R.id.amount_input, "4")
        sheet.type(R.id.price_input, "200000")
        sheet.findViewById<RadioButton>(R.id.digital_radio).isChecked = true
        sheet.tap(R.id.submit_button)
        idle()
        // The batch asks for an SMS code, so the server's last one-time code is entered rather
        // than a TOTP.
        idleMainLooperUntil { activity.find<TFABottomSheetFragment>() != null }
        activity.enterCode(server.lastOtpCode())
        // The balance must fall to exactly 8,000,000 rials.
        idleMainLooperUntil { balance("sara", "rls").compareTo(BigDecimal("8000000")) == 0 }
        assertEquals(0, BigDecimal("8000000").compareTo(balance("sara", "rls")))
    }

    @Test
    fun aCodeTypedInTheRedeemSheetIsRedeemedIntoTheReceiversWallet() {
        // The card is sent by the first user before the second user logs in.
        val code = sendGiftViaApi()
        loginAs("omid", tfa = false)
        val home = Robolectric.buildActivity(GiftCardActivity::class.java).setup().get()
        // Page 1 of the pager holds the receive screen.
        home.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        home.await<ir.dalrotor.fragments.gift.ReceiveGiftCardFragment>().requireView().tap(R.id.btn_redeem)
        idle()
        val redeemSheet = home.await<ir.dalrotor.fragments.bottom_sheets.RedeemSheet>().requireView()
        // The code is typed at the end of a link, so the sheet must take the code out of the link.
        redeemSheet.type(R.id.et_code, "https://company.example/gift/$code")
        redeemSheet.tap(R.id.btn_submit)
        idleMainLooperUntil { shadowOf(home).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(GiftCardReciveActivity::class.java.name, intent.component!!.className)

        val receive = Robolectric.buildActivity(GiftCardReciveActivity::class.java, intent).setup().get()
        // Captcha is turned on only now, so only the redeem call has to pass it.
        server.setCaptchaRequired(true)
        receive.findViewById<EditText>(R.id.et_password).setText("1234")
        receive.findViewById<View>(R.id.btn_confirm).performClick()
        val captcha = receive.await<DalrotorCaptchaFragment>()
        // Waits until the captcha form is visible, which shows that a captcha was fetched.
        idleMainLooperUntil { captcha.view?.findViewById<View>(R.id.cl_captcha)?.visibility == View.VISIBLE }
        captcha.requireView().type(R.id.et_captcha_code, server.lastCaptchaCode())
        captcha.requireView().tap(R.id.btn_submit)
        idleMainLooperUntil { balance("omid", "usdt").signum() > 0 }
        // The receiver gets the full 25 usdt the card was sent with.
        assertEquals(0, BigDecimal("25").compareTo(balance("omid", "usdt")))
    }

    @Test
    fun theHistoryListsTheSentCardAndTheReceiversCard() {
        // One card sent from the current user, so the sent list should hold exactly one.
        sendGiftViaApi()
        val history = Robolectric.buildActivity(GiftCardHistoryActivity::class.java).setup().get()
        val sent = history.await<SentGiftCardHistoryFragment>().requireView()
        idleMainLooperUntil { sent.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 1 }
        // The activity's fetched history must contain exactly that one sent card.
        assertEquals(1, history.history!!.sent_gift_cards.size)

        // On the received page this user has received no cards, so the empty layout is shown.
        history.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val received = history.await<ReceivedGiftCardHistoryFragment>().requireView()
        idle()
        assertEquals(View.VISIBLE, received.findViewById<View>(R.id.layout_empty).visibility)
    }
}
