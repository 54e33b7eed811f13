/*
 * Drives a four-digit PIN screen that either checks the stored PIN or records a new one, chosen by
 * intent extras. onCreate inflates the layout binding and stores it in SessionHolder, and every
 * other method and PinCountdownTimer read their views from there, so it must run before any of
 * them. readIntentFlags sets the mode flags, then setupKeypad wires the digit, delete and confirm
 * buttons, which append to enteredPin and update the four digit views. A correct PIN or a
 * fingerprint success finishes with RESULT_OK. Wrong attempts are counted in sessionManager, which
 * drives a 30-second lockout, a warning, and finally clearing the session.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.dalrotor.R
import ir.dalrotor.ActionCallback
import ir.dalrotor.App
import ir.dalrotor.UserPreferences
import ir.dalrotor.ViewIds
import ir.dalrotor.binding.PinActivityBinding
import ir.dalrotor.fragments.NoFingerprintEntryFragment
import ir.dalrotor.utils.AddressBookStorage
import ir.dalrotor.utils.AuthCallback
import ir.dalrotor.utils.FingerprintAuthenticator
import ir.dalrotor.utils.PasswordTransformation
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible
import java.util.concurrent.TimeUnit

/**
 * Mode flags are set in readIntentFlags (isLockScreen also in onNewIntent) and are read later by
 * the click listeners and by onBackPressed.
 */
class PinActivity : Hilt_PinActivity() {

    /**
     * True when the screen records a new PIN instead of checking the stored one; the confirm
     * button then saves enteredPin.
     */
    private var isSettingPin = false
    private var isChangingPin = false

    /**
     * When true, onBackPressed ignores the back press entirely.
     */
    private var isLockScreen = false
    /**
     * Set only when a PIN is saved while none was stored before; onBackPressed then reports
     * RESULT_OK rather than RESULT_CANCELED.
     */
    private var pinSetSuccessfully = false
    /**
     * Holds the persisted wrong-attempt count, the lockout start time and the fingerprint setting;
     * it is never assigned here, so it must be set before onCreate reads it.
     */
    lateinit var sessionManager: UserPreferences
    /**
     * Digits typed so far, 0 to 4 characters; its length picks which digit view the keypad and
     * delete listeners update.
     */
    private var enteredPin: String = ""
    /**
     * Starts true to match setPasswordVisible(true) in onCreate, so the first eye tap unmasks the
     * digits.
     */
    private var passwordHidden: Boolean = true

