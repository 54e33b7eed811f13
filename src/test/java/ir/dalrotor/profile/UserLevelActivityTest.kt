/*
 * Checks that the user level screen shows the limits and what a withdrawal made today already
 * used. setUp credits the user's rial wallet, and under the server state's lock sets the level,
 * the mobile check and a confirmed bank account. It then signs in and waits until the app has
 * stored the profile. The test withdraws through the app's API, opens ProfileActivity and taps its
 * level button. It builds UserLevelActivity from the intent that tap started, so the screen gets
 * the extras the profile screen sends. Expected texts come from NumberFormatter with rls
 * precision, so they match the screen's formatting.
 */
package ir.dalrotor.profile

import android.view.View
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.activities.UserLevelActivity
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.utils.CurrencyUtils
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
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/**
 * The user level screen, opened from the profile, shows the level, its limits and features, and
 * what a withdrawal made today used of the limits.
 */
@RunWith(RobolectricTestRunner::class)
class UserLevelActivityTest {
    private lateinit var server: StubServer
    private val app get() = App.getInstance()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startServerWithSara()
        // The credit of 2000000 rls covers the 1000000 withdrawal made in the test.
        server.credit("sara", "rls", "2000000")
        val token = synchronized(server.state()) {
            val user = server.state().findUser("sara")
            user.level = 44
            // Mobile and identity already matched, so the profile opens without the correction sheet.
            user.verifications["mobileIdentity"] = true
            // The withdrawal below names 77 as its address, which is this account's id, so the
            // account must exist and be confirmed.
            user.bankAccounts += JsonObject().apply { addProperty("id", 77); addProperty("bank", "054"); addProperty("confirmed", true) }
            server.state().newSession(user, "test-device")
        }
        app.userPreferences.login("sara", token)
        // Signing in leads to the profile being fetched and stored asynchronously, and the screens
        // below read it.
        idleMainLooperUntil { app.userPreferences.profile != null }
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        stopServer(server)
    }

    @Test
    fun theLimitsShowWhatTodaysWithdrawalUsed() {
        // The rls wallet's id is needed by the withdrawal request.
        val rial = app.api.wallets.execute().body()!!.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["currency"].asString == "rls" }
        val withdrawal = mapOf("wallet" to rial["id"].asString, "amount" to "1000000", "address" to "77")
        assertTrue(app.api.withdrawRequest("", withdrawal).execute().isSuccessful)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).also { opened += it }.setup().get()
        profile.binding.btnUserLevel.performClick()
        // The intent the tap queued is reused, so the level screen starts exactly as the profile
        // screen asked.
        val binding = Robolectric.buildActivity(UserLevelActivity::class.java, shadowOf(profile).nextStartedActivity)
            .also { opened += it }.setup().get().binding
        idleMainLooperUntil { binding.levelText.text.isNotEmpty() }
        assertEquals("1", binding.levelText.text.toString())
        val precision = CurrencyUtils.getCurrencyPrecision("rls")
        assertEquals(NumberFormatter.format(500000000.0, precision, ValueType.AMOUNT, true), binding.rialDailyLimit.text.toString())
        // Both the daily rial use and the monthly total equal the single 1000000 withdrawal made
        // above.
        assertEquals(NumberFormatter.format(1000000.0, precision, ValueType.AMOUNT, true), binding.rialDailyUsed.text.toString())
        assertEquals(NumberFormatter.format(1000000.0, precision, ValueType.AMOUNT, true), binding.totalMonthlyUsed.text.toString())
        assertEquals(View.VISIBLE, binding.rialWithdrawalFeature.visibility)
    }
}
