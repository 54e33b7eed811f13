package ir.dalrotor.profile

import android.view.View
import ir.dalrotor.App
import ir.dalrotor.NumberFormatter
import ir.dalrotor.ValueType
import ir.dalrotor.activities.UserLevelActivity
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.utils.CurrencyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The user level screen shows the level and the limits and features the server gives it. */
@RunWith(RobolectricTestRunner::class)
class UserLevelActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().findUser("sara").level = 44
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        App.getInstance().userPreferences.login("sara", token)
        idleMainLooperUntil { App.getInstance().userPreferences.profile != null }
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    @Test
    fun theLevelsLimitsAndFeaturesAreShown() {
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java).setup().get()
        val binding = activity.binding
        idleMainLooperUntil { binding.featuresLayout.visibility == View.VISIBLE }
        assertEquals("1", binding.levelText.text.toString())
        val precision = CurrencyUtils.getCurrencyPrecision("rls")
        assertEquals(NumberFormatter.format(500000000.0, precision, ValueType.AMOUNT, true), binding.rialDailyLimit.text.toString())
        assertEquals(NumberFormatter.format(0.0, precision, ValueType.AMOUNT, true), binding.rialDailyUsed.text.toString())
        assertEquals(View.VISIBLE, binding.rialWithdrawalFeature.visibility)
    }
}