    /**
     * Listeners are attached by child position, and the casts require AppCompatButton digits at
     * the listed indexes and AppCompatImageView at 9 and 11, or a ClassCastException is thrown.
     */
    private fun setupKeypad(gridLayout: GridLayout) {
        // Grid children 9 and 11 are the confirm and delete buttons, the rest are digits
        val buttonIndexes = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 10)
        for (index in buttonIndexes) {
            (gridLayout.getChildAt(index) as AppCompatButton).setOnClickListener {
                // Once four digits are entered, further presses are ignored until delete or the
                // delayed reset shortens enteredPin.
                if (enteredPin.length < 4) {
                    // The button's own label is the digit, so the appended character comes from
                    // the layout text.
                    val digit: CharSequence = (it as AppCompatButton).text
                    enteredPin += digit
                    when (enteredPin.length) {
                        // The length after appending selects the view: typing 7 when enteredPin is
                        // "12" makes it "127" and fills pinDigit3.
                        1 -> SessionHolder.getSession().pinDigit1.text = digit
                            .also {
                                SessionHolder.getSession().pinDigit1.setBackgroundResource(
                                    R.drawable.round_corner_pin_view
                                )
                            }

                        2 -> SessionHolder.getSession().pinDigit2.text = digit
                            .also {
                                SessionHolder.getSession().pinDigit2.setBackgroundResource(
                                    R.drawable.round_corner_pin_view
                                )
                            }

                        3 -> SessionHolder.getSession().pinDigit3.text = digit
                            .also {
                                SessionHolder.getSession().pinDigit3.setBackgroundResource(
                                    R.drawable.round_corner_pin_view
                                )
                            }

                        4 -> SessionHolder.getSession().pinDigit4.text = digit
                            .also {
                                SessionHolder.getSession().pinDigit4.setBackgroundResource(
                                    R.drawable.round_corner_pin_view
                                )
                            }
                    }
                    if (enteredPin.length == 4) {
                        // In set mode a full PIN only reveals the confirm icon; saving waits for
                        // the button at index 9.
                        if (isSettingPin) {
                            SessionHolder.getSession().fingerprintIcon.visibility = View.VISIBLE
                        } else {
                            // During a lockout the full PIN is neither checked nor cleared, so no
                            // more digits are accepted until delete is pressed.
                            if (SessionHolder.getSession().timerPinLabel.visibility == View.VISIBLE)
                                return@setOnClickListener
                            if (AddressBookStorage.getPin() == enteredPin) {
                                // A correct PIN resets the persisted wrong count before finishing.
                                sessionManager.setWrongPin(0)
                                finishWithResult()
                            } else {
                                App.getInstance().showMessage(getString(R.string.wrong_pin))
                                // Clearing the views and enteredPin happens 250 ms later, so the
                                // four typed digits stay shown briefly, and because the length
                                // stays 4, digit presses are ignored during that time.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    clearPinViews()
                                    enteredPin = ""
                                }, 250)
                                // The count is persisted, so it survives recreation and onCreate
                                // can show the warning again.
                                sessionManager.setWrongPin(sessionManager.getWrongPin() + 1)
                                // Only the fifth miss starts the 30-second lockout; its start time
                                // is saved so onCreate can resume the remainder. Misses 6 to 8
                                // start no new timer.
                                if (sessionManager.getWrongPin() == 5) {
                                    setVisible(SessionHolder.getSession().timerPinLabel)
                                    sessionManager.setWrongPinTime(System.currentTimeMillis())
                                    object :
                                        CountDownTimer(30000, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {

                                            // Shows the whole minutes and the leftover seconds;
                                            // for example, 29400 ms gives 0 minutes and 29
                                            // seconds, rendered "00 : 29 ".
                                            SessionHolder.getSession().timerPinLabel.text =
                                                java.lang.String.format(
                                                    "%02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toMinutes(
                                                        millisUntilFinished
                                                    ),
                                                    TimeUnit.MILLISECONDS.toSeconds(
                                                        millisUntilFinished
                                                    )
                                                            -
                                                            TimeUnit.MINUTES.toSeconds(
                                                                TimeUnit.MILLISECONDS.toMinutes(
                                                                    millisUntilFinished
                                                                )
                                                            )
                                                )
                                        }

                                        override fun onFinish() {
                                            hideView(SessionHolder.getSession().timerPinLabel)
                                        }
                                    }.start()

                                }
                                // The ninth miss shows a warning before the last try.
                                if (sessionManager.getWrongPin() == 9) {
                                    setVisible(SessionHolder.getSession().warningPinLabel)
                                    SessionHolder.getSession().warningPinLabel.text =
                                        resources.getString(R.string.wrong_pin_warning)
                                }
                                // The tenth miss clears the session and opens MainActivity, ending
                                // this screen.
                                if (sessionManager.getWrongPin() == 10) {
                                    goToMainActivity()
                                }
                            }
                        }
                    } else {
                        // After one to three digits in set mode, the confirm icon stays hidden.
                        if (isSettingPin) {
                            SessionHolder.getSession().fingerprintIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }
        (gridLayout.getChildAt(11) as AppCompatImageView).setOnClickListener {
            // Any deletion hides fingerprintIcon in both modes, so in set mode the confirm icon
            // disappears once the PIN is no longer complete.
            SessionHolder.getSession().fingerprintIcon.visibility = View.GONE
            // The view to clear is picked from the length before the last character is dropped:
            // with "123", pinDigit3 is blanked and grayed, then enteredPin becomes "12".
            when (enteredPin.length) {
                1 -> SessionHolder.getSession().pinDigit1.text = ""
                2 -> SessionHolder.getSession().pinDigit2.text = ""
                .also {
                    SessionHolder.getSession().pinDigit2.setBackgroundResource(R.drawable.round_corner_pin_view_gray)

                }

                3 -> SessionHolder.getSession().pinDigit3.text = ""
                .also {
                    SessionHolder.getSession().pinDigit3.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }

                4 -> SessionHolder.getSession().pinDigit4.text = ""
                .also {
                    SessionHolder.getSession().pinDigit4.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }
            }
            // This guard makes delete on an empty PIN do nothing instead of calling substring with
            // a negative end.
            if (enteredPin.isNotEmpty())
                enteredPin = enteredPin.substring(0, enteredPin.length - 1)
        }
        (gridLayout.getChildAt(9) as AppCompatImageView).setOnClickListener {
            // In set mode confirm saves whatever enteredPin holds and finishes with RESULT_OK; in
            // verify mode it opens the fingerprint prompt instead.
            if (isSettingPin) {
                val message: String

                // An empty stored PIN means a first-time setup, which also sets
                // pinSetSuccessfully; otherwise the message reports a change.
                if (TextUtils.isEmpty(AddressBookStorage.getPin())) {
                    message = getString(R.string.pincode_set_successfully)
                    pinSetSuccessfully = true
                } else message = getString(R.string.pincode_changed_successfully)

                AddressBookStorage.setPin(enteredPin)
                clearPinViews()
                App.getInstance().showMessage(message)
                setResult(RESULT_OK)
                finish()
            } else {
                showFingerprintPrompt()
            }
        }
    }

