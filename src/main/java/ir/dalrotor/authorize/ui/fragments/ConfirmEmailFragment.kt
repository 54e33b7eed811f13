/*
 * Confirms the user's email with a code sent to it, then moves on once the server reports the
 * email verified. onViewCreated shows the address from the navigation arguments and starts a
 * two-minute countdown that keeps the resend button disabled. It then wires three observers on the
 * activity-scoped view model, for resend, verification and profile results. Each successful
 * verification, and each resume, asks for the profile again. The profile observer saves the
 * profile in UserPreferences and then either navigates onward or shows the pending-verification
 * panel.
 */
package ir.dalrotor.authorize.ui.fragments

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dalrotor.R
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.UserPreferences
import ir.dalrotor.authorize.model.BaseProfile
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.FragmentConfirmEmailBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.makeInvisible
import ir.dalrotor.utils.resolveThemeColor
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmEmailFragment : Hilt_ConfirmEmailFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var _binding: FragmentConfirmEmailBinding? = null

    /**
     * Only one countdown is kept here, so that a restart or teardown can cancel the running one
     * before it touches released views.
     */
    private var resendTimer: CountDownTimer? = null
    val binding get() = _binding!!

    val viewModel: AuthorizeViewModel by activityViewModels()

    val args: ConfirmEmailFragmentArgs by navArgs()

    var email = ""
        private set

    @Inject
    lateinit var sessionManager: UserPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()
        resendTimer = null
        _binding = null
    }

    /**
     * Counts down 120 seconds in one-second ticks, showing the remaining time on the resend
     * button, and enables the button when done. Seconds are truncated and padded to two digits:
     * 119600 ms shows 119 and 5400 ms shows 05.
     */
    private fun startResendTimer(views : FragmentConfirmEmailBinding) {
        val timer = object : CountDownTimer(120*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Calculate the remaining seconds
                val seconds =
                    String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                // Update the resend button with the remaining time
                showResendCountdown(views,seconds)
            }
            override fun onFinish() {
                enableResendButton(views)
            }
        }
        // Cancelling the old timer first stops two timers from writing alternating counts to the
        // same button.
        resendTimer?.cancel()
        resendTimer = timer
        timer.start()
    }

    /**
     * Every resume requests the profile again; the answer is handled in observeProfile.
     */
    override fun onResume() {
        super.onResume()
        viewModel.userProfile()
    }

    private fun resetConfirmButton() {
        binding.progressbarButton.hideView()
        binding.btnConfirm.text = getString(R.string.send_code)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        email = args.email
        val views = binding
        views.tvEmail.text = email
        // Addresses longer than 28 characters get 12sp text, all others 16sp; a 30-character
        // address is shown at 12sp.
        if (email.length > 28)
            views.tvEmail.textSize = 12f
        else
            views.tvEmail.textSize = 16f
        viewModel.userProfile()
        // The countdown starts at once, so resending is blocked for the first two minutes after
        // this screen opens.
        startResendTimer(views)
        observeResendOtp(views)
        observeProfile(views)
        observeVerification()

        views.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        views.btnResend.setOnClickListener {
            val param = HashMap<String, String>()
            param["usage"] = "email-verification"
            viewModel.requestOTP(param)
        }
        views.btnConfirm.setOnClickListener {

            // Only codes shorter than six characters are rejected here; longer input is sent
            // unchanged as the otp value.
            if (views.etCode.text.toString().length < 6) {
                showError(getString(R.string.invalid_verification_code))
                return@setOnClickListener
            }else {
                val body: HashMap<String, String> = HashMap()
                body["otp"] = views.etCode.text.toString()
                viewModel.verifyEmail(body)
            }

        }

    }

    /**
     * A successful resend restarts the countdown, so the button is disabled for another two
     * minutes.
     */
    private fun observeResendOtp(views: FragmentConfirmEmailBinding) {
        // Resend results arrive on requestOtpResult, the result of requestOTP.
        viewModel.requestOtpResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    hideProgress()
                    startResendTimer(views)
                    showSuccess(getString(R.string.registered_successfully))
                }

                is Resource.Error -> {
                    hideProgress()
                    showError(it.message)
                }

                Resource.Loading -> {
                    showProgress()
                }

                else -> Unit
            }
        }
    }

    private fun showSuccess(message: String) {
        if (isAdded) {
            val builder = CustomSnackbar.Builder(binding.root, SnackbarType.SUCCESS)
            builder.setMessage(message)
            builder.setBackgroundColor(resolveThemeColor(requireActivity(), R.attr.backgroundSnackbar))
            builder.build().show()
        }
    }

    /**
     * Gives the resend button its disabled look: a 430-pixel width, the countdown text and a gray
     * tint. The drawable tint is only set from API 23, where compoundDrawableTintList exists.
     */
    private fun showResendCountdown(views: FragmentConfirmEmailBinding, count: String) {
        val layoutParams = views.btnResend.layoutParams
        layoutParams.width = 430 // Set width in pixels
        views.btnResend.layoutParams = layoutParams

        // Set text
        views.btnResend.text = getString(R.string.in_counter) + count + getString(R.string.seconds_counter)

        // Disable button
        views.btnResend.isEnabled = false

        // Set background tint and text colors for disabled state
        views.btnResend.backgroundTintList =
            ColorStateList.valueOf(resolveThemeColor(views.btnResend.context, R.attr.colorGraySecondary))
        views.btnResend.setTextColor(
            ColorStateList.valueOf(resolveThemeColor(views.btnResend.context, R.attr.colorGraySecondary))
        )

        if (Build.VERSION.SDK_INT >= 23) {
            views.btnResend.compoundDrawableTintList =
                ColorStateList.valueOf(resolveThemeColor(views.btnResend.context, R.attr.colorGraySecondary))
        }
    }



    /**
     * A null message falls back to the generic failure string, so the snackbar always has text.
     */
    private fun showError(message: String?) {
        if (message == null) {
            val builder = CustomSnackbar.Builder(binding.root, SnackbarType.FAILED)
            builder.setMessage(getString(R.string.failed))
            builder.build().show()
        } else {
            val builder = CustomSnackbar.Builder(binding.root, SnackbarType.FAILED)
            builder.setMessage(message)
            builder.build().show()
        }
    }

    private fun showProgress() {
        binding.progressBar.setVisible()
    }

    private fun hideProgress() {
        binding.progressBar.makeInvisible()
    }

    /**
     * The label is cleared while the in-button spinner shows; resetConfirmButton brings back the
     * send_code text.
     */
    private fun showButtonProgress() {
        binding.progressbarButton.setVisible()
        binding.btnConfirm.text = ""
    }

    /**
     * Verification success does not navigate directly: it refreshes the profile, and
     * observeProfile decides where to go from the profile's flags. Any error shows the fixed
     * invalid-code message rather than the server's text.
     */
    private fun observeVerification() {
        viewModel.verifyEmailResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    resetConfirmButton()
                    viewModel.userProfile()
                }

                is Resource.Error -> {
                    resetConfirmButton()
                    showError(getString(R.string.invalid_verification_code))
                }

                is Resource.Loading -> {
                    showButtonProgress()
                }

                else -> {
                    resetConfirmButton()
                    viewModel.userProfile()
                }
            }
        }
    }

    /**
     * Profile results can arrive several times, from onViewCreated, onResume and after
     * verification. Each success overwrites the stored profile before its flags are read back from
     * UserPreferences.
     */
    private fun observeProfile(views: FragmentConfirmEmailBinding) {
        viewModel.profileEvent.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    hideProgress()
                    showError(it.message)
                }

                Resource.Loading -> showProgress()
                is Resource.Success -> {
                    hideProgress()
                    sessionManager.saveProfile((it.data as BaseProfile).profile)
                    // A verified email takes precedence over a pending one; if neither flag is
                    // set, nothing on screen changes.
                    if (sessionManager.getProfile().verifications.email) {
                        // Runs in the fragment's lifecycleScope, so the one-second wait is
                        // cancelled if the fragment is destroyed.
                        lifecycleScope.launchWhenCreated {
                            delay(1000)
                            // Checking the current destination makes repeated profile results
                            // navigate only once: after the first navigate, later ones find
                            // another destination and do nothing.
                            if (findNavController().currentDestination!!.id == R.id.confirmEmailFragment) {
                                findNavController().navigate(R.id.authOneIdentityFragment)
                            }
                        }
                    } else if (sessionManager.getProfile().pendingVerifications.email) {
                        views.layoutPending.visibility = View.VISIBLE
                        views.progressbarButton.hideView()
                        views.tvMessage.setText(R.string.auth_email_text_by_code)
                    }
                }
            }
        }
    }

    /**
     * Restores the resend button's active look: 320 pixels wide, resend text, purple tint, and
     * enabled so a click calls requestOTP.
     */
    private fun enableResendButton(views: FragmentConfirmEmailBinding) {
        val layoutParams = views.btnResend.layoutParams
        layoutParams.width = 320 // Set width in pixels
        views.btnResend.layoutParams = layoutParams

        // Set text
        views.btnResend.text = getString(R.string.resend)

        // Enable button
        views.btnResend.isEnabled = true

        // Set background tint and text colors for enabled state
        views.btnResend.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(views.btnResend.context, R.color.purple_app))
        views.btnResend.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(views.btnResend.context, R.color.purple_app))
        )

        if (Build.VERSION.SDK_INT >= 23) {
            views.btnResend.compoundDrawableTintList =
                ColorStateList.valueOf(views.btnResend.context.getColor(R.color.purple_app))
        }
    }

}
