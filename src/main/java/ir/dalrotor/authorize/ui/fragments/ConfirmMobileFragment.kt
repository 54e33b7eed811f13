/*
 * Runs the screen where the user types a six-digit SMS code, for either the forget-password or the
 * register flow chosen by the navigation argument source. onViewCreated reads the arguments, sets
 * the title on the activity-shared view model, starts a two-minute resend countdown and registers
 * three view-model observers before wiring the buttons. In the forget flow, verify only navigates
 * on with the code, while resend first solves a captcha (hCaptcha, reCAPTCHA through SafetyNet, or
 * an in-app captcha dialog, picked by the stored defaultCaptcha) and then requests a new code. In
 * the register flow, verify solves a captcha and submits the full registration, and resend asks
 * for a welcome SMS without a captcha. Replies come back through LiveData observers that clear the
 * loading state, show snackbars and restart the countdown.
 */
package ir.dalrotor.authorize.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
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
import com.hcaptcha.sdk.HCaptcha
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.FragmentConfirmMobileBinding
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.data.Resource
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.resolveThemeAttributeData
import ir.dalrotor.utils.setVisible
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import com.google.android.gms.safetynet.SafetyNet

/**
 * Hilt supplies the generated base class, which injects sessionManager while the fragment
 * attaches, so the field is set before onViewCreated or any click handler reads it.
 */
@AndroidEntryPoint
class ConfirmMobileFragment : Hilt_ConfirmMobileFragment() {

    @Inject
    lateinit var sessionManager: UserPreferences
    /**
     * Scoped to the activity, so the title, the result LiveData and the error events are shared
     * with any other fragment in the same activity that uses activityViewModels.
     */
    val viewModel: AuthorizeViewModel by activityViewModels()
    val args: ConfirmMobileFragmentArgs by navArgs()
    /**
     * Copied from args.source in onViewCreated. Only "forget" and "register" change behaviour; for
     * any other value, verify only checks the code length and resend only clears the field error.
     */
    private var flowType = ""
    /**
     * Assigned by startResendCountdown, which onViewCreated calls before onDestroyView can cancel
     * it. Each successful resend assigns a fresh timer to this field.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var _binding: FragmentConfirmMobileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    val binding: FragmentConfirmMobileBinding
        get() = _binding!!
    /**
     * The mobile number, password and referrer code are filled from the navigation arguments.
     * password and referrerCode stay empty when their arguments are null, and registerUser sends
     * them as they are.
     */
    var mobileNumber: String = ""
    var password: String = ""
    var referrerCode: String = ""

    /** Requests an OTP using the solved captcha token. */
    private fun requestOtpWithCaptcha(token: String, key: String?) {
        val dataMap = HashMap<String, String>()
        // Turns the stored captcha provider into the client name sent to the server: "hcaptcha"
        // stays the same, "recaptcha" becomes "android", and every other value becomes
        // "django-captcha".
        val defaultClient = when (App.getInstance().userPreferences.defaultCaptcha) {
            "hcaptcha" -> "hcaptcha"
            "recaptcha" -> "android"
            else -> "django-captcha"
        }
        dataMap["captcha"] = token
        dataMap["domain"] = "https://exchange.example"
        dataMap["mobile"] = mobileNumber
        dataMap["client"] = defaultClient
        // A key is supplied only by the in-app captcha dialog, which returns a key together with
        // the answer; the hCaptcha and reCAPTCHA paths pass null.
        if (key != null) {
            dataMap["key"] = key
        }
        // The reply arrives through forgetPasswordResult and is handled by observeForgetOtp, which
        // also clears the loading state that the callers set.
        viewModel.forgetPassword(dataMap)
    }

