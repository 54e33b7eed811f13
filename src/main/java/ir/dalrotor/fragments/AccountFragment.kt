/*
 * Builds the account menu from a view binding, showing or hiding entries by whether the session
 * reports a logged-in user. Most entries simply open their own activity. Logout clears stored
 * wallets and the session, marks the app unauthenticated and shows a toast, then reloads wallets
 * through the host MainActivity and refreshes markets on the activity-scoped MarketViewModel. Each
 * resume reapplies the scroll view's bottom padding, and scrollToTop lets the host scroll the menu
 * back up.
 */
package ir.dalrotor.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dalrotor.R
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.GiftCardActivity
import ir.dalrotor.activities.HelpSupportActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.NotificationActivity
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.activities.ReferralActivity
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.activities.SettingsActivity
import ir.dalrotor.activities.TransactionsActivity
import ir.dalrotor.binding.AccountFragmentBinding
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.utils.hideView
import ir.dalrotor.viewmodel.MarketViewModel
import javax.inject.Inject

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(),MainFragment {

    @Inject
    lateinit var sessionManager: UserPreferences

    /**
     * Assigned in onCreateView by casting the host activity, so the fragment must be hosted by
     * MainActivity or the cast throws.
     */
    lateinit var parent : MainActivity

    lateinit var binding: AccountFragmentBinding
    private var handler = Handler()
    /**
     * Becomes false after the first onResume, so only later resumes reach the handler branch.
     */
    private var firstResume = true
    /**
     * activityViewModels gives the same MarketViewModel instance the host activity and its other
     * fragments use, so refreshMarkets here reaches them too.
     */
    private val accountViewModel: MarketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AccountFragmentBinding.inflate(inflater, container, false)

        parent = activity as MainActivity

        // When logged out, tapping the header asks the session to require login, the account-only
        // entries and dividers are hidden, and the username row shows the login/register text
        // instead of a number.
        if (sessionManager.isLoggedIn()) {
            showMaskedMobile()
        } else {
            binding.userHeader.setOnClickListener {
                sessionManager.requireLogin()
            }
            binding.tvProfile.visibility = View.GONE
            binding.profileDivider.visibility = View.GONE
            binding.tvTransactions.visibility = View.GONE
            binding.transactionsDivider.visibility = View.GONE
            binding.tvReferral.visibility = View.GONE
            binding.referralDivider.visibility = View.GONE
            binding.logout.visibility = View.GONE
            binding.view22.hideView()
            binding.tvNotifications.visibility = View.GONE
            binding.tvUsername.visibility = View.VISIBLE
            binding.tvUsername.setText(R.string.login_register)
            binding.view5.hideView()
        }

        binding.tvProfile.setOnClickListener {

            val user = sessionManager.getProfile()

            if (user != null && user.level.toInt() >= 44) {
                startActivity(Intent(context, ProfileActivity::class.java))
            } else {
                startActivity(Intent(context, ProfileActivity::class.java))

            }
        }

        // Wallets and session are cleared before the reloads below, so loadWallets and
        // refreshMarkets run against the logged-out state.
        binding.logout.setOnClickListener {
            App.getInstance().getUserPreferences().clearWallets()

            sessionManager.clearSession()

            App.getInstance().setAuthenticated(false)

            App.getInstance().showToast(getString(R.string.successfully_logged_out))

            val walletViewModel = parent.walletViewModel
            // The safe call skips the reload when the host has no wallet view model.
            walletViewModel?.loadWallets()

            accountViewModel.refreshMarkets()

        }

        binding.tvTransactions.setOnClickListener {
            startActivity(Intent(context, TransactionsActivity::class.java))
        }

        binding.tvSettings.setOnClickListener {
            startActivity(Intent(context, SettingsActivity::class.java))
        }

        binding.tvSecurity.setOnClickListener {
            startActivity(Intent(context, SecurityActivity::class.java))
        }

        binding.tvReferral.setOnClickListener {
            startActivity(Intent(context, ReferralActivity::class.java))
        }

        binding.tvNotifications.setOnClickListener {
            startActivity(Intent(context, NotificationActivity::class.java))
        }

        binding.tvHelpSupport.setOnClickListener {
            startActivity(Intent(context, HelpSupportActivity::class.java))
        }

        binding.giftCard.setOnClickListener {
            startActivity(Intent(context, GiftCardActivity::class.java))
        }



        return binding.root
    }

    /**
     * Shows the first two and last three characters around five asterisks, e.g. "09121234567"
     * becomes "09*****567"; a null name or one shorter than 4 hides the view.
     */
    private fun showMaskedMobile() {
        val username = sessionManager.getUsername()
        if (username != null && username.length >= 4) {
            val masked = "${username.substring(0, 2)}*****${username.substring(username.length - 3)}"
            binding.tvUsername.text = masked
        } else {
            binding.tvUsername.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks { }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            handler.post { }

        } else {
            firstResume = false
        }
        // Runs on every resume, so a change to the floating-button preference takes effect on
        // return: bottom padding comes from R.dimen.bottom_padding when it is on, otherwise
        // padding is reset to zero.
        if (sessionManager.isFloatingButton())
            binding.scrollView.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.bottom_padding)
            )
        else
            binding.scrollView.setPadding(0, 0, 0, 0)
    }

    /**
     * Called by the host through MainFragment; smoothly scrolls the menu back to its origin.
     */
    override fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0,0)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks { }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks { }
    }
}
