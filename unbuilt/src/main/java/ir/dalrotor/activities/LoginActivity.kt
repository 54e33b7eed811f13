/*
 * Runs sign-in for the login screen: email and password behind a captcha, Google sign-in, a
 * two-factor prompt when the server asks for an OTP, and a key check before the session is stored.
 * A click collects the input. A captcha step then yields a token, using hCaptcha, SafetyNet
 * reCAPTCHA or an in-app captcha sheet as chosen by sessionManager.captchaType. submitLogin or
 * loginWithGoogle passes the request parameters to UserAuthViewModel. Results come back through
 * the three observers set in onCreate: a successful response puts its key in authKey and asks the
 * view model to validate it, retrying with delays, and a valid key is saved with the username.
 * username, password, authMode and authKey are shared by these callbacks, so they must be set
 * before a response arrives.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.dalrotor.R

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.App
import ir.dalrotor.adapters.EmailSuggestAdapter
import ir.dalrotor.AppConfig
import ir.dalrotor.databinding.ActivityLoginBinding
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.interfaces.NetworkSelectListener
import ir.dalrotor.models.Captcha
import ir.dalrotor.network.ApiResponse
import ir.dalrotor.utils.EmailDomains
import ir.dalrotor.utils.Event
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.viewmodel.UserAuthViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.z0

/**
 * Also implements NetworkSelectListener, and is passed to EmailSuggestAdapter as its third
 * argument, so taps on suggestion rows arrive in onItemClick.
 */
@AndroidEntryPoint
class LoginActivity : BaseActivity(), NetworkSelectListener {
    /**
     * Created in onCreate with the app's Google client id; launchGoogleSignIn reads its sign-in
     * intent, so it cannot be used before onCreate runs.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Injected by Hilt before onCreate's body runs. It supplies night mode, captcha type and
     * device id, and stores the finished login.
     */
    @Inject
    lateinit var sessionManager: AppConfig
    private lateinit var binding: ActivityLoginBinding
    val viewModel: UserAuthViewModel by viewModels()
    /**
     * Set at click time or from the Google account and read later inside the captcha callbacks;
     * while null, those callbacks return without sending anything.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Holds the key from a successful login response until validation ends; every retry validates
     * this same value and saveCredentials persists it.
     */
    var authKey: String = ""
    /**
     * Either "login" or "googleLogin", set just before a request is sent; it is reported to
     * analytics and becomes the two-factor sheet's request_type, and a null value stops that sheet
     * from opening.
     */
    private var authMode: String? = null
    private var idToken: String? = null
    /**
     * The adapter shows this very list, so it is only changed in place (clear/add) followed by
     * notifyDataSetChanged, and never replaced.
     */
    var emailSuggestions = ArrayList<String>()
        private set

    lateinit var emailSuggestAdapter: EmailSuggestAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        if (sessionManager.isNightMode) {
            binding.ivLogo.setImageResource(R.drawable.splash_logo_light)
        }