    /**
     * Success finishes the same way as a correct PIN; an error only shows its message and leaves
     * the keypad usable.
     */
    private fun showFingerprintPrompt() {
        FingerprintAuthenticator(this).authenticate(object : AuthCallback {
            override fun onSuccess() {
                finishWithResult()
            }

            override fun onError(errorMsg: String) {
                App.getInstance().showMessage(errorMsg)
            }
        })
    }

    /**
     * Blanks only the text of the four digit views; enteredPin and the backgrounds are left as
     * they are.
     */
    private fun clearPinViews() {
        SessionHolder.getSession().pinDigit1.text = ""
        SessionHolder.getSession().pinDigit2.text = ""
        SessionHolder.getSession().pinDigit3.text = ""
        SessionHolder.getSession().pinDigit4.text = ""
    }

    /**
     * Passing true masks the digits with a password input type and PasswordTransformation and
     * shows ic_eye; false shows plain numbers and ic_eye_strike.
     */
    private fun setPasswordVisible(visible: Boolean) {
        if (visible) {
            SessionHolder.getSession().pinDigit1.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            SessionHolder.getSession().pinDigit2.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            SessionHolder.getSession().pinDigit3.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            SessionHolder.getSession().pinDigit4.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            SessionHolder.getSession().pinDigit1.transformationMethod = PasswordTransformation()
            SessionHolder.getSession().pinDigit2.transformationMethod = PasswordTransformation()
            SessionHolder.getSession().pinDigit3.transformationMethod = PasswordTransformation()
            SessionHolder.getSession().pinDigit4.transformationMethod = PasswordTransformation()
            SessionHolder.getSession().eyeIcon.setImageResource(R.drawable.ic_eye)
        } else {
            SessionHolder.getSession().pinDigit1.inputType = InputType.TYPE_CLASS_NUMBER
            SessionHolder.getSession().pinDigit2.inputType = InputType.TYPE_CLASS_NUMBER
            SessionHolder.getSession().pinDigit3.inputType = InputType.TYPE_CLASS_NUMBER
            SessionHolder.getSession().pinDigit4.inputType = InputType.TYPE_CLASS_NUMBER
            SessionHolder.getSession().pinDigit1.transformationMethod = null
            SessionHolder.getSession().pinDigit2.transformationMethod = null
            SessionHolder.getSession().pinDigit3.transformationMethod = null
            SessionHolder.getSession().pinDigit4.transformationMethod = null
            SessionHolder.getSession().eyeIcon.setImageResource(R.drawable.ic_eye_strike)
        }
    }

