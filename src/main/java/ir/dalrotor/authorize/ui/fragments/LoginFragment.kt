/*
 * Signs a user in through a password form or through Google Sign-In, using the activity-scoped
 * AuthorizeViewModel for every network step. A password login goes through a fixed chain of
 * LiveData observers: the login button fetches the allowed captcha types,
 * handleCaptchaTypesResponse picks one and shows it, the captcha callback calls submitLogin,
 * loginResult requests the profile with the returned key, and successEvent either completes the
 * login or polls the profile again. A Google login skips the captcha and posts the ID token
 * instead, opening a two-factor sheet when the server asks for a code. The steps share state held
 * in fields (username, password, tfaCode, loginType, optionsParams), so each step relies on the
 * earlier ones having filled them. The username field also drives a list of email domain
 * suggestions.
 */
package ir.dalrotor.authorize.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaTokenResponse
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.authorize.model.Login
import ir.dalrotor.authorize.ui.suggestion.EmailSuggestionAdapter
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.binding.LoginBinding
import ir.dalrotor.callbacks.ItemClickListener
import ir.dalrotor.callbacks.SheetResult
import ir.dalrotor.data.Resource
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.EmailDomains
import ir.dalrotor.utils.Event
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.hideKeyboardFromFragment
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.resolveThemeAttributeData
import ir.dalrotor.utils.setVisible
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {


    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView,
     * so reading binding outside that window throws.
     */
    private var _binding: LoginBinding? = null
    val binding: LoginBinding get() = _binding!!
    private lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var sessionManager: UserPreferences
    private val emailSuggestions: MutableList<String> = ArrayList()
    private lateinit var emailSuggestionAdapter: EmailSuggestionAdapter
    /**
     * These three values are captured when the login button is pressed and read later by
     * submitLogin, after the captcha has been solved.
     */
    private var username = ""
    private var password = ""
    private var tfaCode = ""
    /**
     * Holds "login" or "googleLogin"; it is passed to the event logger and decides how a
     * MissingOTP error is handled.
     */
    private var loginType: String? = null
    /**
     * True while one delayed retry of the captcha-types request is in flight, so a second non-zero
     * error falls back instead of retrying again.
     */
    private var captchaTypePending = false
    private var captchaTheme = "dark"
    /**
     * Filled from the Google account result; loginWithGoogle sends nothing while it is null.
     */
    private var googleIdToken: String? = null
    lateinit var arcaptchaDialog: ArcaptchaDialog
    /**
     * Shared with the host activity, so a newly registered observer also receives the latest value
     * that each LiveData already holds.
     */
    val authorizeViewModel: AuthorizeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        authorizeViewModel.setTitle(getString(R.string.login))

        // The ID token is requested with the app's client ID because loginWithGoogle posts that
        // token; without requestIdToken the account's idToken would be null.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(App.getInstance().getGoogleClientId())
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        authorizeViewModel.captchaTypes.observe(viewLifecycleOwner) { response -> handleCaptchaTypesResponse(response) }
        authorizeViewModel.loginResult.observe(viewLifecycleOwner) { response -> handleLoginResponse(response) }
        authorizeViewModel.loginError.observe(viewLifecycleOwner) { error -> handleLoginError(error) }
        authorizeViewModel.successEvent.observe(viewLifecycleOwner) { event -> profileEvent(event) }

        // The password visibility toggle gets the primary tint while the password field has focus
        // and the gray tint when the username field takes focus.
        binding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3))
            }
        }

        binding.etUserName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(
                    ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2))
            }
        }

        // The adapter receives the same list instance that is filled below and later rewritten by
        // UsernameTextWatcher.
        emailSuggestionAdapter = EmailSuggestionAdapter()
        emailSuggestionAdapter.setOnItemClickListener(EmailSuggestionClickListener(binding))
        emailSuggestionAdapter.setItems(emailSuggestions)
        binding.rvEmailSuggest.adapter = emailSuggestionAdapter

        val domains = EmailDomains.domains

        emailSuggestions.clear()
        for (domain in domains) {
            emailSuggestions.add(domain)
        }

        // Returning false leaves the default editor-action handling in place after the suggestions
        // are hidden.
        binding.etUserName.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            binding.rvEmailSuggest.hideView()
            false
        }

        binding.root.setOnClickListener { binding.rvEmailSuggest.hideView() }

        binding.etUserName.addTextChangedListener(UsernameTextWatcher(binding, this))

        binding.imgClearTextUsername.setOnClickListener { binding.etUserName.setText("") }

        binding.tvForget.setOnClickListener {
            findNavController().navigate(LoginDirections.factory.actionToForgetPassword())
        }

        binding.btnRegister.setOnClickListener {
            findNavController().navigate(LoginDirections.factory.actionToRegister())
        }

        binding.btnLogin.setOnClickListener { hideKeyboardFromFragment(this)
            username = binding.etUserName.text.toString().lowercase(Locale.ROOT).trim()
            password = binding.etPassword.text.toString()
            tfaCode = binding.etTfa.text.toString()

            if (username.isEmpty()) {
                showErrorSnackbar(getString(R.string.empty_username))
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                showErrorSnackbar(getString(R.string.empty_password))
                return@setOnClickListener
            }

            showProgress()
            // The login is not sent here; the captcha-types response decides which captcha to
            // show, and that captcha's callback sends the login.
            authorizeViewModel.getCaptchaTypes(sessionManager.deviceId)
        }

        binding.btnGoogleSignin.setOnClickListener { startGoogleSignIn() }


    }

    /**
     * Request code 101 is the value that onActivityResult checks for.
     */
    fun startGoogleSignIn() {
        hideKeyboardFromFragment(this)
        val signInIntent: Intent = googleSignInClient.signInIntent
        @Suppress("DEPRECATION")
        startActivityForResult(signInIntent, 101)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK reports failure, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            hideProgress()
            showErrorSnackbar(getString(R.string.failed))
            return
        }
        if (requestCode == 101) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; if the account has an email,
                // it replaces username so that logging and completeLogin use the Google address.
                val account = task.getResult(ApiException::class.java)
                account?.let {
                    googleIdToken = it.idToken
                    it.email?.let { email -> username = email }
                }
            } catch (e: Exception) {
                showErrorSnackbar(getString(R.string.failed))
                return
            }
            // The first attempt sends an empty auth code; the two-factor sheet calls
            // loginWithGoogle again with the code the user enters.
            loginWithGoogle("")
        }
    }

    /**
     * Picks a captcha from the server list. Example: with types ["recaptcha","hcaptcha"], a stored
     * default of "hcaptcha" selects hcaptcha; a default of "system_default", or a default not in
     * the list, selects the first type found in supportedCaptchaTypes; an empty list, or no
     * supported type, selects the stored fallback.
     */
    private fun handleCaptchaTypesResponse(response: Resource<*>) {
        if (response is Resource.Success<*>) {
            captchaTypePending = false
            hideProgress()
            val captchaTypes = response.data as List<String>
            val fallBackCaptcha = sessionManager.fallBackCaptcha
            val defaultCaptcha = sessionManager.defaultCaptcha
            val selectedCaptcha = when {
                captchaTypes.isEmpty() -> fallBackCaptcha
                defaultCaptcha == "system_default" -> captchaTypes.firstOrNull { EmailDomains.supportedCaptchaTypes.contains(it) } ?: fallBackCaptcha
                captchaTypes.contains(defaultCaptcha) -> defaultCaptcha!!
                else -> captchaTypes.firstOrNull { EmailDomains.supportedCaptchaTypes.contains(it) } ?: fallBackCaptcha
            }
            showCaptcha(selectedCaptcha)
        } else if (response is Resource.Error<*>) {
            // An error with code 0 only shows its message in a toast. Any other code schedules one
            // retry after 2500 ms, and a second such error while that retry is pending opens
            // django-captcha.
            if (response.code() == 0) {
                captchaTypePending = false
                hideProgress()
                App.getInstance().showToast(response.message)
            } else {
                // Retry once after a delay, then fall back to django-captcha.
                if (captchaTypePending) {
                    hideProgress()
                    showCaptcha("django-captcha")
                    captchaTypePending = false
                } else {
                    captchaTypePending = true
                    // Launched in the fragment's lifecycleScope, so the pending retry is cancelled
                    // if the fragment is destroyed.
                    lifecycleScope.launch {
                        delay(2500)
                        val deviceId = sessionManager.deviceId
                        authorizeViewModel.getCaptchaTypes(deviceId)
                    }
                }
            }
        } else if (response == Resource.Loading) {
            showProgress()
        }
    }

    /**
     * Logs the successful login, keeps the returned key in optionsParams for completeLogin, and
     * requests the profile with it.
     */
    private fun handleLoginResponse(login: Login) {
        App.getInstance().getEventLogger().logLogin(username, true, loginType)
        val key = login.key
        optionsParams = key
        authorizeViewModel.getProfile(optionsParams)
    }

    private var optionsParams = ""

    /**
     * Maps the server's error string to a message. Only MissingOTP and CaptchaTypeUnacceptable
     * trigger further work: a code sheet for a Google login, or a new captcha-types request.
     * hideProgress still runs after every branch.
     */
    private fun handleLoginError(error: String?) {
        when (error) {
            "LoginIranOnly" -> showErrorSnackbar(getString(R.string.lgoin_iran_only))
            "InvalidCaptcha" -> showErrorSnackbar(getString(R.string.invalid_captcha))
            "SocialLoginDisabled" -> showErrorSnackbar(getString(R.string.social_login_disabled))
            "403" -> showErrorSnackbar(getString(R.string.invalid_username_password))
            "LoginDisabled" -> showErrorSnackbar(getString(R.string.login_disabled))
            "InvalidOTP" -> showErrorSnackbar(getString(R.string.invalid_otp))
            "RedundantOTP" -> showErrorSnackbar(getString(R.string.redundant_otp))
            "MissingOTP" -> {
                if (loginType == "googleLogin") {
                    // launchWhenCreated holds the sheet back until the fragment's lifecycle is at
                    // least CREATED.
                    lifecycleScope.launchWhenCreated { openTfaSheet(loginType!!) }
                } else {
                    showErrorSnackbar(getString(R.string.empty_2fa_code))
                }
            }
            "CaptchaTypeUnacceptable" -> authorizeViewModel.getCaptchaTypes(sessionManager.deviceId)
            else -> showErrorSnackbar(getString(R.string.failed))
        }
        hideProgress()
    }

    private fun profileEvent(event: Event<*>) {
        // A null result is ignored, so nothing happens on that delivery.
        val hasProfile = event.getContentIfNotHandled() as Boolean?
        if (hasProfile != null) {
            if (hasProfile) completeLogin(optionsParams)
            else {
                // pageIndex counts failed profile checks and is kept in the shared view model; the
                // fourth failure shows the network error and resets it to 0.
                authorizeViewModel.pageIndex++
                if (authorizeViewModel.pageIndex > 3) {
                    val text = getString(R.string.unreachable_network)
                    showErrorSnackbar(text)
                    authorizeViewModel.pageIndex = 0
                    hideProgress()
                    return
                }
                // Wait longer with each attempt before requesting the profile again.
                CoroutineScope(Dispatchers.Main).launch {
                    // The delay is pageIndex × 500 ms, so the retries wait 500, 1000 and 1500 ms.
                    delay(authorizeViewModel.pageIndex * 1000L / 2)
                    authorizeViewModel.getProfile(optionsParams)
                }
            }
        }
    }

    /**
     * Shows progress and, if an ID token exists, marks the attempt as a Google login and posts the
     * token params together with the two-factor code (empty on the first try).
     */
    private fun loginWithGoogle(googleAuthCode: String) {
        showProgress()
        val idToken = googleIdToken
        if (idToken != null) {
            loginType = "googleLogin"
            val params = TokenParams(idToken, this)
            authorizeViewModel.googleLogin(googleAuthCode, params)
        }
    }

    /**
     * Every branch ends in submitLogin with the chosen type string, which is sent as captchaType.
     * Any type not matched here, including "django-captcha", opens the built-in captcha dialog,
     * which is the only branch that also supplies a key.
     */
    private fun showCaptcha(type: String) {
        when (type) {
            "arcaptcha" -> {
                arcaptchaDialog = ArcaptchaDialog.getInstance("ARCAPTCHA_SITE_KEY", "exchange.example", captchaTheme, "", object : ArcaptchaDialog.ArcaptchaListener {
                    override fun onCancel() { arcaptchaDialog.dismiss() }
                    override fun onSuccess(token: String?) {
                        arcaptchaDialog.dismiss()
                        // A null token dismisses the dialog without sending anything.
                        lifecycleScope.launch(Dispatchers.Main) { if (token != null) submitLogin(token, null, type) }
                    }
                })
                arcaptchaDialog.show(parentFragmentManager, "arcaptcha_dialog_tag")
            }
            "hcaptcha" -> {
                val config = HCaptcha.getClient(requireActivity())
                config.verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                config.addOnSuccessListener { onHCaptchaSuccess(type, it) }
                config.addOnFailureListener { onHCaptchaError(it) }
            }
            "recaptcha" -> {
                val client = SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                client.addOnSuccessListener { onRecaptchaSuccess(type, it) }
                // The failure listener is registered with the activity, so the Task API removes it
                // when that activity stops.
                client.addOnFailureListener(requireActivity()) { onRecaptchaError(it) }
            }
            else -> {
                val dialog = DalrotorCaptchaFragment()
                dialog.assignCaptchaResult(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onSubmit(result: Captcha) { submitLogin(result.captcha, result.key, type) }
                    override fun onError(message: String) { Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show() }
                })
                if (parentFragmentManager != null) dialog.show(parentFragmentManager, dialog.tag)
                // The dialog cannot be cancelled, so it closes only through its own submit or
                // error handling.
                dialog.isCancelable = false
            }
        }
    }

    private fun onHCaptchaSuccess(type: String, response: HCaptchaTokenResponse) {
        try {
            showProgress()
            submitLogin(response.tokenResult, null, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onHCaptchaError(e: HCaptchaException) {
        App.getInstance().showToast(getString(R.string.hcaptcha_cannot_connect))
    }

    private fun onRecaptchaSuccess(type: String, response: SafetyNetApi.RecaptchaTokenResponse) {
        try {
            submitLogin(response.tokenResult, null, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRecaptchaError(e: Exception) {
        App.getInstance().showToast(getString(R.string.captcha_cannot_connect))
    }

    /**
     * Builds the form from the fields captured at button press. A null token is sent as "ip", and
     * key is added only for the built-in captcha. An empty tfaCode is sent as "0", so a user who
     * left the field blank sends "0" as the code.
     */
    fun submitLogin(token: String?, key: String?, type: String) {
        loginType = "login"
        val params = hashMapOf(
            "username" to username,
            "password" to password,
            "captcha" to (token ?: "ip"),
            "client" to "android",
            "remember" to "yes",
            "device" to sessionManager.deviceId
        ) as MutableMap<String, String>
        if (key != null) params["key"] = key
        params["captchaType"] = type
        showProgress()
        authorizeViewModel.login(if (tfaCode.isEmpty()) "0" else tfaCode, params)
    }

    /**
     * The sheet's result is cast to String and used as the Google two-factor code for a second
     * loginWithGoogle call.
     */
    private fun openTfaSheet(requestType: String) {
        val bundle = Bundle()
        bundle.putString("request_type", requestType)
        val sheet = TFABottomSheetFragment()
        sheet.arguments = bundle
        sheet.show(parentFragmentManager, sheet.tag)
        sheet.setResultCallback(object : SheetResult {
            override fun <T> onResult(data: T) { loginWithGoogle(data as String) }
        })
    }

    /**
     * Saves the username together with the login key from handleLoginResponse, clears the
     * logged-out flag and finishes the host activity.
     */
    private fun completeLogin(code: String) {
        sessionManager.login(username, code)
        authorizeViewModel.logout()
        hideProgress()
        App.getInstance().setLoggedOut(false)
        // Back to the screen that asked for login.
        requireActivity().finish()
    }


    /**
     * The button loses its text and is disabled while a request runs; hideProgress restores both.
     */
    private fun showProgress() {
        binding.progressBarButton.setVisible()
        binding.btnLogin.text = ""
        binding.btnLogin.isEnabled = false
    }

    private fun hideProgress() {
        binding.progressBarButton.hideView()
        binding.btnLogin.text = getString(R.string.login)
        binding.btnLogin.isEnabled = true
    }

    private fun showErrorSnackbar(message: String) {
        // Skipped once the fragment is detached, because building the snackbar needs the activity.
        if (isAdded) {
            CustomSnackbar.Builder(binding.root, SnackbarType.WITH_ICON).apply {
                setMessage(message)
                setIconRes(R.drawable.ic_error_outline)
                setBackgroundColor(requireActivity().resolveThemeAttributeData(R.attr.backgroundSnackbar))
            }.build().show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }


    /**
     * Request body for the Google login: the ID token, a remember flag and the stored device ID.
     */
    private class TokenParams(token: String, fragment: LoginFragment) : HashMap<String, String>() {
        init {
            put("token", token)
            put("remember", "yes")
            put("device", fragment.sessionManager.deviceId)
        }
    }
    private class UsernameTextWatcher(
        private val binding: LoginBinding,
        private val fragment: LoginFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                binding.rvEmailSuggest.hideView()
                binding.imgClearTextUsername.setVisible()
            } else {
                binding.imgClearTextUsername.hideView()
            }
            // This check runs after the hide call above, so text with an "@" still ends with the
            // list visible.
            if (s.toString().lowercase(Locale.ROOT).contains("@")) {
                fragment.emailSuggestions.clear()
                val name = s.toString().substringBefore("@")
                val domain = s.toString().substringAfter("@")
                val domains = EmailDomains.domains
                domains.forEach { if (it.contains(domain)) fragment.emailSuggestions.add("$name@$it") }
                fragment.emailSuggestionAdapter.setItems(fragment.emailSuggestions)
                binding.rvEmailSuggest.setVisible()
            } else {
                fragment.emailSuggestions.clear()
                binding.rvEmailSuggest.hideView()
            }
        }
    }

    /**
     * Fills the username field with the chosen suggestion and hides the list 125 ms later; a
     * position of -1 is ignored.
     */
    private class EmailSuggestionClickListener(private val binding: LoginBinding) : ItemClickListener<String> {
        override fun onItemClick(t: String, i: Int) {
            if (i != -1) {
                binding.etUserName.setText(t)
                Handler(Looper.getMainLooper()).postDelayed({ binding.rvEmailSuggest.hideView() }, 125)
            }
        }
    }
}