        binding.tvForgotPassword.setOnClickListener { onPasswordRecoveryClick() }
        binding.tvRegister.setOnClickListener { onRegisterClick() }
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.k).b().d(App.getInstance().googleClientId)
                .build()
        googleSignInClient = GoogleSignIn.getClient(this@LoginActivity, gso)

        binding.btnGoogleLogin.setOnClickListener { onGoogleSignInClick() }
        // Google sign-in isn't offered on Huawei builds
        if ("googleplayMainapp".contains("huawei")) {
            binding.btnGoogleLogin.visibility = View.GONE
        }

        binding.btnLogin.setOnClickListener { onLoginClick() }

        // The observers follow this activity's lifecycle: login responses go to
        // handleLoginResponse, failed requests to onLoginError, and key-validation events drive
        // the retry loop.
        viewModel.loginResponse.observe(this@LoginActivity, ::handleLoginResponse)
        viewModel.loginError.observe(this@LoginActivity, ::onLoginError)
        viewModel.keyValidation.observe(this@LoginActivity, ::handleOtpRetryResult)
    }

    fun setupViews() {
        emailSuggestAdapter =
            EmailSuggestAdapter(
                this,
                emailSuggestions,
                this@LoginActivity
            )
        // Before any typing, the list holds the bare domains from EmailDomains.domains.
        binding.rvEmailSuggest.adapter = emailSuggestAdapter
        for (value in EmailDomains.domains) {
            emailSuggestions.add(value)
        }
        emailSuggestAdapter.notifyDataSetChanged()
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length < 1) {
                    ViewUtils.gone(binding.rvEmailSuggest)

                } else {
                    if (s.toString().lowercase(Locale.getDefault()).contains("@")) {
                        emailSuggestions.clear()

                        val myEmail = s.toString().substringBefore("@")
                        val myEmailDomain = s.toString().substringAfter("@")
                        for (value in EmailDomains.domains) {
                            if (value.contains(myEmailDomain))
                                emailSuggestions.add("$myEmail@$value")
                        }
                        emailSuggestAdapter.notifyDataSetChanged()
                        ViewUtils.visible(binding.rvEmailSuggest)

                    } else {
                        emailSuggestions.clear()
                        for (value in EmailDomains.domains) {
                            emailSuggestions.add("${s}@${value}")
                        }
                        emailSuggestAdapter.notifyDataSetChanged()
                        ViewUtils.visible(binding.rvEmailSuggest)
                    }
                }
            }
        })
        // Returning false lets the keyboard action keep its default behaviour after the list is
        // hidden.
        binding.etEmail.setOnEditorActionListener { v, actionId, event ->
            ViewUtils.gone(binding.rvEmailSuggest)
            false
        }
        binding.layoutContent.setOnClickListener {
            onSuggestionsToggle()
        }
    }

    private fun onPasswordRecoveryClick() {
        startActivity(Intent(this, PasswordRecoveryActivity::class.java))
    }

    private fun onRegisterClick() {
        startActivity(
            Intent(
                this@LoginActivity,
                RegisterActivity::class.java
            )
        )
    }

    private fun onGoogleSignInClick() {
        launchGoogleSignIn()
    }

    private fun onLoginClick() {
        hideKeyboard(this@LoginActivity)
        // The username is lowercased with Locale.ROOT and trimmed, while the password is kept
        // exactly as typed; the empty OTP sent below sends startLogin down the captcha path.
        username = binding.etEmail.text.toString().lowercase(Locale.ROOT).trim()
        password = binding.etPassword.text.toString()
        if (username!!.isNotEmpty() && password!!.isNotEmpty()) {
            startLogin("")
        } else {
            showSnackbar(R.string.empty_username_password)
        }
    }

    fun launchGoogleSignIn() {
        hideKeyboard(this@LoginActivity)
        val signInIntent = googleSignInClient.signInIntent
        // Request code 101 is the value onActivityResult checks for.
        startActivityForResult(signInIntent, 101)
    }

    /**
     * Any result other than RESULT_OK, whatever its request code, hides progress and shows a
     * failure message. For 101, getResult throws when sign-in failed, which is caught here; on
     * success the account's values are stored in idToken and username before the Google login
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            hideProgress()
            showSnackbar(R.string.failed)
            return
        }
        if (requestCode == 101) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account =
                    task.getResult(ApiException::class.java)
                account?.let {
                    idToken = it.m0()
                    username = it.w()
                }
            } catch (e: Exception) {
                showSnackbar(R.string.failed)
                return
            }
            loginWithGoogle("")
        }
    }

    /**
     * otp must not be null because of the !! below. When idToken is null, progress is shown but no
     * request is sent.
     */
    fun loginWithGoogle(otp: String?) {
        showProgress()
        idToken?.let {
            authMode = "googleLogin"
            val googleLoginParams = GoogleLoginParams(it, this@LoginActivity)
            viewModel.googleLogin(otp!!, googleLoginParams)
        }
    }

    fun startLogin(otp: String) {
        // Without an OTP a captcha has to be solved before logging in
        if (otp.isNotEmpty()) {
            // With an OTP the captcha step is skipped and no token is passed, so submitLogin sends
            // "ip" as the captcha value.
            showProgress()
            val _username = username ?: return
            val _password = password ?: return
            submitLogin(_username, _password, otp, null, null)

        } else {
            when {
                // The captcha type is compared as exact, case-sensitive strings; any other value,
                // including one unset, falls through to the in-app captcha sheet.
                sessionManager.captchaType.equals("hCaptcha") -> {
                    HCaptcha.getClient(this@LoginActivity)
                        .verifyWithHCaptcha(App.getInstance().hCaptchaSiteKey)
                        .addOnSuccessListener { hCaptchaResponse ->
                            try {
                                showProgress()
                                // Progress is shown only after the captcha succeeds; on failure
                                // only a toast appears.
                                val responseStr = hCaptchaResponse.tokenResult
                                val _password = password ?: return@addOnSuccessListener
                                val _username = username ?: return@addOnSuccessListener
                                submitLogin(_username, _password, otp, responseStr, null)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        .addOnFailureListener { e ->
                            App.getInstance().showToast(getString(R.string.hcaptcha_cannot_connect))
                        }
                }

                sessionManager.captchaType.equals("recaptcha") -> {
                    SafetyNet.getClient(this@LoginActivity)
                        .verifyWithRecaptcha(App.getInstance().recaptchaSiteKey)
                        .addOnSuccessListener { response ->
                            try {
                                showProgress()
                                val responseStr = response.tokenResult
                                val _username = username ?: return@addOnSuccessListener
                                val _password = password ?: return@addOnSuccessListener
                                submitLogin(_username, _password, otp, responseStr, null)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        .addOnFailureListener(this@LoginActivity) { e ->
                            App.getInstance().showToast(getString(R.string.captcha_cannot_connect))
                        }
                }

                else -> {
                    // The listener is attached before the sheet is shown. The in-app captcha
                    // returns both the answer and its key, and submitLogin sends the key as "key"
                    // alongside the answer.
                    val captchaFragment = DalrotorCaptchaFragment()
                    captchaFragment.setCaptchaListener(object : DalrotorCaptchaFragment.CaptchaListener {
                        override fun onCaptchaReceived(captcha: Captcha) {
                            showProgress()
                            val _username = username ?: return
                            val _password = password ?: return
                            submitLogin(
                                _username, _password, otp,
                                captcha.getCaptcha(), captcha.getKey()
                            )
                        }

                        override fun onError(message: String) {
                            Toast.makeText(this@LoginActivity, message, Toast.LENGTH_LONG).show()
                        }
                    })

                    if (supportFragmentManager != null) {
                        captchaFragment.E2(supportFragmentManager, captchaFragment.tag)
                        supportFragmentManager.b0()
                    }
                    captchaFragment.A2(false)
                }
            }
        }
    }

    private fun handleLoginResponse(response: ApiResponse) {
        // A response with no body only hides progress: no analytics event and no message.
        val jsonResponse = response.body ?: run {
            hideProgress()
            return
        }
        if (!response.isSuccess) {
            App.getInstance().analytics.logLogin(username, false, authMode)
            hideProgress()
            // A foreign IP takes priority over any errorCode.
            if (response.isForeignIp) {
                showSnackbar(R.string.foreign_ip); return
            }
            when (response.errorCode) {
                "InvalidCaptcha" -> {
                    showSnackbar(R.string.invalid_captcha)
                }

                "SocialLoginDisabled" -> {
                    showSnackbar(R.string.social_login_disabled)
                }

                "" -> {
                    if (jsonResponse.has("non_field_errors")) {
                        Log.e("errorLogin", "UsernamePass")
                    }
                    showSnackbar(R.string.invalid_username_password)
                }

                "InvalidOTP" -> {
                    showSnackbar(R.string.invalid_otp)
                }

                "MissingOTP" -> {
                    // The server wants a second factor, so the sheet opens with the current
                    // authMode. Progress has already been hidden above.
                    val requestType = authMode ?: return
                    lifecycleScope.f {
                        showTfaSheet(requestType)
                    }
                }

                else -> showSnackbar(R.string.failed)
            }
        } else {
            App.getInstance().analytics.logLogin(username, true, authMode)
            // Success is not final yet: the key is kept in authKey and the session is saved only
            // after keyValidation reports it valid.
            val key = jsonResponse["key"].asString
            authKey = key
            viewModel.validateKey(authKey)
        }
    }

    /**
     * The message is ignored; every request failure shows the same unreachable-network text.
     */
    private fun onLoginError(s: String) {
        showSnackbar(R.string.unreachable_network)
        hideProgress()
    }

    private fun handleOtpRetryResult(event: Event<Boolean>) {
        // Each Event is consumed once, so a repeated delivery of the same LiveData value does
        // nothing here.
        val isValid = event.getContentIfNotHandled() ?: return
        if (isValid) {
            saveCredentials(authKey)
        } else {
            // retryCount lives in the view model. Starting from 0, failures one to three wait 500,
            // 1000 and 1500 ms before checking again. A fourth failure passes 3, shows an error
            // and resets the count to 0.
            viewModel.retryCount = viewModel.retryCount + 1
            if (viewModel.retryCount > 3) {
                showSnackbar(R.string.unreachable_network)
                viewModel.retryCount = 0
                hideProgress()
            } else {
                // Check the key again after a delay that grows with each attempt
                CoroutineScope(z0.c()).launch {
                    val time: Long = (viewModel.retryCount * 1000L) / 2
                    delay(time)
                    viewModel.validateKey(authKey)
                }
            }
        }
    }

    /**
     * Persists the username with the validated key and clears the app's login-required flag.
     */
    private fun saveCredentials(authKey: String) {
        sessionManager.saveLogin(username, authKey)
        hideProgress()
        App.getInstance().setLoginRequired(false)
    }

    /**
     * Builds the form body for password login. The client value follows the captcha type:
     * "hcaptcha", "android" for recaptcha, or "django-captcha" otherwise. "captcha" is the token,
     * or "ip" when none was given, and "key" is added only for the in-app captcha.
     */
    fun submitLogin(
        username: String,
        password: String,
        otp: String,
        captchaResponse: String?,
        captchaKey: String?
    ) {
        authMode = "login"
        val client = when {
            sessionManager.captchaType == "hCaptcha" -> "hcaptcha"
            sessionManager.captchaType == "recaptcha" -> "android"
            else -> "django-captcha"
        }
        val params: MutableMap<String, String> = HashMap()
        params["username"] = username
        params["password"] = password
        params["captcha"] = captchaResponse ?: "ip"
        params["client"] = client
        params["remember"] = "yes"
        params["device"] = sessionManager.deviceId
        if (captchaKey != null) {
            params["key"] = captchaKey
        }
        viewModel.login(otp, params)
    }

    /**
     * The button text colour is used as the busy indicator together with the progress bar;
     * hideProgress restores white.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.btnLogin.setTextColor(Color.WHITE)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.btnLogin.setTextColor(ContextCompat.getColor(this, R.color.purpleـapp))
    }

    /**
     * Takes a string resource id and shows its text on the activity's root view.
     */
    private fun showSnackbar(i: Int) {
        val app = App.getInstance()
        app.showSnackbar(binding.root, getString(i))
    }

    private fun showTfaSheet(s: String) {
        // request_type carries the authMode that was active when the server reported a missing
        // OTP.
        val data = Bundle()
        data.putString("request_type", s)
        val bottomSheetDialog = TFABottomSheetFragment()
        bottomSheetDialog.Z1(data)
        bottomSheetDialog.E2(supportFragmentManager, bottomSheetDialog.tag)
    }

    /**
     * Position -1 is ignored. setText fires the text watcher, which rebuilds the list and shows it
     * again, so the hide is posted 125 ms later on the main looper so that it runs after that.
     */
    override fun onItemClick(itemView: View, position: Int) {
        when (itemView.id) {
            R.id.root_email_suggeest -> {
                if (position != -1) {
                    binding.etEmail.setText(emailSuggestions[position])
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideEmailSuggestions()
                    }, 125)
                }
            }
        }
    }

    private fun hideEmailSuggestions() {
        ViewUtils.gone(binding.rvEmailSuggest)
    }

    private fun onSuggestionsToggle() {
        ViewUtils.gone(binding.rvEmailSuggest)
    }

    /**
     * When nothing has focus a new View is created, so the token lookup always has a view to read
     * from.
     */
    fun hideKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Request body for Google login: the token, remember set to "yes" and the device id. It reads
     * the activity's injected sessionManager, so it can only be built after injection has run.
     */
    class GoogleLoginParams(token: String, activity: LoginActivity) :
        HashMap<String, String>() {
        init {
            put("token", token)
            put("remember", "yes")
            put("device", activity.sessionManager.deviceId)
        }
    }
}
