/*
 * Launches the app as the home screen would, through launch, against a StubServer started for each
 * test. It then checks what MainActivity does with its tabs, its start-up extras, the version
 * check and a lost network. visibleTab picks the one added, non-hidden fragment in the main
 * container. Selecting a bottom-navigation item must change that fragment, selectedTab and the
 * nav's selected id together. For a logged-out user, the funds tab must instead start
 * AuthorizeActivity and leave all three on the dashboard.
 */
package ir.dalrotor.start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.api.ApiClient
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.enums.MainTab
import ir.dalrotor.fragments.AccountFragment
import ir.dalrotor.fragments.DashboardFragment
import ir.dalrotor.fragments.FundsFragment
import ir.dalrotor.fragments.MarketsFragment
import ir.dalrotor.fragments.applicationupdate.ForceUpdateFragment
import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment
import ir.dalrotor.idleMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import stubs.server.StubServer
import ir.dalrotor.stopServer

/**
 * The app as Android starts it: the manifest's Application and its launcher activity, against the
 * server stand-in. The bottom tabs are walked; funds asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and ApiClient is pointed at the result before
        // any activity starts.
        server = StubServer.start(0)
        ApiClient.setServerAddress(server.baseUrl())
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** Starts the activity the manifest names as launcher, as the home screen would. */
    private fun launch(extras: Intent.() -> Unit = {}): Activity {
        val app = (RuntimeEnvironment.getApplication() as App)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0)
        // The caller's extras are applied after the query, so they affect only the intent the
        // activity receives.
        launcher.extras()
        // The manifest must declare exactly one launcher activity.
        assertEquals(1, found.size)
        val activityClass = Class.forName(found[0].activityInfo.name).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        // Runs the work queued during start-up before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The shown tab of the tab container (Glide adds a headless fragment of its own beside them). */
    private fun visibleTab(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.single { it.id == R.id.main_fragment_container && it.isAdded && !it.isHidden }

    @Test
    fun theLauncherShowsTheDashboardAndEachTabOpens() {
        val activity = launch()
        assertTrue(activity is MainActivity)
        val main = activity as MainActivity
        assertTrue(visibleTab(main) is DashboardFragment)

        // Logged in, so the funds tab opens too.
        server.registerUser("sara", "sara@example.com", "Secret123")
        val state = server.state()
        // The session is made after launch, so the dashboard first appeared for a logged-out user,
        // and the login only matters for the tab selections that follow.
        App.getInstance().userPreferences.login("sara", synchronized(state) { state.newSession(state.findUser("sara"), "test") })
        val nav = main.binding.navView
        // Each row pairs a menu id with the expected MainTab and fragment class. The dashboard
        // comes last, so the loop also checks returning to it from another tab.
        val tabs = listOf(
            Triple(R.id.navigation_markets, MainTab.MARKETS, MarketsFragment::class.java),
            Triple(R.id.navigation_trades, MainTab.TRADES, TradeExchangeFragment::class.java),
            Triple(R.id.navigation_funds, MainTab.FUNDS, FundsFragment::class.java),
            Triple(R.id.navigation_account, MainTab.ACOUNT, AccountFragment::class.java),
            Triple(R.id.navigation_dashboard, MainTab.DASHBOARD, DashboardFragment::class.java),
        )
        for ((id, tab, fragment) in tabs) {
            // Setting selectedItemId runs the item-selected listener, as a tap would.
            nav.selectedItemId = id
            // The tab change lands after queued work runs, so the loop waits for the fragment
            // class to change before checking.
            idleMainLooperUntil { visibleTab(main).javaClass == fragment }
            assertEquals(tab, main.selectedTab)
            assertEquals(fragment, visibleTab(main).javaClass)
            assertEquals(id, nav.selectedItemId)
        }
    }

    @Test
    fun fundsAsksALoggedOutUserToLogIn() {
        val main = launch() as MainActivity
        // No login was stored in this test, so the user is logged out.
        assertFalse(App.getInstance().userPreferences.isLoggedIn)
        val nav = main.binding.navView

        nav.selectedItemId = R.id.navigation_funds
        shadowOf(Looper.getMainLooper()).idle()

        // The started activity is taken from the application's shadow.
        val started = shadowOf((RuntimeEnvironment.getApplication() as App)).nextStartedActivity
        assertNotNull(started)
        assertEquals(AuthorizeActivity::class.java.name, started.component!!.className)
        // The funds tab is not selected: the dashboard stays on screen.
        assertEquals(MainTab.DASHBOARD, main.selectedTab)
        assertTrue(visibleTab(main) is DashboardFragment)
        assertEquals(R.id.navigation_dashboard, nav.selectedItemId)
    }

    @Test
    fun theIntentsNavigationExtraOpensThatTab() {
        // The extra holds a menu id, and launch adds it to the intent before the activity is
        // built.
        val main = launch { putExtra("navigation", R.id.navigation_markets) } as MainActivity
        assertEquals(MainTab.MARKETS, main.selectedTab)
        assertTrue(visibleTab(main) is MarketsFragment)
    }

    @Test
    fun aVersionBelowTheServersMinimumMustUpdate() {
        server.state().androidVersion = 10110070
        // The minimum and the latest version are set to the same value.
        server.state().androidMinVersion = 10110070
        val main = launch() as MainActivity
        idleMainLooperUntil { main.supportFragmentManager.fragments.any { it is ForceUpdateFragment } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ForceUpdateFragment>().single()
        // The update dialog cannot be dismissed by back or by an outside tap.
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun losingTheNetworkShowsTheBannerWithRetry() {
        val main = launch() as MainActivity
        val banner = main.binding.connectionLayout.root
        // While the network is up, the banner is hidden.
        assertEquals(View.GONE, banner.visibility)

        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Tells every registered connectivity callback that a network was lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()

        // The banner appears with its retry button after the loss is handled on the main looper.
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, main.binding.connectionLayout.retryButton.visibility)
    }
}
