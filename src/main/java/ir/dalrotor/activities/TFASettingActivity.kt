/*
 * Drives the screen that turns on two-factor authentication. On open it shows a progress dialog
 * and, 400 ms later, asks UserSettingViewModel to confirm TFA; the resulting config URL is stored
 * in key, and the secret cut out of it is shown for copying or as a QR code. Submit checks both
 * code fields, disables itself and sends an enable request with the stored device id. A successful
 * enable reloads the TFA status, and the screen closes once tfaEnabled reports true; every error
 * path hides the shared progress dialog and shows a message.
 */
package ir.dalrotor.activities

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.binding.TfaSettingBinding
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet
import ir.dalrotor.models.TFAEnabel
import ir.dalrotor.models.TFAEnabelConfirm
import ir.dalrotor.viewmodel.UserSettingViewModel

class TFASettingActivity : Hilt_TFASettingActivity<TfaSettingBinding>() {

    val viewModel: UserSettingViewModel by viewModels()

    /**
     * Created in onCreate before the first showProgress; showProgress and hideProgress both
     * dereference it with !!.
     */
    private var progressDialog: ProgressDialog? = null

    override fun getToolbar(): Toolbar {
            binding as TfaSettingBinding
            return binding.toolbar
        }

    override fun createBinding(): TfaSettingBinding {
        return TfaSettingBinding.inflate(layoutInflater)
    }

    /**
     * Holds the whole config URL for the QR sheet, so it must be set by configUrl before the QR
     * button is used.
     */
    private lateinit var key: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding as TfaSettingBinding
        progressDialog = ProgressDialog(this, R.style.ProgressDialog)

        showProgress()
        // Handler() binds to the current thread's looper, here the main one, and runs the confirm
        // request after the dialog is shown.
        Handler().postDelayed({ this.sendTfaConfirm() }, 400)

        viewModel.configUrl.observe(this) { urlValue ->
            run {
                hideProgress()
                key = urlValue
                // Keeps only the text between "secret=" and "&algorithm", e.g.
                // "...?secret=ABC&algorithm=SHA1" yields "ABC".
                binding.secretText.setText(urlValue.split("secret=")[1].split("&algorithm")[0])
            }
        }

        viewModel.tfaError.observe(this) { error ->
            run {
                hideProgress()
                App.getInstance().showMessage(error)
                // A failed confirm closes the screen, since there is no secret to show.
                finish()
            }
        }

        binding.copyButton.setOnClickListener { copyToClipboard(this, binding.secretText.text.toString()); App.getInstance().showMessage(getString(R.string.copy_successful)) }
        binding.qrButton.setOnClickListener { showQrCodeSheet() }
        // Both fields must be non-empty; the button stays disabled until a result or error
        // re-enables it, blocking duplicate requests.
        binding.submitButton.setOnClickListener {
            if (binding.otpInput.text.toString().isEmpty()) {
                App.getInstance().showMessage(getString(R.string.empty_otp))
                return@setOnClickListener
            }
            if (binding.confirmInput.text.toString().isEmpty()) {
                App.getInstance().showMessage(getString(R.string.empty_confirm_code))
                return@setOnClickListener
            }
            showProgress()
            binding.submitButton.isEnabled = false
            viewModel.enableTfa(
                TFAEnabel(
                    App.getInstance().userPreferences.tfaDeviceId.toInt(),
                    binding.otpInput.text.toString(),
                    true,
                    binding.confirmInput.text.toString()
                )
            )
        }

        // Success does not close the screen; the progress dialog stays up until the reloaded
        // status reaches tfaEnabled or profileError.
        viewModel.tfaEnableResult.observe(this) {
            run {
                binding.submitButton.isEnabled = true
                viewModel.loadTfaStatus()
            }
        }

        viewModel.tfaEnableError.observe(this) {
            run {
                binding.submitButton.isEnabled = true
                hideProgress()
                // The server text "Invalid OTP" is replaced by a localized string; any other error
                // is shown as received.
                when (it) {
                    "Invalid OTP" -> {
                        App.getInstance().showMessage(getString(R.string.invalid_otp))
                    }
                    else -> {
                        App.getInstance().showMessage(it)
                    }
                }
            }
        }

        viewModel.tfaEnabled.observe(this) {
            run {
                hideProgress()
                // Only a true status closes the screen; false or null just hides the progress.
                if (it == true) finish()
            }
        }

        viewModel.profileError.observe(this) {
            run {
                hideProgress()
                App.getInstance().showMessage(it)
            }
        }

    }

    private fun sendTfaConfirm() {
        viewModel.confirmTfa(TFAEnabelConfirm("", true))
    }

    private fun showQrCodeSheet() {
        QrCodeSheet.newInstance(getString(R.string.qr_code_tfa), key, false)
            .show(supportFragmentManager, null)
    }


    private fun showProgress() {
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    /**
     * Puts the secret on the clipboard as a plain-text clip labelled "label".
     */
    private fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun hideProgress() {
        // cancel dismisses the dialog, and the same instance is shown again by later showProgress
        // calls.
        progressDialog!!.cancel()
    }
}
