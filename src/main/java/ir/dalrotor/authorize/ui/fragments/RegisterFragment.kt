/*
 * Runs the sign-up screen, where a user registers with either an email address or a mobile number,
 * checks the input on the device, and passes the request to the shared AuthorizeViewModel. The
 * register button's listener validates fields in a fixed order. For mobile it requests an OTP SMS.
 * For email it first gets a captcha token (hCaptcha, reCAPTCHA through SafetyNet, or an in-app
 * captcha dialog, chosen by the stored defaultCaptcha) and then posts the registration. Responses
 * arrive through LiveData handled in observeViewModel and observeMobileRegistration, which reset
 * the button's progress state, show snackbars and navigate onward. The fields registerType, email,
 * mobile, password and referralCode are captured on click and read again later by
 * submitRegistration and the observers, so a tab switch between submit and response changes which
 * branch the observers take.
 */
package ir.dalrotor.authorize.ui.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.authorize.ui.suggestion.EmailSuggestionAdapter
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.FragmentRegisterBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.callbacks.ItemClickListener
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.EmailDomains
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideKeyboardFromFragment
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.setVisibilityFlag
import kotlinx.coroutines.delay
import java.util.HashMap
import javax.inject.Inject

/**
 * Hilt must inject sessionManager before onViewCreated reads defaultCaptcha from it; the generated
 * Hilt_RegisterFragment base does that injection.
 */
