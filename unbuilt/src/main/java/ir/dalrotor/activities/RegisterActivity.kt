/*
 * Runs the sign-up screen. It collects an email, a password and an optional referral code, checks
 * them locally, and then runs one of three captcha flows, chosen by sessionManager.captchaType().
 * Each flow ends in sendRegisterRequest, which builds a form map for UserAuthViewModel.register.
 * The progress dialog is shown just before that request, and the LiveData observers registered in
 * onCreate dismiss it on a captcha error, a register error or a non-null token. Email suggestions
 * live in one list shared with EmailSuggestAdapter; the list is rewritten in place on every edit,
 * and onItemClick copies a picked entry back into the field.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import app.dalrotor.R

import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaTokenResponse

import dagger.hilt.android.AndroidEntryPoint

import h.h.a.d.g.c
import h.h.a.d.g.d.a
import h.h.a.d.k.f_2
import h.h.a.d.k.i_2
import h.j.a.k_2

import ir.dalrotor.App
import ir.dalrotor.AppConfig
import ir.dalrotor.adapters.EmailSuggestAdapter
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.databinding.ActivityRegisterBinding
import ir.dalrotor.models.Captcha
import ir.dalrotor.listeners.NetworkSelectListener
import ir.dalrotor.utils.EmailDomains
import ir.dalrotor.utils.Resource
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.viewmodel.UserAuthViewModel

import javax.inject.Inject

@AndroidEntryPoint
class RegisterActivity : BaseActivity<ActivityRegisterBinding>() , NetworkSelectListener {
    lateinit var emailSuggestAdapter: EmailSuggestAdapter
    /**
     * Backing list handed to EmailSuggestAdapter by reference, so it is cleared and refilled in
     * place and each change must be followed by notifyDataSetChanged.
     */
    val emailSuggestions = ArrayList<String>()
    /**
     * Created in onCreate, so showProgressDialog and dismissProgressDialog must not run before
     * onCreate.
     */
    lateinit var progressDialog: ProgressDialog
    val viewModel: UserAuthViewModel by viewModels()
    @Inject
    lateinit var sessionManager: AppConfig
    /**
     * Set in onSubmitClick and read later by the captcha callbacks and onRegisterSuccess, so the
     * token is saved under the address that was actually submitted.
     */
    var email = ""

    override fun inflateBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        initEmailSuggestions()
        progressDialog = ProgressDialog(this, R.style.ProgressDialog)

        // Runs only when the activity is started with a data URI.
        intent.data?.let {
            App.instance.setFlags(firstChart = false, firstPairs = false)
            it.query?.let { query ->
                val referral = query.drop(8)
                binding.etReferralCode.setText(referral)
            }
        }

        if (sessionManager.isLightTheme()) {
            binding.ivLogo.setImageResource(R.drawable.splash_logo_light)
        }

        this.apply {
            binding.tvTerms.setOnClickListener { openTermsPage(it) }
            binding.btnBack.setOnClickListener { onBackButtonClick(it) }
            binding.cbTerms.setOnCheckedChangeListener { compoundButton, b ->
                onTermsCheckedChanged(
                    compoundButton,
                    b
                )
            }
            binding.tvPrivacy.setOnClickListener { openPrivacyPolicy(it) }
            binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
            // Captcha errors show the server's own message, while register errors show a generic
            // failure text; both dismiss the progress dialog first.
            viewModel.captchaErrors.observe(this) { message -> showRegisterError(message) }
            viewModel.registerErrors.observe(this) { message -> onRegisterFailure(message) }
            viewModel.registerResults.observe(this) { result -> onRegisterSuccess(result) }
            // The suggestion container is visible only while the email field has focus;
            // rvEmailSuggest inside it is shown and hidden separately by the text watcher.
            binding.etEmail.onFocusChangeListener =
                View.OnFocusChangeListener { view, gainedFocus ->
                    toggleSuggestionsOnFocus(view, gainedFocus)
                }
        }

    }

    private fun showRegisterError(message: String) {
        dismissProgressDialog()
        // Only this exact server message is swapped for the localized invalid_captcha string; any
        // other text is shown unchanged.
        val messageToShow = if (message == "کپچا به درستی تایید نشده") {
            getString(R.string.invalid_captcha)
        } else message

        App.instance.showSnackbar(findViewById(android.R.id.content), messageToShow)
    }

    fun initEmailSuggestions() {
        emailSuggestAdapter = EmailSuggestAdapter(this, emailSuggestions, this)
        binding.rvEmailSuggest.adapter = emailSuggestAdapter

        // Starts with the bare domain list, so before the user types the suggestions are just
        // domains.
        for (domain in EmailDomains.getEmailDomains()) {
            emailSuggestions.add(domain)
        }
        emailSuggestAdapter.notifyDataSetChanged()

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(email: Editable?) {
                // Empty input hides the list but leaves emailSuggestions as it was.
                if (email.toString().length < 1) {
                    ViewUtils.hide(binding.rvEmailSuggest)
                } else if (email.toString().lowercase().contains("@")) {
                    emailSuggestions.clear()
                    val first = email.toString().substringBefore("@")
                    val second = email.toString().substringAfter("@")
                    for (domain in EmailDomains.getEmailDomains()) {
                        if (domain.contains(second)) {
                            emailSuggestions.add("$first@${domain}")
                        }
                    }
                    emailSuggestAdapter.notifyDataSetChanged()
                    ViewUtils.show(binding.rvEmailSuggest)
                } else {
                    // Without an "@", every domain is appended, so "user" yields "user@" plus each
                    // domain.
                    emailSuggestions.clear()
                    for (domain in EmailDomains.getEmailDomains()) {
                        emailSuggestions.add("${email.toString()}@${domain}")
                    }
                    emailSuggestAdapter.notifyDataSetChanged()
                    ViewUtils.show(binding.rvEmailSuggest)
                }
            }

        })

        binding.etEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                ViewUtils.hide(binding.rvEmailSuggest)
                // Returning false leaves the editor action to the default handling; this listener
                // only hides the list.
                return false
            }

        })
        binding.suggestionsOverlay.setOnClickListener {
            ViewUtils.hide(binding.rvEmailSuggest)
        }
    }

    override fun onItemClick(v: View, pos: Int) {
        // A -1 position is rejected so the list is never indexed with an invalid position.
        if (v.id == R.id.root_email_suggeest && pos != -1) {
            // setText fires afterTextChanged, which refills and shows the list for the new text.
            // The hide is therefore posted 125 ms later so that it runs after that and the list
            // ends up hidden.
            binding.etEmail.setText(emailSuggestions[pos])
            Handler(Looper.getMainLooper()).postDelayed({
                hideSuggestionsList()
            }, 125)
        }
    }

    private fun toggleSuggestionsOnFocus(it: View, gainedFocus: Boolean) {
        if (gainedFocus) {
            binding.suggestionsContainer.visibility = View.VISIBLE
        } else binding.suggestionsContainer.visibility = View.GONE
    }

    private fun openTermsPage(it: View) = App.instance.openUrl("https://dalrotor.ir/policies/terms/")

    private fun onTermsCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        hideKeyboard(this)
        // Submit is enabled only while the terms box is checked, and the tint follows the same
        // state.
        binding.btnSubmit.isEnabled = b
        if (b) binding.btnSubmit.backgroundTintList = this@RegisterActivity.resources.getColorStateList(R.color.purpleـapp)
        else binding.btnSubmit.backgroundTintList = this@RegisterActivity.resources.getColorStateList(R.color.gray_exchange)
    }

    private fun openPrivacyPolicy(it: View) =
        App.instance.openUrl("https://dalrotor.ir/policies/privacy/")

    private fun onBackButtonClick(it: View) = onBackPressed()

    private fun onSubmitClick(it: View) {
        hideKeyboard(this)
        // Stored in the field rather than a local because the asynchronous captcha callbacks and
        // onRegisterSuccess read it later.
        email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        val referrerCode = binding.etReferralCode.text.toString()

        // The empty check uses untrimmed text, so a password of only spaces passes here and is
        // then rejected by the trimmed length check below.
        if (email.isEmpty() || password.isEmpty()) {
            binding.tvEmailError.visibility = View.VISIBLE
            return
        }

        // Length is counted after trimming, so "  abcdefg  " counts as 7 and is rejected.
        if (password.trim().length < 8) {
            Toast.makeText(this@RegisterActivity, getString(R.string.short_password), Toast.LENGTH_SHORT).show()
            return
        }

        // A zero result from the k_2 check stops submission with the common_password message
        // before any captcha is requested.
        if (k_2().b(password).b() == 0) {
            Toast.makeText(this@RegisterActivity, getString(R.string.common_password), Toast.LENGTH_SHORT).show()
            return
        }

        if (sessionManager.captchaType() == "hCaptcha") {
            // hCaptcha flow
            val config = HCaptcha.getClient(this@RegisterActivity)
            // Success passes the token to submitHCaptchaToken; failure only shows a generic
            // connection error.
            config.verifyWithHCaptcha(App.instance.hCaptchaSiteKey())
            config.addOnSuccessListener { tokenResult -> submitHCaptchaToken(this@RegisterActivity, password, referrerCode, tokenResult) }
            config.addOnFailureListener { e -> onHCaptchaError(this@RegisterActivity, e) }
        } else if (sessionManager.captchaType() == "recaptcha") {
            // Recaptcha flow
            val task: i_2<a> = c.a(this@RegisterActivity)
                .r(App.instance.reCaptchaSiteKey())
            // The lambda given to g forwards its a value to submitRecaptchaToken, and the one
            // given to d sends its exception to onRecaptchaError.
            task.g(f_2<a> { captcha -> submitRecaptchaToken(this@RegisterActivity, password, referrerCode, captcha) })
            task.d(this) { e -> onRecaptchaError(this, e) }
        } else {
            // Custom captcha flow
            val captchaFragment = DalrotorCaptchaFragment().apply {
                setListener(object : DalrotorCaptchaFragment.Listener {
                    override fun onError(error: String) {
                        Toast.makeText(this@RegisterActivity, error, Toast.LENGTH_LONG).show()
                    }

                    override fun onCaptchaSolved(captcha: Captcha) {
                        // The fragment result supplies both the answer and its key, and only this
                        // flow sends a non-null key.
                        showProgressDialog()
                        sendRegisterRequest(
                            captcha = captcha.captcha,
                            email = email,
                            password = password,
                            referrerCode = referrerCode,
                            key = captcha.key,
                        )
                    }

                })
            }
            if (supportFragmentManager != null) {
                captchaFragment.show(supportFragmentManager, captchaFragment.tag)
                // Forces the show transaction to commit immediately rather than on a later frame.
                supportFragmentManager.executePendingTransactions()
            }
            // The dialog cannot be dismissed by back press or an outside tap, so it closes only
            // through its own listener paths.
            captchaFragment.isCancelable = false
        }
    }

    private fun onHCaptchaError(activity: RegisterActivity, e: HCaptchaException) {
        App.instance.showError(getString(R.string.hcaptcha_cannot_connect))
    }

    private fun onRecaptchaError(activity: RegisterActivity, e: Exception) {
        App.instance.showError(getString(R.string.captcha_cannot_connect))
    }

    private fun hideSuggestionsList() {
        ViewUtils.hide(binding.rvEmailSuggest)
    }

    private fun submitHCaptchaToken(
        activity: RegisterActivity,
        password: String,
        referrerCode: String,
        response: HCaptchaTokenResponse
    ) {
        // The tokenResult is sent without an emptiness check, unlike the recaptcha path.
        val captcha = response.tokenResult
        try {
            showProgressDialog()
            sendRegisterRequest(
                captcha = captcha,
                email = email,
                password = password,
                referrerCode = referrerCode,
                key = null,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun submitRecaptchaToken(
        activity: RegisterActivity,
        password: String,
        referrerCode: String,
        it: a
    ) {
        val captcha = it.c()
        // An empty token sends nothing and shows nothing, so the user stays on the form with no
        // dialog.
        if (captcha.isNotEmpty()) {
            try {
                showProgressDialog()
                sendRegisterRequest(
                    captcha = captcha,
                    email = email,
                    password = password,
                    referrerCode = referrerCode,
                    key = null,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendRegisterRequest(
        captcha: String,
        email: String,
        password: String,
        referrerCode: String,
        key: String?,
    ) {
        // Maps the configured captcha type to the client name the server receives: "hCaptcha" to
        // "hcaptcha", "recaptcha" to "android", and anything else to "django-captcha".
        val captchaClient = when {
            sessionManager.captchaType() == "hCaptcha" -> "hcaptcha"
            sessionManager.captchaType() == "recaptcha" -> "android"
            else -> "django-captcha"
        }

        val body = HashMap<String, String>().apply {
            put("captcha", captcha)
            put("email", email)
            // The same password fills both password fields, and the email doubles as the username.
            put("password1", password)
            put("password2", password)
            put("referrerCode", referrerCode)
            put("username", email)
            put("client", captchaClient)
            // The key is added only when it is non-null, so the hCaptcha and recaptcha requests
            // carry no "key" entry.
            key?.let { put("key", it) }
        }

        viewModel.register(body)
    }

    private fun showProgressDialog() {
        progressDialog.setMessage(getString(R.string.please_wait))
        // Made non-cancelable so the user cannot leave the wait state; only the observers close
        // it, through dismissProgressDialog.
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.cancel()
    }

    private fun onRegisterFailure(message: String) {
        dismissProgressDialog()
        // The server message is discarded and a fixed failed string is shown instead.
        App.instance.showError(getString(R.string.failed))
    }

    private fun onRegisterSuccess(result: Resource) {
        // Only a non-null token dismisses the dialog, refreshes the user manager and saves the
        // token under the submitted email; a null data value changes nothing.
        val token = result.data as String?
        if (token != null) {
            dismissProgressDialog()
            App.instance.userManager().refresh()
            sessionManager.saveToken(email, token)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Check if no view has focus:
        val currentFocusedView = activity.currentFocus
        // When no view has focus, a fresh unattached View supplies the window token instead.
        inputManager.hideSoftInputFromWindow(
            (currentFocusedView ?: View(activity)).windowToken,
            0
        )
    }

}