    /** Starts/restarts the 2-minute OTP countdown updating the resend button label. */
    private fun startResendCountdown(binding: FragmentConfirmMobileBinding) {
        // 120000 ms with 1000 ms ticks. Each tick truncates the remaining time to whole seconds
        // and pads it to two digits, so 65000 ms shows "65", 9000 ms shows "09" and 64999 ms shows
        // "64".
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished),
                )
                showCountdownText(binding, seconds)
            }

            override fun onFinish() {
                // When the countdown reaches zero, the resend button is enabled again with its
                // normal label and colours.
                applyResendButtonStyle(binding)
            }
        }.start()
    }

    /** Hides the OTP submission loading state. */
    private fun hideLoading() {
        // Reverses showLoading: hides the spinner and puts back the send-button label that
        // showLoading blanked.
        hideView(binding.progressBar)
        binding.sendButton.text = getString(R.string.ok_continue)
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentConfirmMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held. Cancelling the timer
        // stops its onTick and onFinish from styling the old view's button.
        _binding = null
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flowType = args.source
        mobileNumber = args.mobile
        args.password?.let {
            password = it
        }
        args.referrerCode
            ?.let {
                referrerCode = it
            }
        // The title depends on the flow; any other source leaves the current title unchanged.
        if (flowType == "forget") {
            val title = getString(R.string.confirm_mobile_number)
            viewModel.setTitle(title)
        } else if (flowType == "register") {
            val title = getString(R.string.register_complete)
            viewModel.setTitle(title)
        }
        // Takes the binding once so every listener and observer below works on this view's
        // binding.
        val binding = this.binding
        startResendCountdown(binding)
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again when it is recreated.
        observeResendOtp(binding)
        observeForgetOtp(binding)
        observeRegisterResponse(binding)
        binding.mobileNumberText.text = mobileNumber
        // Inside these lambdas, this is the fragment, so the handlers receive the fragment as
        // their second argument.
        binding.sendButton.setOnClickListener { handleVerifyClick(binding, this, it) }
        binding.resendButton.setOnClickListener {
            onResendClick(binding, this, it)
        }
    }

    /** Checks the entered code and continues the forget-password or register flow. */
    private fun handleVerifyClick(it: FragmentConfirmMobileBinding, fragment: ConfirmMobileFragment, view: View) {
        // Only an input of exactly six characters goes further; for example "12345" or "1234567"
        // shows the invalid_input snackbar instead.
        if (it.verificationCodeInput.text.toString().length == 6) {
            if (fragment.flowType == "forget") {
                // The forget flow does not check the code here; it passes the mobile number and
                // the typed code to the set-new-password screen.
                val action = ConfirmMobileDirections.factory.toSetNewPassword(
                    fragment.mobileNumber,
                    it.verificationCodeInput.text.toString(),
                )
                fragment.findNavController().navigate(action)
            } else if (fragment.flowType == "register") {
                // Registration needs a captcha first. The provider is read from the injected
                // sessionManager, and each branch ends in registerUser with the solved token.
                if (fragment.sessionManager.defaultCaptcha == "hcaptcha") {
                    val hCaptcha = HCaptcha.getClient(fragment.requireActivity())
                    hCaptcha.verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                    // The hCaptcha token goes straight to registerUser. Exceptions thrown during
                    // that call are printed, not shown to the user.
                    hCaptcha.addOnSuccessListener { run {
                        val responseToken = it.tokenResult
                        try {
                            fragment.registerUser(responseToken, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } }
                    hCaptcha.addOnFailureListener {
                        App.getInstance()
                            .showMessage(fragment.getString(R.string.hcaptcha_cannot_connect))
                    }
                } else if (fragment.sessionManager.defaultCaptcha == "recaptcha") {
                    val recaptchaClient = SafetyNet.getClient(fragment.requireActivity())
                    // SafetyNet runs the reCAPTCHA challenge with the site key supplied by App.
                    val task = recaptchaClient.verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                    task.addOnSuccessListener {
                        run {
                            // Indicates communication with reCAPTCHA service was
                            // successful.
                            val userResponseToken = it.tokenResult
                            // A null or empty token ends the attempt silently: registerUser is not
                            // called and no message is shown.
                            if (userResponseToken != null) {
                                if (userResponseToken.isNotEmpty()) {
                                    // Validate the user response token using the
                                    // reCAPTCHA verify API.
                                    try {
                                        fragment.registerUser(userResponseToken, null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    // Passing the activity ties the failure listener to that activity's lifecycle.
                    task.addOnFailureListener(fragment.requireActivity()) {
                        App.getInstance()
                            .showMessage(fragment.getString(R.string.captcha_cannot_connect))
                    }
                } else {
                    // Fallback for any other provider: an in-app captcha dialog that reports back
                    // through the listener, with onSubmit passing both the answer and its key.
                    val captchaFragment = DalrotorCaptchaFragment()
                    captchaFragment.assignCaptchaResult(object :
                        DalrotorCaptchaFragment.CaptchaResultListener {
                        override fun onError(message: String) {
                            App.getInstance().showMessage(message)
                        }

                        override fun onSubmit(captcha: Captcha) {
                            fragment.registerUser(captcha.captcha, captcha.key)
                        }
                    })
                    captchaFragment.show(
                        fragment.childFragmentManager,
                        captchaFragment.tag,
                    )
                    // Runs the show transaction immediately, so the dialog is already added when
                    // setCancelable(false) is applied, and the user cannot dismiss it with back or
                    // an outside touch.
                    fragment.childFragmentManager.executePendingTransactions()
                    captchaFragment.setCancelable(false)
                }
            }
        } else {
            fragment.showErrorSnackbar(
                it,
                fragment.getString(R.string.invalid_input),
            )
        }
    }

    /** Completes registration with a verified captcha token. */
    private fun registerUser(token: String, key: String?) {
        val dataMap = HashMap<String, String>()
        // Uses the same provider-to-client mapping as requestOtpWithCaptcha.
        val defaultClient = when (sessionManager.defaultCaptcha) {
            "hcaptcha" -> "hcaptcha"
            "recaptcha" -> "android"
            else -> "django-captcha"
        }
        dataMap["captcha"] = token
        dataMap["mobile"] = mobileNumber
        // The single password from the arguments fills both password fields, and username repeats
        // the mobile number.
        dataMap["password1"] = password
        dataMap["password2"] = password
        dataMap["referrerCode"] = referrerCode
        // The code is read from the input at call time, which may be after the captcha finished,
        // not when verify was pressed.
        dataMap["otp"] = binding.verificationCodeInput.text.toString()
        dataMap["username"] = mobileNumber
        dataMap["client"] = defaultClient
        if (key != null) {
            dataMap["key"] = key
        }
        // The loading state is cleared by hideLoading in either the errorEvents or the
        // registerKeyEvent observer.
        showLoading()
        // The outcome arrives through either registerKeyEvent or errorEvents, both handled in
        // observeRegisterResponse.
        viewModel.register(dataMap)
    }

    /** Observes registration failure and success responses. */
    private fun observeRegisterResponse(binding: FragmentConfirmMobileBinding) {
        // Every error first clears the loading state. The first branch matches one exact server
        // message string, "IncompleteRegisterError" maps to the send_otp text, "400" maps to an
        // already-registered message, and anything else shows the generic failure text.
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            hideLoading()
            when (it) {
                "کپچا به درستی تایید نشده" -> {
                    showErrorSnackbar(binding, getString(R.string.invalid_captcha))
                }

                "IncompleteRegisterError" -> {
                    showErrorSnackbar(binding, getString(R.string.send_otp))
                }

                "400" -> {
                    showErrorSnackbar(
                        binding,
                        getString(R.string.username_is_already_registered),
                    )
                }

                else -> {
                    showErrorSnackbar(binding, getString(R.string.failed))
                }
            }
        }
        // The loading state is cleared on every emission, but the login is saved only when
        // getContentIfNotHandled returns a token.
        viewModel.registerKeyEvent.observe(viewLifecycleOwner) { token ->
            hideLoading()

            token.getContentIfNotHandled()?.let {
                App.getInstance().getUserPreferences().onRegistered()
                sessionManager.saveLogin(mobileNumber, it)
                showSuccessSnackbar(binding, getString(R.string.registered_user_success))
                // After a 1500 ms delay, opens MainActivity with the "type" extra set to the login
                // string and finishes the current activity. launchWhenCreated holds the block back
                // while the fragment's lifecycle is below CREATED.
                lifecycleScope.launchWhenCreated {
                    delay(1500)
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    intent.putExtra("type", getString(R.string.login))
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }

    /** Handles resend-button click for either the forget or register OTP flow. */
    private fun onResendClick(binding: FragmentConfirmMobileBinding, fragment: ConfirmMobileFragment, view: View) {
        // Clears any field error before resending. The forget flow needs a captcha first; the
        // register flow sends the welcome SMS directly.
        binding.verificationCodeLayout.error = ""
        if (fragment.flowType == "forget") {
            fragment.resendForForgetPassword(binding)
        } else if (fragment.flowType == "register") {
            fragment.sendWelcomeSms()
        }
    }

    // handle forget OTP
    private fun resendForForgetPassword(binding: FragmentConfirmMobileBinding) {
        // Uses the same three-way provider choice as registration, but each success leads to
        // requestOtpWithCaptcha instead of registerUser.
        when (App.getInstance().userPreferences.defaultCaptcha) {
            "hcaptcha" -> {
                val hCaptcha = HCaptcha.getClient(requireActivity())
                hCaptcha.verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                hCaptcha.addOnSuccessListener { run {
                    val responseToken = it.tokenResult
                    // The loading state shown here is cleared by observeForgetOtp when the reply
                    // arrives.
                    showLoading()
                    requestOtpWithCaptcha(responseToken, null)
                } }
                hCaptcha.addOnFailureListener {
                    showErrorSnackbar(
                        binding,
                        getString(R.string.hcaptcha_cannot_connect),
                    )
                }
            }

            "recaptcha" -> {
                val recaptchaClient = SafetyNet.getClient(requireActivity())
                val task = recaptchaClient.verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                task.addOnSuccessListener {
                    // Indicates communication with reCAPTCHA service was
                    // successful.
                    val userResponseToken = it.tokenResult
                    // A null token does nothing, and an empty token shows the generic failure
                    // snackbar.
                    if (userResponseToken != null) {
                        if (userResponseToken.isNotEmpty()) {
                            // Validate the user response token using the
                            // reCAPTCHA verify API.
                            showLoading()
                            requestOtpWithCaptcha(userResponseToken, null)
                        } else {
                            showErrorSnackbar(
                                binding,
                                getString(R.string.failed),
                            )
                        }
                    }
                }
                task.addOnFailureListener(requireActivity()) {
                    showErrorSnackbar(binding, getString(R.string.failed))
                }
            }

            else -> {
                // In-app captcha dialog; its errors are shown as snackbars here, not through
                // App.showMessage as in the register flow.
                val captchaFragment = DalrotorCaptchaFragment()
                captchaFragment.assignCaptchaResult(object :
                    DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onError(message: String) {
                        showErrorSnackbar(binding, message)
                    }

                    override fun onSubmit(captcha: Captcha) {
                        showLoading()
                        requestOtpWithCaptcha(captcha.captcha, captcha.key)
                    }
                })
                captchaFragment.show(childFragmentManager, captchaFragment.tag)
                // Runs the show transaction at once so setCancelable(false) acts on a dialog that
                // is already added.
                childFragmentManager.executePendingTransactions()
                captchaFragment.setCancelable(false)
            }
        }
    }

    // handle register OTP
    private fun sendWelcomeSms() {
        // No captcha is sent for the register resend; the server is told the usage is welcome_sms.
        // The reply arrives in requestOtpPublicResult.
        val dataMap = HashMap<String, String>()
        dataMap["usage"] = "welcome_sms"
        dataMap["mobile"] = mobileNumber
        viewModel.requestOTPPublic(dataMap)
    }

    /** Observes the resend-OTP response for the register flow. */
    private fun observeResendOtp(binding: FragmentConfirmMobileBinding) {
        // On error, detail is shown when it is present and message otherwise. Loading shows the
        // spinner. Success confirms the send and restarts the two-minute countdown.
        viewModel.requestOtpPublicResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    hideLoading()
                    val error = it.detail
                    if (error != null) {
                        showErrorSnackbar(binding, error)
                    } else {
                        showErrorSnackbar(binding, it.message.orEmpty())
                    }
                }

                Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                    showSuccessSnackbar(
                        binding,
                        getString(R.string.verification_code_for_mobile_number_sent),
                    )
                    startResendCountdown(binding)
                }
            }
        }
    }

    /** Observes the OTP-send response for the forget-password flow. */
    private fun observeForgetOtp(binding: FragmentConfirmMobileBinding) {
        // Handles the replies to requestOtpWithCaptcha. An error shows only message, or an empty
        // subtitle when message is null; success restarts the countdown.
        viewModel.forgetPasswordResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    hideLoading()
                    showErrorSnackbar(binding, it.message.orEmpty())
                }

                Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                    showSuccessSnackbar(
                        binding,
                        getString(R.string.sent_recovery_pass_to_mobile),
                    )
                    startResendCountdown(binding)
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    /** Renders the "in count X seconds" label and disables the resend button. */
    private fun showCountdownText(binding: FragmentConfirmMobileBinding, seconds: String) {
        // While counting, the button width is set to 460 and later returns to 320. Assigning
        // layoutParams back makes the view use the new width.
        val layoutParams = binding.resendButton.layoutParams
        layoutParams.width = 460
        binding.resendButton.layoutParams = layoutParams
        // The label is built by joining strings, e.g. in_counter + "09" + seconds_counter. Setting
        // isEnabled to false blocks resends until onFinish runs.
        binding.resendButton.text =
            getString(R.string.in_counter) + seconds + getString(R.string.seconds_counter)
        binding.resendButton.isEnabled = false
        binding.resendButton.backgroundTintList =
            ColorStateList.valueOf(
                requireActivity().resolveThemeAttributeData(
                    R.attr.colorGraySecondary,
                ),
            )
        binding.resendButton.setTextColor(
            ColorStateList.valueOf(
                requireActivity().resolveThemeAttributeData(
                    R.attr.colorGraySecondary,
                ),
            ),
        )
        // compoundDrawableTintList exists only from API 23, so older devices keep their default
        // drawable tint.
        if (Build.VERSION.SDK_INT >= 23) {
            binding.resendButton.compoundDrawableTintList =
                ColorStateList.valueOf(
                    requireActivity().resolveThemeAttributeData(
                        R.attr.colorGraySecondary,
                    ),
                )
        }
    }

    /** Re-enables and styles the resend button once the countdown completes. */
    private fun applyResendButtonStyle(binding: FragmentConfirmMobileBinding) {
        // Undoes every change made by showCountdownText: width, label, enabled state, and
        // background, text and drawable tints in the app colour.
        val layoutParams = binding.resendButton.layoutParams
        layoutParams.width = 320
        binding.resendButton.layoutParams = layoutParams
        binding.resendButton.text = getString(R.string.resend)
        binding.resendButton.isEnabled = true
        binding.resendButton.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.purple_app,
                ),
            )
        binding.resendButton.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.purple_app,
                ),
            ),
        )
        if (Build.VERSION.SDK_INT >= 23) {
            binding.resendButton.compoundDrawableTintList =
                ColorStateList.valueOf(
                    requireActivity().getColor(R.color.purple_app),
                )
        }
    }

    // handle loading status
    private fun showLoading() {
        // The send-button text is blanked so that only the progress bar shows; hideLoading
        // restores the ok_continue label.
        binding.progressBar.setVisible()
        binding.sendButton.text = ""
    }

    /** Shows a themed error snackbar with the given subtitle. */
    private fun showErrorSnackbar(binding: FragmentConfirmMobileBinding, subtitle: String) {
        // Captcha callbacks can arrive after the fragment has left its activity. The isAdded check
        // keeps requireActivity from throwing in that case.
        if (isAdded) {
            val errorSnackbar = CustomSnackbar.Builder(
                binding.root,
                SnackbarType.WITH_ICON,
            )
            errorSnackbar.setMessage(subtitle)
            errorSnackbar.setIconRes(R.drawable.ic_error_outline)
            errorSnackbar.setBackgroundColor(
                requireActivity().resolveThemeAttributeData(
                    R.attr.backgroundSnackbar,
                ),
            )
            errorSnackbar.build().show()
        }
    }

    /**
     * Same as showErrorSnackbar but uses the SUCCESS type and no icon, and is skipped likewise
     * when the fragment is not added.
     */
    private fun showSuccessSnackbar(binding: FragmentConfirmMobileBinding, subtitle: String) {
        if (isAdded) {
            val successSnackbar = CustomSnackbar.Builder(
                binding.root,
                SnackbarType.SUCCESS,
            )
            successSnackbar.setMessage(subtitle)
            successSnackbar.setBackgroundColor(
                requireActivity().resolveThemeAttributeData(
                    R.attr.backgroundSnackbar,
                ),
            )
            successSnackbar.build().show()
        }
    }
}