@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {

    /**
     * Obtained with activityViewModels, so this is the same instance that other fragments of the
     * host activity get the same way; the title, loading flag and messageData pass through it.
     */
    private val viewModel: AuthorizeViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; it is set to null so the fragment does
     * not keep the destroyed views alive.
     */
    private var _binding: FragmentRegisterBinding? = null

    /**
     * Throws if read while _binding is null, so any callback that touches binding after
     * onDestroyView fails instead of drawing on stale views.
     */
    private val binding: FragmentRegisterBinding get() = _binding!!

    /**
     * Its defaultCaptcha value decides the captcha provider in the click handler and also the
     * client value sent in submitRegistration, so both read the same setting.
     */
    @Inject
    lateinit var sessionManager: UserPreferences
    private lateinit var emailSuggestionAdapter: EmailSuggestionAdapter
    /**
     * Only ever "email" or "mobile", set by showEmailInput and showMobileInput; every validation,
     * submit and response branch compares against these two exact strings.
     */
    private var registerType = "email"
    /**
     * email, mobile and password hold the text copied from the fields when register is tapped; the
     * observers use these copies, not what the fields contain later.
     */
    private var email = ""
    private var mobile = ""
    private var password = ""
    /**
     * Filled from messageData when the view model posts one, and overwritten from the invitation
     * field on each register tap.
     */
    private var referralCode = ""
    /**
     * Backing list for the email suggestion adapter; the email watcher clears and refills it on
     * every change.
     */
    private var emailSuggestions = ArrayList<String>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setTitle(getString(R.string.register))
        // Observers are bound to viewLifecycleOwner, so they are removed in onDestroyView and
        // added again each time the view is recreated.
        observeViewModel()
        observeMobileRegistration()
        // Caps the field at 11 characters; with the length < 11 check on submit, an accepted
        // mobile number is exactly 11 characters long.
        binding.etMobileNumber.filters = arrayOf(InputFilter.LengthFilter(11))
        // Must run before setupTextWatchers, because the email watcher calls the lateinit
        // emailSuggestionAdapter created here.
        setupEmailSuggestions(binding)
        // Runs before setupFocusListeners, so the focus request it makes does not reach the
        // listeners installed there.
        showEmailInput(binding)
        setupFocusListeners(binding)
        // A posted message is used both as the stored referral code and as the visible
        // invitation-code text.
        viewModel.messageData.observe(viewLifecycleOwner) { message ->
            referralCode = message
            binding.etInvitationCode.setText(message)
        }
        binding.tabEmail.setOnClickListener { showEmailInput(binding) }
        binding.tabMobile.setOnClickListener { showMobileInput(binding) }
        setTermsText(binding)
        setupTextWatchers(binding)
        setClearButtonListeners(binding)
        binding.btnLogin.setOnClickListener {
            findNavController().navigate(RegisterDirections.factory.actionToLogin())
        }
        // Clears any loading state the shared view model may still hold from another screen.
        viewModel.setLoading(false)
        binding.btnRegister.setOnClickListener {

            // Checks run in order and stop at the first failure: empty email, email format, empty
            // mobile, mobile length, password rules, terms checkbox. Only the checks for the
            // active registerType apply.
            hideKeyboardFromFragment(this)
            email = binding.etEmail.text.toString()
            mobile = binding.etMobileNumber.text.toString()
            password = binding.etPassword.text.toString()
            referralCode = binding.etInvitationCode.text.toString()
            if (registerType == "email" && email.isEmpty()) {
                showError(getString(R.string.empty_email))
                return@setOnClickListener
            }

            if (registerType == "email" && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showError(getString(R.string.invalid_email))
                return@setOnClickListener
            }
            if (registerType == "mobile" && mobile.isEmpty()) {
                showError(getString(R.string.empty_mobile))
                return@setOnClickListener
            }
            // Example: the 10-character number "0912345678" passes the empty check but fails here
            // with invalid_mobile.
            if (registerType == "mobile" && mobile.length < 11) {
                showError(getString(R.string.invalid_mobile))
                return@setOnClickListener
            }
            // validateForm evaluates all three password rules, paints every hint, and returns
            // false if any rule fails.
            if (!validateForm(binding)) return@setOnClickListener

            if (!password.matches(".*[a-zA-Z]+.*".toRegex())) {
                binding.tvHelperPassword1.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                setVisible(binding.tvHelperPassword1)
                return@setOnClickListener
            }
            if (!password.matches(".*\\d.*".toRegex())) {
                binding.tvHelperPassword2.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                setVisible(binding.tvHelperPassword2)
                return@setOnClickListener
            }
            if (password.trim().length < 8) {
                binding.tvHelperPassword3.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                setVisible(binding.tvHelperPassword3)
                return@setOnClickListener
            }

            // Registration is blocked until the terms checkbox is ticked, even when every field is
            // valid.
            if (!binding.checkBox.isChecked) {
                showError(getString(R.string.accept_gift_card_rules))
                return@setOnClickListener
            }

            // Progress is shown before branching, so each failure path below has to call
            // hideProgress to restore the button label.
            showProgress()
            if (registerType == "mobile") {
                // Mobile sign-up sends only the OTP request here; password and referralCode travel
                // later as navigation arguments to the confirmation screen.
                sendWelcomeSms()
            } else if (registerType == "email") {
                val defaultCaptcha = sessionManager.defaultCaptcha
                // Any value other than "hcaptcha" or "recaptcha" falls through to the in-app
                // captcha dialog.
                if (defaultCaptcha == "hcaptcha") {
                    HCaptcha
                        .getClient(requireActivity())
                        .apply {
                            // On success the hCaptcha token is passed as the captcha with a null
                            // key, so no "key" entry is added to the request.
                            verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                            addOnSuccessListener { response ->
                                val token = response.tokenResult
                                try {
                                    submitRegistration(token, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            addOnFailureListener {
                                hideProgress()
                                App.getInstance()
                                    .showToast(getString(R.string.hcaptcha_cannot_connect))
                            }
                        }
                } else if (defaultCaptcha == "recaptcha") {
                    // reCAPTCHA through SafetyNet; a null or empty token only restores the button,
                    // with no message shown.
                    SafetyNet.getClient(requireActivity())
                        .verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                        .apply {
                            addOnSuccessListener { response ->
                                val userResponseToken = response.tokenResult
                                if (userResponseToken != null && userResponseToken.isNotEmpty()
                                ) {
                                    try {
                                        submitRegistration(userResponseToken, null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    hideProgress()
                                }
                            }
                            // Passing the activity scopes this Play services Task listener to that
                            // activity, so it is removed when the activity stops.
                            addOnFailureListener(requireActivity()) {
                                hideProgress()
                                App.getInstance().showToast(
                                    getString(R.string.captcha_cannot_connect)
                                )
                            }
                        }
                } else {
                    // The in-app captcha returns both the typed text and its key;
                    // submitRegistration sends the key only for this provider.
                    val captchaFragment = DalrotorCaptchaFragment()
                    captchaFragment.assignCaptchaResult(object :
                        DalrotorCaptchaFragment.CaptchaResultListener {
                        override fun onError(message: String) {
                            App.getInstance().showToast(message)
                        }

                        override fun onSubmit(captcha: Captcha) {
                            submitRegistration(captcha.captcha, captcha.key)
                        }
                    })
                    captchaFragment.show(
                        parentFragmentManager,
                        captchaFragment.tag
                    )
                    // Runs the show transaction immediately, so the dialog already exists when
                    // isCancelable is set to false. The user then cannot dismiss it with back or
                    // an outside tap.
                    parentFragmentManager.executePendingTransactions()
                    captchaFragment.isCancelable = false
                }
            }
        }
    }

    private fun setupEmailSuggestions(binding: FragmentRegisterBinding) {
        emailSuggestionAdapter = EmailSuggestionAdapter()
        emailSuggestionAdapter.setOnItemClickListener(object : ItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                // A click that reports position -1 has no row behind it and is ignored.
                if (position != -1) {
                    binding.etEmail.setText(item)
                    // setText above fires the email watcher, and because the chosen item contains
                    // "@" the watcher shows the list again. The 125 ms delayed hide runs after
                    // that and closes it.
                    Handler(Looper.getMainLooper()).postDelayed({ hideView(binding.rvEmailSuggest) }, 125)
                }
            }
        })
        // The adapter receives the list first, and the list is then cleared and filled with every
        // known domain.
        emailSuggestionAdapter.setItems(emailSuggestions)
        binding.rvEmailSuggest.adapter = emailSuggestionAdapter
        emailSuggestions.clear()
        for (domain in EmailDomains.domains) {
            emailSuggestions.add(domain)
        }
        // Returning false leaves the editor action unconsumed, so the keyboard's default action
        // still happens after the list is hidden.
        binding.etEmail.setOnEditorActionListener { _, _, _ ->
            hideView(binding.rvEmailSuggest)
            false
        }
        // A tap on empty screen area closes both the suggestion list and the keyboard.
        binding.root.setOnClickListener {
            hideView(binding.rvEmailSuggest)
            hideKeyboardFromFragment(this)
        }
    }

    private fun setupTextWatchers(binding: FragmentRegisterBinding) {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Typing always hides the list first; the "@" branch below may show it again in
                // the same call.
                if (s.length > 0) {
                    setVisible(binding.imgClearTextEmail)
                    hideView(binding.rvEmailSuggest)
                } else {
                    hideView(binding.imgClearTextEmail)
                }
                // Example: "ali@gm" splits into beforeAt "ali" and afterAt "gm", and each domain
                // containing "gm" becomes "ali@" plus that domain. With "ali@", afterAt is empty
                // and contains("") matches every domain. Both splits use the first "@", so "a@b@c"
                // gives "a" and "b@c".
                if (s.toString().lowercase().contains("@")) {
                    emailSuggestions.clear()
                    val beforeAt = s.toString().substringBefore("@")
                    val afterAt = s.toString().substringAfter("@")
                    for (domain in EmailDomains.domains) {
                        if (domain.contains(afterAt)) {
                            emailSuggestions.add("$beforeAt@$domain")
                        }
                    }
                    emailSuggestionAdapter.setItems(emailSuggestions)
                    setVisible(binding.rvEmailSuggest)
                } else {
                    // Without "@" there is nothing to complete, so the list is emptied and hidden.
                    emailSuggestions.clear()
                    hideView(binding.rvEmailSuggest)
                }
            }
        })
        // The mobile watcher only toggles the clear icon; it does not check the number.
        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    setVisible(binding.imgClearTextMobile)
                } else {
                    hideView(binding.imgClearTextMobile)
                }
            }
        })
        // Runs validateForm on every keystroke, so the password hints update live.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                validateForm(binding)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Tapping the terms text toggles the checkbox as well.
        binding.tvPrivacyPolicy.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
    }

    /**
     * The three rules are checked independently, with no early return. A failing rule gets red
     * text and a failed icon, and a passing one gets the theme white colour and a success icon.
     * Example: "abc12" passes the letter and digit rules but fails the length rule (5 < 8).
     * Surrounding spaces are trimmed first, so " abc1234 " counts 7 characters and fails. The
     * letter rule counts only a-z and A-Z.
     */
    private fun validateForm(binding: FragmentRegisterBinding): Boolean {
        var result = true

        if (!binding.etPassword.text.toString().matches(".*[a-zA-Z]+.*".toRegex())) {
            binding.tvHelperPassword1.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword1)
            result = false
        } else {
            binding.tvHelperPassword1.setTextColor(
                requireActivity().resolveThemeAttribute(R.attr.colorWhite)
            )
            binding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword1)
        }

        if (!binding.etPassword.text.toString().matches(".*\\d.*".toRegex())) {
            binding.tvHelperPassword2.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword2)
            result = false
        } else {
            binding.tvHelperPassword2.setTextColor(
                requireActivity().resolveThemeAttribute(R.attr.colorWhite)
            )
            binding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword2)
        }

        if (binding.etPassword.text.toString().trim().length < 8) {
            binding.tvHelperPassword3.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword3)
            result = false
        } else {
            binding.tvHelperPassword3.setTextColor(
                requireActivity().resolveThemeAttribute(R.attr.colorWhite)
            )
            binding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15, 0, 0, 0
            )
            setVisible(binding.tvHelperPassword3)
        }
        return result
    }

    /**
     * Picks the Persian or English HTML by the stored language and parses it into a Spanned. The
     * span colours and anchors become clickable links through LinkMovementMethod.
     */
    private fun setTermsText(binding: FragmentRegisterBinding) {
        val termsTextFa =
            "\u0645\u062a\u0646 <span style=\"color: #9371da;\"><a href=https://exchange.example/policies/terms/>\u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0634\u0631\u0648\u0637 \u0627\u0633\u062a\u0641\u0627\u062f\u0647</a></span><span style=\"color: #9371da;\">&nbsp;</span>\u0648 <span style=\"color: #9371da;\"><a href=https://exchange.example/policies/privacy/>\u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc</a></span> \u0635\u0631\u0627\u0641\u06cc \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u062e\u0648\u0627\u0646\u062f\u0647&zwnj;\u0627\u0645 \u0648 \u0645\u06cc&zwnj;\u067e\u0630\u06cc\u0631\u0645."
        val termsTextEn =
            "I have read and accept the&nbsp;<span style=\"color: #9371da;\"><a href=https://exchange.example/policies/terms/>  terms and conditions of use </a></span> and<span style=\"color: #9371da;\"><a href=https://exchange.example/policies/privacy/>&nbsp; privacy</a></span> of Sample Exchange."
        // From API N on, the HtmlCompat parser is used with legacy mode; older versions use the
        // single-argument Html.fromHtml.
        val termsText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (App.getInstance().getUserPreferences().getLanguage() == "fa")
                HtmlCompat.fromHtml(
                    termsTextFa,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            else HtmlCompat.fromHtml(termsTextEn, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            if (App.getInstance().getUserPreferences().getLanguage() == "fa") Html.fromHtml(
                termsTextFa
            )
            else Html.fromHtml(termsTextEn)
        }
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicy.text = termsText
    }

    /**
     * Starts with every helper hidden. Focusing a field then shows only that field's helper. The
     * password toggle is tinted colorPrimary3 only while the password field has focus and
     * gray_exchange2 otherwise.
     */
    private fun setupFocusListeners(binding: FragmentRegisterBinding) {
        hideView(binding.tvHelperMobile)
        hideView(binding.tvHelperEmail)
        hideView(binding.groupHelperTextPassword)
        binding.etMobileNumber.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                setVisible(binding.tvHelperMobile)
                hideView(binding.tvHelperEmail)
                hideView(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.gray_exchange2
                    )
                )
            }
        }

        binding.etEmail.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                hideView(binding.tvHelperMobile)
                setVisible(binding.tvHelperEmail)
                hideView(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2)
                )
            }
        }

        binding.etPassword.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                hideView(binding.tvHelperMobile)
                hideView(binding.tvHelperEmail)
                setVisible(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3)
                )
            }
        }

        // Focusing the invitation code hides all helpers and resets the toggle tint.
        binding.etInvitationCode.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                hideView(binding.tvHelperMobile)
                hideView(binding.tvHelperEmail)
                hideView(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.gray_exchange2
                    )
                )
            }
        }
    }

    /**
     * Setting empty text fires the matching watcher, which then hides the clear icon and, for
     * email, the suggestion list.
     */
    private fun setClearButtonListeners(binding: FragmentRegisterBinding) {
        binding.imgClearTextMobile.setOnClickListener { binding.etMobileNumber.setText("") }
        binding.imgClearTextEmail.setOnClickListener { binding.etEmail.setText("") }
    }

    /**
     * Switches the form to email. It sets registerType, focuses the email field, highlights the
     * email tab, swaps the visible input and helper, and shows the email clear icon only when the
     * field already has text.
     */
    private fun showEmailInput(binding: FragmentRegisterBinding) {
        registerType = "email"
        binding.etEmail.requestFocus()
        binding.tabEmail.setBackgroundResource(R.drawable.button_fill_gray_4)
        binding.tabMobile.setBackgroundResource(0)
        binding.tabEmail.setTextColor(
            requireActivity().resolveThemeAttribute(R.attr.colorWhite)
        )
        binding.tabMobile.setTextColor(
            requireActivity().resolveThemeAttribute(R.attr.colorGrayPrimary)
        )
        setVisible(binding.textLayoutInputEmail)
        setVisible(binding.tvHelperEmail)
        hideView(binding.textLayoutInputMobileNumber)
        hideView(binding.tvHelperMobile)
        hideView(binding.imgClearTextMobile)
        setVisibilityFlag(binding.imgClearTextEmail, binding.etEmail.text.toString().isNotEmpty())
    }

    /**
     * Mirror of showEmailInput for mobile; the text already in each field is kept across tab
     * switches.
     */
    private fun showMobileInput(binding: FragmentRegisterBinding) {
        registerType = "mobile"
        binding.etMobileNumber.requestFocus()
        binding.tabMobile.setBackgroundResource(R.drawable.button_fill_gray_4)
        binding.tabEmail.setBackgroundResource(0)
        binding.tabMobile.setTextColor(
            requireActivity().resolveThemeAttribute(R.attr.colorWhite)
        )
        binding.tabEmail.setTextColor(
            requireActivity().resolveThemeAttribute(R.attr.colorGrayPrimary)
        )
        hideView(binding.textLayoutInputEmail)
        hideView(binding.tvHelperEmail)
        setVisible(binding.textLayoutInputMobileNumber)
        setVisible(binding.tvHelperMobile)
        hideView(binding.imgClearTextEmail)
        setVisibilityFlag(binding.imgClearTextMobile, binding.etMobileNumber.text.toString().isNotEmpty())
    }

    /**
     * Builds the email registration form from the captured fields and the captcha result, then
     * asks the view model to register. The response arrives at registerKeyEvent or errorEvents.
     */
    private fun submitRegistration(captcha: String, key: String?) {
        val map: MutableMap<String, String> = HashMap()
        var client: String
        val defaultCaptcha = sessionManager.defaultCaptcha
        // Client name the server expects for the captcha provider in use
        client = if (defaultCaptcha == "hcaptcha") {
            "hcaptcha"
        } else if (defaultCaptcha == "recaptcha") {
            "android"
        } else {
            "django-captcha"
        }
        // The same password fills password1 and password2, and username repeats the email.
        map["captcha"] = captcha
        map["email"] = email
        map["password1"] = password
        map["password2"] = password
        map["referrerCode"] = referralCode
        map["username"] = email
        map["client"] = client
        // key is non-null only from the in-app captcha dialog.
        if (key != null) {
            map["key"] = key
        }
        showProgress()
        viewModel.register(map)
    }

    /**
     * Requests an OTP with usage "welcome_sms" for the captured mobile number; the outcome arrives
     * through requestOtpPublicResult in observeMobileRegistration.
     */
    private fun sendWelcomeSms() {
        val map: MutableMap<String, String> = HashMap()
        map["usage"] = "welcome_sms"
        map["mobile"] = mobile
        viewModel.requestOTPPublic(map)
    }

    private fun observeViewModel() {
        // Every error first restores the button, then picks a message by exact string match on the
        // error text.
        viewModel.errorEvents.observe(viewLifecycleOwner) { message: String ->
            hideProgress()
            // This exact server text is shown as the localized invalid_captcha message.
            if (message == "\u06a9\u067e\u0686\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647") {
                showError(getString(R.string.invalid_captcha))
            } else if (message == "IncompleteRegisterError") {
                showSuccess("\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0631\u0627 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f")
                // lifecycleScope belongs to the fragment, not its view; the delayed navigation is
                // cancelled if the fragment is destroyed during the pause.
                lifecycleScope.launchWhenCreated {
                    delay(2000L)
                    val action = RegisterDirections.factory.actionToConfirmMobile(
                        "register",
                        mobile,
                        password,
                        referralCode
                    )
                    findNavController().navigate(action)
                }
            } else if (message == "400") {
                if (registerType == "email") {
                    showError(getString(R.string.email_is_already_registered))
                } else if (registerType == "mobile") {
                    showError(getString(R.string.mobile_is_already_registered))
                }
            } else {
                showError(getString(R.string.failed))
            }
        }
        // Proceeds only when getContentIfNotHandled returns non-null; that content is then stored
        // as the login value for email sign-ups.
        viewModel.registerKeyEvent.observe(viewLifecycleOwner) { event ->
            val contentIfNotHandled = event.getContentIfNotHandled()
            if (contentIfNotHandled != null) {
                hideProgress()
                // Marks the user as registered in preferences before the 2 second pause.
                App.getInstance().getUserPreferences().onRegistered()
                showSuccess(getString(R.string.registered_user_success))
                lifecycleScope.launchWhenCreated {
                    delay(2000L)
                    // Email sign-up saves the login and does not navigate here. Mobile sign-up
                    // goes to the confirmation screen.
                    if (registerType == "email") {
                        sessionManager.saveLogin(email, contentIfNotHandled)
                    } else if (registerType == "mobile") {
                        val action = RegisterDirections
                            .factory.actionToConfirmMobile(
                                "register",
                                mobile,
                                password,
                                referralCode
                            )
                        findNavController().navigate(action)
                    }
                }
            }
        }
    }

    /**
     * Loading shows the spinner, and Success navigates to mobile confirmation at once, with no
     * pause. Error maps one exact English text to the localized already-registered message and
     * otherwise shows the raw message, or an empty one when it is null.
     */
    private fun observeMobileRegistration() {
        viewModel.requestOtpPublicResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    hideProgress()
                    showSuccess(getString(R.string.verification_code_for_mobile_number_sent))
                    val action = RegisterDirections.factory.actionToConfirmMobile(
                        "register",
                        mobile,
                        password,
                        referralCode
                    )
                    findNavController().navigate(action)
                }

                is Resource.Error -> {
                    hideProgress()
                    if (resource.message == "A user is already registered with this mobile number.") {
                        showError(getString(R.string.mobile_is_already_registered))
                    } else {
                        showError(resource.message.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Clears the label so the spinner is the only thing visible on the button; hideProgress puts
     * the label back.
     */
    private fun showProgress() {
        setVisible(binding.progressBarButton)
        binding.btnRegister.text = ""
    }

    private fun hideProgress() {
        hideView(binding.progressBarButton)
        binding.btnRegister.text = getString(R.string.register_label)
    }

    /**
     * The isAdded guard drops the snackbar when the fragment is no longer attached, since
     * requireActivity would throw then.
     */
    private fun showError(message: String) {
        if (isAdded) {
            CustomSnackbar.Builder(binding.root, SnackbarType.WITH_ICON).apply {
                setMessage(message)
                setIconRes(R.drawable.ic_error_outline)
                setBackgroundColor(
                    requireActivity().resolveThemeAttribute(R.attr.backgroundSnackbar)
                )
                build().show()
            }
        }
    }

    /**
     * Same as showError but uses the SUCCESS style and sets no icon.
     */
    private fun showSuccess(message: String) {
        if (isAdded) {
            CustomSnackbar.Builder(binding.root, SnackbarType.SUCCESS).apply {
                setMessage(message)
                setBackgroundColor(
                    requireActivity().resolveThemeAttribute(R.attr.backgroundSnackbar)
                )
                build().show()
            }
        }
    }
}
