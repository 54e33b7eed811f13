/*
 * Hosts the app's main screen, where five tab fragments share one container and a bottom
 * navigation bar switches between them, along with a help button, a connectivity banner and a
 * route into deposits. onCreate drives all of it: it sets WebEngage attributes, starts polling
 * loops for the profile, feature options and activity reporting, and wires the listeners. It then
 * either finds the tab fragments by tag after recreation or creates them and shows the dashboard.
 * Profile and options responses are written into sessionManager and CurrencyUtils for other
 * screens to read. A version check runs once per process and may open a force-update dialog, which
 * is deferred to onResume when the activity is not started.
 */
package ir.dalrotor.activities

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.webengage.sdk.android.Channel
import com.webengage.sdk.android.WebEngage
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.deposit_activity.DepositActivityNew
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.VersionChecker
import ir.dalrotor.binding.ActivityMainBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.enums.MainTab
import ir.dalrotor.enums.NavigationTarget
import ir.dalrotor.fragments.AccountFragment
import ir.dalrotor.fragments.DashboardFragment
import ir.dalrotor.fragments.FundsFragment
import ir.dalrotor.fragments.MarketsFragment
import ir.dalrotor.fragments.SupportFragment
import ir.dalrotor.fragments.applicationupdate.ForceUpdateFragment
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment
import ir.dalrotor.initializeServices
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.models.Order
import ir.dalrotor.models.User
import ir.dalrotor.utils.AuthSuccessState
import ir.dalrotor.utils.ConnectivityMonitor
import ir.dalrotor.utils.CurrencyUtils
import ir.dalrotor.viewmodel.MainViewModel
import ir.dalrotor.viewmodel.ProfileViewModel
import ir.dalrotor.viewmodel.WalletViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Set by the first back press and cleared by a post 2000 ms later. A second press while it is
     * true leaves the app.
     */
    private var backPressedOnce: Boolean = false
    /**
     * These lateinit fragments are assigned in onCreate, either found by tags "1" to "5" or
     * created new. Touching one before that throws UninitializedPropertyAccessException.
     */
    lateinit var marketsFragment: Fragment
    lateinit var tradesExchangeFragmen: Fragment
    lateinit var fundsFragment: Fragment
    lateinit var accountFragment: Fragment
    lateinit var dashboardFragment: Fragment
    /**
     * The tab now shown. showFragment hides it when switching, and onSaveInstanceState saves its
     * tag so it can be found again after recreation.
     */
    lateinit var activeFragment: Fragment
    /**
     * Holds supportFragmentManager. It is assigned in onCreate before any fragment is added or
     * looked up.
     */
    lateinit var fm: FragmentManager
    /**
     * Assigned in onCreate and later read with !! in onCreate and in the options callback, so
     * those uses depend on onCreate having run first. The getter is public and the setter private.
     */
    var walletViewModel: WalletViewModel? = null
        private set
    /**
     * Assigned only when a successful profile response arrives, and saved to sessionManager right
     * after.
     */
    private lateinit var user: User
    /**
     * Assigned only when clearGlideCacheIfStale starts a cache clear, which is why onDestroy
     * checks isInitialized before cancelling it.
     */
    private lateinit var job: Job
    @Inject
    lateinit var sessionManager: UserPreferences
    /**
     * Set when a force-update dialog could not be shown because the activity was below STARTED.
     * onResume clears it and re-runs checkVersionInfo from the stored values.
     */
    private var updateCheckPending: Boolean = false
    @JvmField
    var selectedTab = MainTab.MARKETS


    val profileViewModel: ProfileViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * The last state taken from ConnectivityMonitor. CONNECTEDWithVPN is stored as CONNECTED, and
     * the VPN branch reads this value to decide whether to show its banner.
     */
    private var connectionState: ConnectivityMonitor.ConnectionState =
        ConnectivityMonitor.ConnectionState.CONNECTED

    override fun getToolbar(): Toolbar? = null

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    /**
     * Supplies depositEvent, which opens DepositActivityNew, and fetchOptions, which is used for
     * feature flags. It also receives the coins array.
     */
    val mainViewModel: MainViewModel by viewModels { defaultViewModelProviderFactory }

    // WebEngage Setup
    val webEngageUser: com.webengage.sdk.android.User by lazy {
        // Lazy, so WebEngage.get() is first called when setupWebEngage or the profile observer
        // uses the user.
        WebEngage.get().user()
    }

    /**
     * Clicks the account item's view so that the navigation listener runs exactly as it does on a
     * real tap.
     */
    fun selectAccountTab() {
        binding.navView.findViewById<View>(R.id.navigation_account).performClick()
    }

    /**
     * Opts the WebEngage user into push and maps the stored language code to an attribute. For
     * example, "fa" becomes persian, "en" becomes english and any other non-null value becomes
     * undefined. A null language sets no attribute at all.
     */
    fun setupWebEngage() {
        // WebEngage
        webEngageUser.setOptIn(Channel.PUSH, true)
        val language = App.getInstance().userPreferences.language
        if (language != null) {
            when (language) {
                "fa" -> {
                    webEngageUser.setAttribute("language", "persian")
                }

                "en" -> {
                    webEngageUser.setAttribute("language", "english")
                }

                else -> {
                    webEngageUser.setAttribute("language", "undefined")
                }
            }
        }
    }

    /**
     * Returning true lets the bar mark the item as selected. A reselect (showFragment returns
     * false) or a logged-out user on the funds tab returns false, so the bar keeps its previous
     * item. Each branch records selectedTab and tracks a screen name.
     */
    private val navigationListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_markets -> {
                    selectedTab = MainTab.MARKETS
                    App.getInstance().analytics.trackScreen("markets")
                    return@OnNavigationItemSelectedListener showFragment(marketsFragment)
                }

                R.id.navigation_trades -> {
                    // The trades tab checks again whether exchange is enabled every time it is
                    // chosen, before it is shown.
                    selectedTab = MainTab.TRADES
                    (tradesExchangeFragmen as TradeExchangeFragment).checkExChangeIsEnable()
                    App.getInstance().analytics.trackScreen("trades")
                    return@OnNavigationItemSelectedListener showFragment(tradesExchangeFragmen)
                }

                R.id.navigation_dashboard -> {
                    selectedTab = MainTab.DASHBOARD
                    dashboardFragment as DashboardFragment
                    App.getInstance().analytics.trackScreen("dashboard")
                    return@OnNavigationItemSelectedListener showFragment(dashboardFragment)
                }


                R.id.navigation_funds -> {
                    // A logged-out user gets requireLogin and the tab is refused. selectedTab
                    // keeps its old value.
                    if (!sessionManager.isLoggedIn) {
                        sessionManager.requireLogin()
                        return@OnNavigationItemSelectedListener false
                    } else {
                        selectedTab = MainTab.FUNDS
                        (fundsFragment as FundsFragment).apply {
                            // The funds fragment is prepared through these three calls before it
                            // becomes visible.
                            updateProfitCardVisibility()
                            focusSearchIfText()
                            initListLayoutOnce()
                        }
                        App.getInstance().analytics.trackScreen("funds")
                        return@OnNavigationItemSelectedListener showFragment(fundsFragment)
                    }
                }

                R.id.navigation_account -> {
                    selectedTab = MainTab.ACOUNT
                    App.getInstance().analytics.trackScreen("account")
                    return@OnNavigationItemSelectedListener showFragment(accountFragment)
                }
            }
            // An unknown item id ends here and is reported as not selected.
            false
        }

    /**
     * Sets two Firebase user properties from the current session: login_state is "login" or
     * "logout", and theme is "light" or "dark".
     */
    private fun logAnalyticsState() {
        FirebaseAnalytics.getInstance(this)
            .setUserProperty("login_state", if (sessionManager.isLoggedIn) "login" else "logout")
        FirebaseAnalytics.getInstance(this).setUserProperty("theme", if (sessionManager.isLightTheme) "light" else "dark")
    }

    /**
     * Hides the current tab and shows the target in one transaction, so all five fragments stay
     * attached and keep their state across tab switches. Choosing the tab that is already active
     * calls onTabReselected instead and returns false. This requires every tab fragment to
     * implement MainFragment.
     */
    private fun showFragment(fragment: Fragment): Boolean {
        if (fragment == activeFragment) {
            (activeFragment as MainFragment).onTabReselected()
            return false
        }
        fm.beginTransaction().run {
            hide(activeFragment)
            show(fragment)
            commit()
        }
        // commit is asynchronous, so the change is applied later, but this field points to the new
        // tab at once.
        activeFragment = fragment
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Both handleBackPressed calls run on every press because they are evaluated into vals first,
     * and the press stops here if either returns true. Otherwise the activity uses
     * double-press-to-exit: the first press shows a toast and arms the flag for 2000 ms.
     */
    override fun onBackPressed() {
        val f= (fundsFragment as FundsFragment).handleBackPressed()
        val m= (marketsFragment as MarketsFragment).handleBackPressed()
        if (f && m || m || f) {
            // فرگمنت داخلی بک‌پرس را مدیریت کرده
            return
        }
        if (backPressedOnce) {
            super.onBackPressed()
            // finishAffinity also finishes the activities below this one in the task.
            finishAffinity()
            return
        }
        Toast.makeText(this, getString(R.string.click_back_again), Toast.LENGTH_SHORT).show()
        this.backPressedOnce = true
        // The no-argument Handler binds to the calling thread's Looper, which here is the main
        // thread.
        Handler().postDelayed(
            { backPressedOnce = false },
            2000
        )
    }
    /**
     * Observes connectivity with this activity as lifecycle owner and updates the banner and the
     * help button margin. CONNECTED hides the banner. CONNECTEDWithVPN shows a closable VPN
     * notice. VPN shows the same notice at most once per run, and only after a CONNECTED state.
     * LOST shows a retry notice. The margin is large whenever the banner is visible.
     */
    private fun setupConnectivityListener() {
        ConnectivityMonitor(this).observe(this) { state ->
            when (state) {
                ConnectivityMonitor.ConnectionState.CONNECTED -> {
                    setFabBottomMargin(false)
                    connectionState = state
                    binding.connectionLayout.root.visibility = View.GONE
                }
                ConnectivityMonitor.ConnectionState.CONNECTEDWithVPN -> {
                    setFabBottomMargin(true)
                    // Storing CONNECTED here lets a later VPN state pass the check in the VPN
                    // branch.
                    connectionState = ConnectivityMonitor.ConnectionState.CONNECTED
                    binding.connectionLayout.statusText.text = getString(R.string.connected_with_vpn)
                    binding.connectionLayout.root.visibility = View.VISIBLE
                    binding.connectionLayout.closeButton.visibility = View.VISIBLE
                    binding.connectionLayout.retryButton.visibility = View.GONE
                    binding.connectionLayout.statusIcon.setBackgroundResource(R.drawable.ic_no_internet_icon)
                }
                ConnectivityMonitor.ConnectionState.VPN -> {
                    // Clearing App.ONCE_PER_RUN makes later VPN states in this process do nothing.
                    // This branch never updates connectionState.
                    if (App.ONCE_PER_RUN && connectionState == ConnectivityMonitor.ConnectionState.CONNECTED) {
                        setFabBottomMargin(true)
                        binding.connectionLayout.statusText.text = getString(R.string.connected_with_vpn)
                        binding.connectionLayout.root.visibility = View.VISIBLE
                        binding.connectionLayout.closeButton.visibility = View.VISIBLE
                        binding.connectionLayout.retryButton.visibility = View.GONE
                        binding.connectionLayout.statusIcon.setBackgroundResource(R.drawable.ic_no_internet_icon)
                        App.ONCE_PER_RUN = false
                    }
                }
                ConnectivityMonitor.ConnectionState.LOST -> {
                    setFabBottomMargin(true)
                    connectionState = state
                    // Only this branch changes the visibility of statusIcon.
                    binding.connectionLayout.statusIcon.visibility = View.VISIBLE
                    binding.connectionLayout.statusText.setText(R.string.no_connection)
                    binding.connectionLayout.closeButton.visibility = View.GONE
                    binding.connectionLayout.retryButton.visibility = View.VISIBLE
                    binding.connectionLayout.root.visibility = View.VISIBLE
                    binding.connectionLayout.statusIcon.setBackgroundResource(R.drawable.ic_wifi_icon)
                }
            }
        }

        // Closing hides the banner but leaves connectionState unchanged.
        binding.connectionLayout.closeButton.setOnClickListener {
            setFabBottomMargin(false)
            binding.connectionLayout.root.visibility = View.GONE
        }
    }

    fun setupViews() {}
    /**
     * Work runs in this order: service setup, cache check, view models, polling loops, then
     * listeners. If savedInstanceState is present, the method returns after finding the fragments.
     * In that case the start tab, connectivity listener, update check, analytics and wallet
     * loading below are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebEngage()

        // initializeServices runs only when preferences report that it is needed.
        if (App.getInstance().userPreferences.shouldInitialize()) {
            initializeServices(applicationContext)
        }

        setupViews()
        clearGlideCacheIfStale()

        // Assigned before fetchFeatureFlags, whose callback uses it with !!.
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        fetchProfile()
        fetchFeatureFlags()
        sessionManager.verifySession()
        startBackgroundTasks()

        // The listener is set before setSelectedItemId further down, so the starting tab selection
        // goes through it.
        binding.navView.setOnNavigationItemSelectedListener(navigationListener)
        // A null tint list keeps each icon's own colors.
        binding.navView.setItemIconTintList(null)

        // Retry hides the banner, resets the margin and calls setupConnectivityListener again.
        // That registers another ConnectivityMonitor observer and close listener.
        binding.connectionLayout.retryButton.setOnClickListener {
            binding.connectionLayout.root.visibility = View.GONE
            setFabBottomMargin(false)
            setupConnectivityListener()
        }
        // Opens the support sheet. A Boolean true result from the sheet hides the help button. The
        // button stays disabled for 1000 ms, so a quick second tap cannot open a second sheet.
        binding.fabHelp.setOnClickListener {
            val s = SupportFragment()
            s.updateSheetResult(object : SheetResult {
                override fun <T : Any> onResult(t: T) {
                    if (t is Boolean && t) {
                        binding.fabHelp.visibility = View.GONE
                    }
                }

            })
            s.show(supportFragmentManager, null)

            // This lifecycleScope coroutine is cancelled if the activity is destroyed during the
            // delay.
            lifecycleScope.launch {
                binding.fabHelp.isEnabled = false
                delay(1000)
                binding.fabHelp.isEnabled = true
            }
        }
        ArrayList<Fragment>()
        fm = supportFragmentManager

        // The event data is indexed by DepositActivityNew.KEYS. The coin and network name values
        // are copied into the intent extras.
        mainViewModel.depositEvent.observe(this) { data ->
            val intent = Intent(this, DepositActivityNew::class.java)
            intent.putExtra(DepositActivityNew.KEYS.coinKey, data[DepositActivityNew.KEYS.coinKey])
            intent.putExtra(DepositActivityNew.KEYS.networkNameKey, data[DepositActivityNew.KEYS.networkNameKey])
            startActivity(intent)
        }

        // After recreation the FragmentManager has already restored the tab fragments with their
        // tags, so they are found rather than created again. !! throws if any is missing. The
        // active tag comes from onSaveInstanceState.
        if (savedInstanceState != null) {
            dashboardFragment = fm.findFragmentByTag("1")!!
            marketsFragment = fm.findFragmentByTag("2")!!
            tradesExchangeFragmen = fm.findFragmentByTag("3")!!
            fundsFragment = fm.findFragmentByTag("4")!!
            accountFragment = fm.findFragmentByTag("5")!!
            activeFragment = fm.findFragmentByTag(savedInstanceState.getString("activeFragment"))!!
            return
        }

        marketsFragment = MarketsFragment()
        // The "side" extra defaults to Order.SIDES.buy and reaches the trade fragment as its
        // "side" argument.
        val side = intent.getStringExtra("side") ?: Order.SIDES.buy
        val args = Bundle().apply { putString("side", side) }
        tradesExchangeFragmen = TradeExchangeFragment()
        tradesExchangeFragmen.arguments = args
        fundsFragment = FundsFragment()
        accountFragment = AccountFragment()
        dashboardFragment = DashboardFragment()

        // Each tab is added in its own transaction under the tag used for lookup on restore, and
        // all but the dashboard are hidden.
        fm.beginTransaction().apply {
            add(R.id.main_fragment_container, accountFragment, "5")
            hide(accountFragment)
            commit()
        }

        fm.beginTransaction().apply {
            add(R.id.main_fragment_container, fundsFragment, "4")
            hide(fundsFragment)
            commit()
        }

        fm.beginTransaction().apply {
            add(R.id.main_fragment_container, tradesExchangeFragmen, "3")
            hide(tradesExchangeFragmen)
            commit()
        }

        fm.beginTransaction().apply {
            add(R.id.main_fragment_container, marketsFragment, "2")
            hide(marketsFragment)
            commit()
        }
        fm.beginTransaction().apply {
            add(R.id.main_fragment_container, dashboardFragment, "1")
            commit()
        }
        // The dashboard is the first active tab, which matches the only fragment left visible.
        activeFragment = dashboardFragment

        // The "navigation" extra picks the starting tab and defaults to the dashboard.
        val nav = intent.getIntExtra("navigation", R.id.navigation_dashboard)
        binding.navView.setSelectedItemId(nav)
        // When the legacy flag is set, the profits/losses setting is turned on.
        if (sessionManager.isShowLegacy) {
            sessionManager.setProfitsLosses(true)
        }
        // The target "settings" opens SettingsActivity. Any other value is ignored.
        intent.getStringExtra("target")?.let { target ->
            if (target == "settings") {
                App.getInstance().openActivity(this, SettingsActivity::class.java, false)
            }
        }

        setupConnectivityListener()
        checkForUpdate()
        logAnalyticsState()

        // With hide-zero-balances off, balances are loaded. With it on, transactions are loaded
        // instead.
        if (!sessionManager.isHideZeroBalancesEnabled) {
            walletViewModel!!.loadBalances()
        } else {
            walletViewModel!!.loadTransactions()
        }
        // When a profile exists and both TFA flags are set, wallet eligibility is checked now.
        // Otherwise checkTradingEligibility runs the same test 4000 ms later.
        if (sessionManager.getProfile() != null && !sessionManager.getProfile().equals("") && sessionManager.isTfaEnabled && sessionManager.isIgnoreTfa) {
            if (sessionManager.getProfile() != null && !sessionManager.getProfile().equals("") && sessionManager.isLoggedIn && App.getInstance().userPreferences.getProfile() != null && App.getInstance().userPreferences.getProfile().level != null) {
                val level = App.getInstance().userPreferences.getProfile().level
                if ((level != null && level.toInt() == 99 || App.getInstance().userPreferences.isTfaEnabled || App.getInstance().userPreferences.isIgnoreTfa) && App.getInstance().userPreferences.isFetchWallets) {
                    walletViewModel!!.loadWallets()
                }
            }
        } else {
            Handler().postDelayed(this::checkTradingEligibility, 4000)
        }
        // Cleared only on a fresh start, because the restore path returns earlier.
        sessionManager.setFirstTimeLaunch(false)

    }

    /**
     * Loads wallets only when four conditions hold: the user is logged in, a stored profile with a
     * level exists, the level equals 99 or either TFA flag is set, and isFetchWallets is true.
     */
    private fun checkTradingEligibility() {
        if (sessionManager.getProfile() != null && !sessionManager.getProfile().equals("") && sessionManager.isLoggedIn) {
            if (App.getInstance().userPreferences.getProfile() != null && App.getInstance().userPreferences.getProfile().level != null) {
                val level = App.getInstance().userPreferences.getProfile().level
                if ((level != null && level.toInt() == 99 || App.getInstance().userPreferences.isTfaEnabled || App.getInstance()
                        .userPreferences.isIgnoreTfa) && App.getInstance().userPreferences.isFetchWallets
                ) {
                    walletViewModel!!.loadWallets()
                }
            }
        }
    }

    /**
     * Starts two loops in lifecycleScope. The first reports activity every minute while the top
     * task's top activity belongs to a package whose name contains "dalrotor". The second fetches
     * options every 3 minutes unless ticketing is on. onCreate already called fetchFeatureFlags,
     * so the second loop's first pass fetches again at once. Both loops end when the scope is
     * cancelled on destroy.
     */
    private fun startBackgroundTasks() {
        lifecycleScope.launchWhenCreated {
            while (true) {
                try {
                    // getRunningTasks(1) returns at most one task. An empty list or a null
                    // topActivity throws, and the catch below prints it while the loop keeps
                    // going.
                    val topActivity: ComponentName = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
                        .get(0).topActivity!!
                    val isOwnApp = topActivity.packageName.contains("dalrotor")
                    if (isOwnApp) {
                        val eventTracker = App.getInstance().analytics
                        eventTracker.reportActive()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(TimeUnit.MINUTES.toMillis(1))
            }
        }
        if (!sessionManager.isTicketing) {
            lifecycleScope.launchWhenCreated {
                while (true) {
                    // Each fetch runs in its own child coroutine, so the outer loop goes straight
                    // on to the 3-minute delay.
                    lifecycleScope.launchWhenCreated {
                        fetchFeatureFlags()
                    }
                    delay(TimeUnit.MINUTES.toMillis(3))


                }
            }
        }


    }

    /**
     * true uses the large dimension so the help button sits clear of the banner, and false
     * restores the default. getDimension returns pixels as a float, which toInt truncates.
     */
    private fun setFabBottomMargin(z: Boolean) {
        val params = (binding.fabHelp.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = if (z) {
                resources.getDimension(R.dimen.fab_help_margin_bottom_large).toInt()
            } else {
                resources.getDimension(R.dimen.fab_help_margin_bottom_default).toInt()
            }
        }
        // Assigning layoutParams again makes the view apply the new margin.
        binding.fabHelp.layoutParams = params
    }

    /**
     * The loop refreshes the profile every 5 minutes and checks login on each pass, so a later
     * login starts the refreshes. The observer handles successes only. It logs the WebEngage user
     * in with we_id, parses the profile, marks hasTrade and stores the profile and derived flags.
     */
    private fun fetchProfile() {
        lifecycleScope.launchWhenCreated {
            while (true) {
                if (sessionManager.isLoggedIn) {
                    profileViewModel.refreshProfile()
                }
                delay(TimeUnit.MINUTES.toMillis(5))
            }
        }

        profileViewModel.profileData.observe(this){response ->
            if (response is Resource.Success) {
                val jsonObject = response.data
                val weid = jsonObject.get("we_id")
                if (!(weid == null || weid.isJsonNull)) {
                    webEngageUser.login(weid.asString)
                }
                val profile: JsonObject = jsonObject.get("profile").asJsonObject
                user = App.getInstance().gson.fromJson(profile, User::class.java)
                val tradeStats =
                    jsonObject.get("tradeStats")
                // A missing or null tradeStats counts as no trades this month.
                val monthTradesCount: Int = if (tradeStats == null || tradeStats.isJsonNull) 0
                    else tradeStats.asJsonObject.get("monthTradesCount").asInt
                if (monthTradesCount > 0) {
                    // hasTrade is only ever set to true here. A count of 0 keeps the value parsed
                    // from the profile.
                    user.hasTrade = true
                }
                // Saved before the checks below, which read the stored profile through
                // sessionManager rather than user.
                sessionManager.saveProfile(user)
                if (user.email != null) {
                    sessionManager.setEmail(user.email)
                }

                // A failure while setting the level property is printed and does not stop the rest
                // of the update.
                try {
                    FirebaseAnalytics.getInstance(this)
                        .setUserProperty("User_level", user.level.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // KYC is true only when mobile is verified and email is not. For example, mobile
                // true with email true gives false.
                if (sessionManager.getProfile().verifications.mobile && !sessionManager.getProfile().verifications.email
                ) {
                    sessionManager.setKyc(true)
                } else {
                    sessionManager.setKyc(false)
                }
                // When neither email nor mobile is verified, App is marked as not authenticated.
                if (sessionManager.getProfile() != null && sessionManager.getProfile().verifications != null
                    && !sessionManager.getProfile().verifications.email && !sessionManager.getProfile().verifications.mobile) {
                    App.getInstance().setAuthenticated(false)
                }
                // Without a features array, the six flags below keep their stored values.
                if (profile["features"] == null || profile["features"].isJsonNull) {
                    return@observe
                }
                val features = App.getInstance().gson.fromJson<List<String>>(
                    profile.getAsJsonArray("features").toString(),
                    object : TypeToken<List<String?>?>() {}.type
                )
                // Each flag is true only if its exact string is present. For example,
                // ["Portfolio","OCO"] sets portfolio and OCO to true and the other four to false.
                sessionManager.setPortfolio(features.contains("Portfolio"))
                sessionManager.setXchangeAll(features.contains("Convert"))
                sessionManager.setOcoAll(features.contains("OCO"))
                sessionManager.setBetaEnabled(features.contains("Beta"))
                sessionManager.setTicketingAll(features.contains("Ticketing"))
                sessionManager.setJibitPip(features.contains("JibitPIP"))


            }
        }
    }


    /**
     * Fetches options through mainViewModel. On success it stores feature settings, currency
     * lists, coins and precision maps in sessionManager and CurrencyUtils, then passes the lists
     * to walletViewModel. A failed or non-success response leaves everything stored as it was.
     */
    private fun fetchFeatureFlags() {
        mainViewModel.fetchOptions(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val res = ApiResponse(response)
                if (!res.isSuccess) {
                    return
                }
                // chat, fcmEnabled and walletsToNet are read without null checks; if any is
                // missing, the rest of this block is skipped silently, but the dalrotor section
                // below still runs.
                try {
                    val features = res.body.getAsJsonObject("features")
                    sessionManager.setSupportChatPlatform(features.get("chat").asString)
                    sessionManager.setFcmEnabled(features.get("fcmEnabled").asBoolean)
                    val walletsToNet = features.get("walletsToNet")
                    sessionManager.setWalletNet(walletsToNet.asBoolean)
                    // Optional keys are applied only when present, so a missing key keeps its
                    // stored value.
                    features.get("walletsRefreshDisabled")?.let {
                        sessionManager.setWalletsRefreshDisabled(it.asBoolean)
                    }

                    features.get("fallbackCaptcha")?.let {
                        sessionManager.setFallBackCaptcha(it.asString)
                    }

                    features.get("autoKYC")?.let {
                        sessionManager.setAutoKyc(it.asBoolean)
                    }

                    // Feeds setPortfolioAll, setXchange, setOco and setTicketing. The profile
                    // observer feeds setPortfolio, setXchangeAll, setOcoAll and setTicketingAll
                    // from the profile's own features.
                    if (features["enabledFeatures"] != null) {
                        val enabledFeatures = App.getInstance().gson.fromJson<List<String>>(
                            features.getAsJsonArray("enabledFeatures").toString(),
                            object : TypeToken<List<String?>?>() {}.type
                        )
                        sessionManager.setPortfolioAll(enabledFeatures.contains("Portfolio"))
                        sessionManager.setXchange(enabledFeatures.contains("Convert"))
                        sessionManager.setOco(enabledFeatures.contains("OCO"))
                        sessionManager.setTicketing(enabledFeatures.contains("Ticketing"))
                    }
                } catch (e: Exception) {
                }

                // This part is outside the try above, so an exception from any key read below
                // leaves onResponse.
                val dalrotor = res.body.getAsJsonObject("dalrotor")
                // Both minOrders entries are read by key and stored as strings.
                sessionManager.setMinTomanOrder(
                    dalrotor.getAsJsonObject("minOrders").get("2").asString
                )
                sessionManager.setMinUsdtOrder(
                    dalrotor.getAsJsonObject("minOrders").get("13").asString
                )
                // Falls back to "0.0001" when JibitPIP or its feeRate is missing.
                sessionManager.setJibitPipFee(
                    dalrotor.get("JibitPIP")?.asJsonObject?.get("feeRate")?.asString ?: "0.0001"
                )
                // The testing and xchange lists default to empty. The active, all and top lists
                // have no fallback.
                val testingCurrencies: ArrayList<String> = if (dalrotor["testingCurrencies"] != null) {
                    App.getInstance().gson.fromJson<ArrayList<String>>(
                        dalrotor.getAsJsonArray("testingCurrencies").toString(),
                        object : TypeToken<ArrayList<String?>?>() {}.type
                    )
                } else {
                    ArrayList()
                }
                val exchangeCurrencies: ArrayList<String> = if (dalrotor["xchangeCurrencies"] != null) {
                    App.getInstance().gson.fromJson<ArrayList<String>>(
                        dalrotor.getAsJsonArray("xchangeCurrencies").toString(),
                        object : TypeToken<ArrayList<String?>?>() {}.type
                    )
                } else {
                    ArrayList()
                }

                val activeCurrencies = App.getInstance().gson.fromJson<List<String>>(
                    dalrotor.getAsJsonArray("activeCurrencies").toString(),
                    object : TypeToken<List<String?>?>() {}.type
                )
                val allCurrencies = App.getInstance().gson.fromJson<List<String>>(
                    dalrotor.getAsJsonArray("allCurrencies").toString(),
                    object : TypeToken<List<String?>?>() {}.type
                )
                val topCurrencies = App.getInstance().gson.fromJson<List<String>>(
                    dalrotor.getAsJsonArray("topCurrencies").toString(),
                    object : TypeToken<List<String?>?>() {}.type
                )
                sessionManager.setAllCurrencies(allCurrencies)
                sessionManager.setActiveCurrencies(activeCurrencies)
                sessionManager.setTestingCurrencies(testingCurrencies)
                sessionManager.setExchangeCurrencies(exchangeCurrencies)
                sessionManager.setTopCurrencies(topCurrencies)
                // Called after all five lists are stored.
                walletViewModel!!.submitWalletBatch(activeCurrencies, allCurrencies, testingCurrencies, exchangeCurrencies)
                // The same coins array is stored as a JSON string in sessionManager and
                // CurrencyUtils, and handed to mainViewModel as an array.
                val coins = res.body.getAsJsonArray("coins")
                sessionManager.setCoins(coins.toString())
                mainViewModel.setCoins(coins)
                CurrencyUtils.setCoins(coins.toString())
                // Both precision maps are kept as JSON strings, both in sessionManager and in
                // CurrencyUtils.
                val pricePrecisions = dalrotor.getAsJsonObject("pricePrecisions")
                sessionManager.setPricePrecisions(pricePrecisions.toString())
                CurrencyUtils.setPricePrecisions(pricePrecisions.toString())
                val precisions = dalrotor.getAsJsonObject("amountPrecisions")
                sessionManager.setAmountPrecisions(precisions.toString())
                CurrencyUtils.setAmountPrecisions(precisions.toString())
            }

            // A transport failure is ignored, and the next periodic call tries again.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /**
     * Help button visibility follows isVisibilityBalance on every resume, which can override the
     * hide set by the support sheet. After that come the deferred version check and the auth
     * success sheet.
     */
    override fun onResume() {
        super.onResume()
        if (sessionManager.isVisibilityBalance) {
            binding.fabHelp.visibility = View.VISIBLE
        } else {
            binding.fabHelp.visibility = View.GONE

        }
        if (updateCheckPending) {
            updateCheckPending = false
            checkVersionInfo()
        }
        if (AuthSuccessState.isPending()) {
            val authSuccessFragment = AuthSuccessFragment()
            // AuthSuccessState is checked but not cleared here.
            authSuccessFragment.show(supportFragmentManager, "")
        }

    }

    /**
     * The caller passes true when the installed build meets the minimum version. Below STARTED, no
     * dialog is shown and onResume retries from the stored values.
     */
    private fun showForceUpdateDialog(cancelable: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val fragment = ForceUpdateFragment().apply {
                setForceUpdate(cancelable)
            }
            fragment.show(supportFragmentManager, fragment.tag)
        } else {
            updateCheckPending = true
        }
    }

    /**
     * Runs once per process because the checked flag is set right after the request is queued. A
     * non-success response, a missing version object or a failure falls back to stored values. For
     * example, android 10110070 with androidMin 10110000 opens the dialog with true, while
     * androidMin 10110065 would pass false.
     */
    private fun checkForUpdate() {
        if (!App.getInstance().isVersionChecked) {
            VersionChecker.fetchVersion(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val res = ApiResponse(response)
                    if (!res.isSuccess) {
                        checkVersionInfo()
                        return
                    }
                    if (res.body == null || res.body.getAsJsonObject("version") == null) {
                        checkVersionInfo()
                        return
                    }
                    var lastVersion = 0
                    try {
                        if (res.body.getAsJsonObject("version")["android"] != null) {
                            lastVersion =
                                res.body.getAsJsonObject("version")["android"].toString().toInt()
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                    var minVersion = 0
                    try {
                        if (res.body.getAsJsonObject("version")["androidMin"] != null) {
                            minVersion =
                                res.body.getAsJsonObject("version")["androidMin"].toString().toInt()
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                    // 10110061 is the version code of this build
                    if (lastVersion > 10110061) {
                        showForceUpdateDialog(minVersion <= 10110061)
                    }
                    // Values are stored only when both parsed values are above 0.
                    if (lastVersion > 0 && minVersion > 0) {
                        sessionManager.setVersionInfo(lastVersion.toString(), minVersion.toString(), "")
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    checkVersionInfo()
                }
            })
            App.getInstance().setVersionChecked(true)
        }
    }

    /**
     * Uses the versions from the last successful check. min_version is read only when last_version
     * is above the build's code.
     */
    private fun checkVersionInfo() {
        val v: HashMap<String, String> = sessionManager.getVersionInfo()
        val lastVersion: Int = Integer.valueOf(v["last_version"])
        if (lastVersion > 10110061) {
            val minVersion: Int = Integer.valueOf(v["min_version"])
            showForceUpdateDialog(minVersion <= 10110061)
        }
    }

    /**
     * Switches tab with setSelectedItemId, which runs the listener, then hands the target to that
     * tab's fragment. Favorite targets go to markets, and EXCHANGE and OPEN_ORDER go to trades.
     * Any other target does nothing.
     */
    fun onNavigation(navigation: NavigationTarget) {
        if (navigation == NavigationTarget.ADD_FAVORITE || navigation == NavigationTarget.ALL_FAVORITES) {
            binding.navView.setSelectedItemId(R.id.navigation_markets)
            (marketsFragment as MarketsFragment).navigate(navigation)
        } else if (navigation == NavigationTarget.EXCHANGE) {
            binding.navView.setSelectedItemId(R.id.navigation_trades)
            (tradesExchangeFragmen as TradeExchangeFragment).setProperNavigation(navigation)
        } else if (navigation == NavigationTarget.OPEN_ORDER) {
            binding.navView.setSelectedItemId(R.id.navigation_trades)
            (tradesExchangeFragmen as TradeExchangeFragment).setProperNavigation(navigation)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate's restore path to find the active fragment.
        outState.putString("activeFragment", activeFragment.tag)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The cache clear runs in its own CoroutineScope, which is not tied to the activity
        // lifecycle, so it is cancelled here.
        if (this::job.isInitialized) {
            job.cancel()
        }
    }

    /**
     * Whole days are counted by integer division of the elapsed milliseconds. For example, 8 days
     * and 3 hours gives 8, which clears the cache, while 6 days and 23 hours gives 6, which does
     * not. When clearing, the current time is stored first.
     */
    private fun clearGlideCacheIfStale() {
        val d: Calendar = Calendar.getInstance()
        val millisInWeek: Long =
            (d.timeInMillis - sessionManager.timeInMillis)
        val daysInWeek: Long = ((millisInWeek / 1000 / 60 / 60) / 24)
        if (daysInWeek >= 7) {
            sessionManager.setTimeInMillis(d.getTimeInMillis())
            // Runs on Dispatchers.Default because Glide's clearDiskCache must not run on the main
            // thread.
            job = CoroutineScope(Dispatchers.Default).launch {
                Glide.get(this@MainActivity).clearDiskCache()
            }
        }
    }



}
