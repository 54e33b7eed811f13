/*
 * Runs a password-recovery screen where the user picks email or mobile, checks the typed value,
 * gets a captcha token from whichever provider the user preferences name, and passes the value and
 * token to the shared AuthorizeViewModel. The confirm click writes recoveryMode, email and mobile,
 * and sendRecoveryRequest and the result observer read them later. So the mode active at submit
 * time decides both the request fields and what happens on success. Results return through
 * forgetPasswordResult, which toggles the button's loading state, shows snackbars, and either
 * finishes the activity after a delay (email) or navigates to mobile confirmation.
 */
package ir.dalrotor.authorize.ui.fragments

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.ForgetPassBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideKeyboardFromFragment
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.delay

@AndroidEntryPoint
class ForgetPassFragment : Hilt_ForgetPassFragment() {

    private var _binding: ForgetPassBinding? = null
    /**
     * Non-null view of _binding; it throws if read while _binding is null, that is before
     * onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so fragments of the same activity share this AuthorizeViewModel and
     * its forgetPasswordResult.
     */
    val viewModel by activityViewModels<AuthorizeViewModel>()
    /**
     * Holds "email" or "mobile". It starts empty, and selectEmailMode sets it in onViewCreated
     * before any click can fire.
     */
    private var recoveryMode: String = ""
    /**
     * email and mobile are copied from the inputs on each confirm click, so sendRecoveryRequest
     * and the mobile navigation use the validated value rather than whatever is typed afterwards.
     */
    private var email: String = ""
    private var mobile: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ForgetPassBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.forget_pass_label))
        // The observer is tied to viewLifecycleOwner, which exists only once the view has been
        // created.
        observeRecoveryState()

        val b = binding
        // Default tab: email
        selectEmailMode(b)
        bindClickListeners(b)
    }

    /**
     * Sets the mode flag and swaps the tab highlight: the chosen tab gets the filled drawable and
     * white text, the other loses its background (resource 0) and turns gray, and only the email
     * input stays visible. selectMobileMode mirrors this.
     */
    private fun selectEmailMode(b: ForgetPassBinding) {
        recoveryMode = "email"
        b.etEmail.requestFocus()
        b.tabEmail.setBackgroundResource(R.drawable.button_fill_gray_4)
        b.tabMobile.setBackgroundResource(0)
        b.tabEmail.setTextColor(requireActivity().resolveThemeAttribute(R.attr.colorWhite))
        b.tabMobile.setTextColor(requireActivity().resolveThemeAttribute(R.attr.colorGrayPrimary))

        b.textLayoutInputEmail.setVisible()
        b.textLayoutInputMobile.hideView()
    }

    private fun selectMobileMode(b: ForgetPassBinding) {
        recoveryMode = "mobile"
        b.etMobile.requestFocus()
        b.tabMobile.setBackgroundResource(R.drawable.button_fill_gray_4)
        b.tabEmail.setBackgroundResource(0)
        b.tabMobile.setTextColor(requireActivity().resolveThemeAttribute(R.attr.colorWhite))
        b.tabEmail.setTextColor(requireActivity().resolveThemeAttribute(R.attr.colorGrayPrimary))

        b.textLayoutInputEmail.hideView()
        b.textLayoutInputMobile.setVisible()
    }

    private fun bindClickListeners(b: ForgetPassBinding) {
        b.tabEmail.setOnClickListener {
            selectEmailMode(b)
        }
        b.tabMobile.setOnClickListener {
            selectMobileMode(b)
        }
        b.btnLogin.setOnClickListener {
            findNavController().navigate(ForgetPasswordDirections.factory.actionToLogin())
        }
        b.btnConfirm.setOnClickListener {
            hideKeyboardFromFragment()
            // Both inputs are read on every click whatever the mode; validation below checks only
            // the one for the current mode.
            email = b.etEmail.text.toString()
            mobile = b.etMobile.text.toString()

            if (recoveryMode == "email") {
                // The empty check comes first, then Patterns.EMAIL_ADDRESS rejects malformed
                // addresses such as "a@b".
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showErrorSnackbar(getString(R.string.invalid_input))
                    return@setOnClickListener
                }
            } else if (recoveryMode == "mobile") {
                // This is only a length check. A 10-character number like "0912345678" is
                // rejected, and any string of 11 or more characters passes, with no check for
                // digits here.
                if (mobile.length < 11) {
                    showErrorSnackbar(getString(R.string.invalid_input))
                    return@setOnClickListener
                }
            }

            // The preference string picks the provider: "hcaptcha", "recaptcha", or otherwise the
            // in-app captcha dialog. sendRecoveryRequest reads the same preference again to choose
            // the client name, so both branches agree.
            val defaultCaptchaClient = App.getInstance().getUserPreferences().getDefaultCaptcha()

            if (defaultCaptchaClient == "hcaptcha") {
                val hCaptcha = HCaptcha.getClient(requireActivity())
                hCaptcha.verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                hCaptcha.addOnSuccessListener { captchaResult ->
                    val captcha = captchaResult.tokenResult
                    // Loading is shown only after a token arrives, so a failed or abandoned
                    // captcha leaves the button unchanged.
                    showLoading()
                    sendRecoveryRequest(captcha, null)
                }.addOnFailureListener {
                    showErrorSnackbar(getString(R.string.hcaptcha_cannot_connect))
                }
            } else if (defaultCaptchaClient == "recaptcha") {
                SafetyNet.getClient(requireActivity())
                    .verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                    .addOnSuccessListener { response ->
                        val captcha = response.tokenResult
                        // A null token falls through with no snackbar and no request.
                        if (captcha != null) {
                            if (captcha.isNotEmpty()) {
                                showLoading()
                                sendRecoveryRequest(captcha, null)
                            } else {
                                showErrorSnackbar(getString(R.string.failed))
                            }
                        }
                    }.addOnFailureListener(requireActivity()) {
                        showErrorSnackbar(getString(R.string.failed))
                    }
            } else {
                // The in-app captcha returns both an answer and a key, and both are forwarded.
                val captchaFragment = DalrotorCaptchaFragment()
                captchaFragment.assignCaptchaResult(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onError(message: String) {
                        showErrorSnackbar(message)
                    }

                    override fun onSubmit(captcha: Captcha) {
                        showLoading()
                        sendRecoveryRequest(captcha.captcha, captcha.key)
                    }
                })
                captchaFragment.show(parentFragmentManager, captchaFragment.tag)
                // Commits the show transaction immediately, before isCancelable is changed on the
                // shown fragment.
                parentFragmentManager.executePendingTransactions()
                captchaFragment.isCancelable = false
            }
        }
    }

    /**
     * Hides the progress bar and puts back the button label after either success or error.
     */
    private fun resetSubmitButton() {
        val b = binding
        b.progressBarButton.hideView()
        b.btnConfirm.text = getString(R.string.register_label)
    }

    private fun observeRecoveryState() {
        viewModel.forgetPasswordResult.observe(viewLifecycleOwner) { event ->
            if (event is Resource.Error) {
                resetSubmitButton()
                val errorMsg = event.message
                // Server message for a rejected captcha
                if (errorMsg == "کپچا به درستی تایید نشده") {
                    showErrorSnackbar(getString(R.string.invalid_captcha))
                } else {
                    showErrorSnackbar(event.message.orEmpty())
                }
            } else if (event == Resource.Loading) {
                showLoading()
            } else if (event is Resource.Success) {
                resetSubmitButton()
                if (recoveryMode == "email") {
                    showSuccessSnackbar(getString(R.string.sent_recovery_pass_to_email))
                    // The 2000 ms delay lets the success snackbar show before the activity
                    // finishes. The coroutine runs in the fragment's lifecycleScope, so it is
                    // cancelled if the fragment is destroyed first.
                    this.lifecycleScope.launchWhenCreated {
                        delay(2000)
                        requireActivity().finish()
                    }
                } else if (recoveryMode == "mobile") {
                    showSuccessSnackbar(getString(R.string.sent_recovery_pass_to_mobile))
                    // The mobile flow carries only the typed number; password and referrerCode are
                    // passed empty.
                    val action = ForgetPasswordDirections.factory.actionToConfirmMobile(
                        "forget",
                        mobile,
                        "",
                        ""
                    )
                    findNavController().navigate(action)
                    // Clears the number after navigating, so returning to this screen shows an
                    // empty mobile field.
                    binding.etMobile.setText("")
                }
            }
        }
    }

    /**
     * Blanks the button label so only the progress bar shows on it while waiting.
     */
    private fun showLoading() {
        val b = binding
        b.progressBarButton.setVisible()
        b.btnConfirm.text = ""
    }

    private fun showErrorSnackbar(msg: String) {
        // Captcha callbacks can arrive after the fragment is detached; the isAdded check keeps
        // requireActivity and binding from being used then.
        if (isAdded) {
            val snackbar = CustomSnackbar.Builder(binding.root, SnackbarType.WITH_ICON)
            snackbar.setMessage(msg)
            snackbar.setIconRes(R.drawable.ic_error_outline)
            snackbar.setBackgroundColor(requireActivity().resolveThemeAttribute(R.attr.backgroundSnackbar))
            snackbar.build().show()
        }
    }

    private fun showSuccessSnackbar(msg: String) {
        if (isAdded) {
            val snackbar = CustomSnackbar.Builder(binding.root, SnackbarType.SUCCESS)
            snackbar.setMessage(msg)
            snackbar.setBackgroundColor(requireActivity().resolveThemeAttribute(R.attr.backgroundSnackbar))
            snackbar.build().show()
        }
    }

    /**
     * Maps the preference to a client name: "hcaptcha" gives "hcaptcha", "recaptcha" gives
     * "android", and anything else gives "django-captcha". For example, email mode with the in-app
     * captcha sends captcha, domain, email, client=django-captcha and key.
     */
    private fun sendRecoveryRequest(captcha: String, key: String?) {
        val mapArgs = HashMap<String, String>()
        val defaultCaptchaClient = App.getInstance().getUserPreferences().getDefaultCaptcha()
        var client = "django-captcha"
        if (defaultCaptchaClient == "hcaptcha") {
            client = "hcaptcha"
        } else if (defaultCaptchaClient == "recaptcha") {
            client = "android"
        }

        mapArgs["captcha"] = captcha
        mapArgs["domain"] = "https://exchange.example"
        if (recoveryMode == "email") {
            mapArgs["email"] = email
        } else if (recoveryMode == "mobile") {
            mapArgs["mobile"] = mobile
        }
        mapArgs["client"] = client
        // Only the in-app captcha path passes a key; the hCaptcha and reCAPTCHA paths pass null,
        // so they omit it.
        if (key != null) {
            mapArgs["key"] = key
        }
        viewModel.forgetPassword(mapArgs)
    }
}