    /**
     * Reports RESULT_OK with an empty intent; used after a correct PIN or a fingerprint success.
     */
    fun finishWithResult() {
        val resultIntent = Intent()
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Reads the mode extras, each defaulting to false, and sets labels and icons to match, so it
     * must run after setContentView. If both is_changing_pin and is_setting_new_pin are set, the
     * new-PIN label wins because it is applied second.
     */
    fun readIntentFlags() {
        isLockScreen = intent.getBooleanExtra("is_lock_screen", false)
        isChangingPin = intent.getBooleanExtra("is_changing_pin", false)
        if (isChangingPin) {
            SessionHolder.getSession().enterPinLabel.text = getString(R.string.enter_current_pin)
        }
        if (intent.getBooleanExtra("is_setting_new_pin", false)) {
            SessionHolder.getSession().enterPinLabel.text = getString(R.string.enter_new_pin)
        }
        isSettingPin = intent.getBooleanExtra("is_setting_pin", false)
        // Set mode shows the eye toggle, turns fingerprintIcon into a hidden done icon that
        // appears at four digits, and hides the forgot-password link.
        if (isSettingPin) {
            setVisible(SessionHolder.getSession().eyeIcon)
            SessionHolder.getSession().fingerprintIcon.setImageResource(R.drawable.ic_done_48)
            SessionHolder.getSession().fingerprintIcon.visibility = View.GONE
            SessionHolder.getSession().forgetPasswordLabel.visibility = View.GONE
        } else {
            hideView(SessionHolder.getSession().eyeIcon)
            // Verify mode shows the fingerprint icon only when fingerprint login is enabled.
            if (sessionManager.isFingerprintEnabled) {
                SessionHolder.getSession().fingerprintIcon.setImageResource(R.drawable.ic_fingerprint)
                SessionHolder.getSession().fingerprintIcon.visibility = View.VISIBLE
            } else {
                SessionHolder.getSession().fingerprintIcon.visibility = View.GONE
            }
        }
    }

    /**
     * On the lock screen, back is swallowed. When setting a first PIN the result is OK only if one
     * was saved, verify mode reports canceled, and changing a PIN sets no result here.
     */
    override fun onBackPressed() {
        if (!isLockScreen) {
            if (isSettingPin && !isChangingPin) {
                if (pinSetSuccessfully)
                    setResult(RESULT_OK)
                else
                    setResult(RESULT_CANCELED)
            } else if (!isSettingPin)
                setResult(RESULT_CANCELED)
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Order matters here: the binding must be in SessionHolder before anything reads views, and
     * readIntentFlags must run before isSettingPin is tested for the automatic fingerprint prompt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PinActivityBinding.inflate(layoutInflater)
        SessionHolder.setSession(binding)
        setContentView(SessionHolder.getSession().root)

        setPasswordVisible(true)
        readIntentFlags()
        setupKeypad(SessionHolder.getSession().gridLayout)

        SessionHolder.getSession().forgetPasswordLabel.setOnClickListener(::onFingerprintClicked)
        if (sessionManager.isFingerprintEnabled && !isSettingPin)
            showFingerprintPrompt()
        findViewById<AppCompatImageView>(ViewIds.iv_eye).setOnClickListener(::onEyeClicked)

        // Resumes a lockout after recreation. If the saved start was 12000 ms ago, remainingTime
        // is 30000 - 12000 = 18000 ms, which PinCountdownTimer counts down; a stored time of zero
        // skips this.
        if (sessionManager.wrongPinTime != 0L) {
            val now = System.currentTimeMillis()
            if (now - sessionManager.wrongPinTime < 30000) {
                val past = now - sessionManager.wrongPinTime
                val remainingTime = 30000 - past
                setVisible(SessionHolder.getSession().timerPinLabel)
                PinCountdownTimer(remainingTime).start()
            }
        }

        // Shows the last-chance warning again if the persisted count is still 9.
        if (sessionManager.getWrongPin() == 9) {
            setVisible(SessionHolder.getSession().warningPinLabel)
            SessionHolder.getSession().warningPinLabel.text =
                resources.getString(R.string.wrong_pin_warning)
        }
        SessionHolder.getSession().pinDigit1.transformationMethod = PasswordTransformation()
        SessionHolder.getSession().pinDigit2.transformationMethod = PasswordTransformation()
        SessionHolder.getSession().pinDigit3.transformationMethod = PasswordTransformation()
        SessionHolder.getSession().pinDigit4.transformationMethod = PasswordTransformation()
    }

    /**
     * Only the lock-screen flag is refreshed from a new intent; the other modes keep their values
     * from onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            isLockScreen = it.getBooleanExtra("is_lock_screen", false)
        }
    }

    /**
     * Bound to the forgot-password link, not the fingerprint icon; it opens the reset dialog.
     */
    private fun onFingerprintClicked(view: View) {
        showNoFingerprintEntry()
    }

    /**
     * Flips the mask state; starting from true, the first tap passes false and shows plain digits.
     */
    private fun onEyeClicked(view: View) {
        passwordHidden = !passwordHidden
        setPasswordVisible(passwordHidden)
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; confirming clears the session and
     * opens MainActivity, and cancel keeps this screen unchanged.
     */
    fun showNoFingerprintEntry() {
        val noFingerprintEntryFragment = NoFingerprintEntryFragment(object : ActionCallback {
            override fun onConfirm() {
                sessionManager.clearSession()
                startActivity(Intent(this@PinActivity, MainActivity::class.java))
                finish()
            }

            override fun onCancel() {
            }
        })
        noFingerprintEntryFragment.isCancelable = false
        noFingerprintEntryFragment.show(supportFragmentManager, noFingerprintEntryFragment.tag)
    }

    /**
     * Same reset as the dialog's confirm path, reached here after the tenth wrong PIN.
     */
    fun goToMainActivity() {
        sessionManager.clearSession()
        val intent = Intent(this@PinActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }
}
