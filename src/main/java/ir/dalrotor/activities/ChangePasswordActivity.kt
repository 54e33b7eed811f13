/*
 * Lets the user change their password from three masked fields and reports the server's verdict.
 * Each field has an eye toggle that flips it between masked and plain text, tracked by one boolean
 * per field. Submitting validates locally, hides the keyboard, shows a blocking progress dialog
 * and sends the three values asynchronously. The callback must dismiss that dialog on every path,
 * because the user cannot cancel it. Server error codes are mapped to local messages, and success
 * just clears the form.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.dalrotor.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.base.BaseBindingActivity
import ir.dalrotor.binding.ChangePasswordBinding
import ir.dalrotor.utils.PasswordTransformation
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.utils.ViewUtilsKt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class ChangePasswordActivity: BaseBindingActivity<ChangePasswordBinding>() {

    override fun getToolbar(): Toolbar = getBinding().toolbar

    /**
     * A true flag means the field is currently masked, matching the PasswordTransformation set in
     * onCreate; each toggle reads its flag to choose the opposite state.
     */
    private var currentPasswordVisible = true
    private var newPasswordVisible = true
    private var repeatPasswordVisible = true

    /**
     * Created in onCreate and reused for every submit; the later !! accesses rely on onCreate
     * having run.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progressDialog = ProgressDialog(this, R.style.ProgressDialog)

        getBinding().submitButton.setOnClickListener { view -> validateAndSubmit(view) }
        getBinding().currentPasswordInput.transformationMethod = PasswordTransformation()
        getBinding().newPasswordInput.transformationMethod = PasswordTransformation()
        getBinding().repeatPasswordInput.transformationMethod = PasswordTransformation()

        getBinding().currentPasswordToggle.setOnClickListener { view -> toggleCurrentPasswordVisibility(view) }
        getBinding().newPasswordToggle.setOnClickListener { view -> toggleNewPasswordVisibility(view) }
        getBinding().repeatPasswordToggle.setOnClickListener { view -> toggleRepeatPasswordVisibility(view) }
    }

    /**
     * Both branches swap the eye icon, set the input type and transformation, and then put the
     * cursor back at the end of the text. They also force left-to-right direction so the password
     * reads the same whether it is masked or plain.
     */
    private fun toggleCurrentPasswordVisibility(view: View) {
        if (!currentPasswordVisible) {
            view.background = resources.getDrawable(R.drawable.ic_eye_strike)
            currentPasswordVisible = true
            getBinding().currentPasswordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            getBinding().currentPasswordInput.transformationMethod = PasswordTransformation()
            getBinding().currentPasswordInput.setSelection(getBinding().currentPasswordInput.length())
            getBinding().currentPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            view.background = resources.getDrawable(R.drawable.ic_eye)
            currentPasswordVisible = false
            getBinding().currentPasswordInput.inputType = InputType.TYPE_CLASS_TEXT
            getBinding().currentPasswordInput.transformationMethod = null
            getBinding().currentPasswordInput.setSelection(getBinding().currentPasswordInput.length())
            getBinding().currentPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    /**
     * Same logic as the current password toggle, driven by newPasswordVisible.
     */
    private fun toggleNewPasswordVisibility(view: View) {
        if (!newPasswordVisible) {
            view.background = resources.getDrawable(R.drawable.ic_eye_strike)
            newPasswordVisible = true
            getBinding().newPasswordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            getBinding().newPasswordInput.transformationMethod = PasswordTransformation()
            getBinding().newPasswordInput.setSelection(getBinding().newPasswordInput.length())
            getBinding().newPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            view.background = resources.getDrawable(R.drawable.ic_eye)
            newPasswordVisible = false
            getBinding().newPasswordInput.inputType = InputType.TYPE_CLASS_TEXT
            getBinding().newPasswordInput.transformationMethod = null
            getBinding().newPasswordInput.setSelection(getBinding().newPasswordInput.length())
            getBinding().newPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    /**
     * Same logic again for the repeat field, driven by repeatPasswordVisible.
     */
    private fun toggleRepeatPasswordVisibility(view: View) {
        if (!repeatPasswordVisible) {
            view.background = resources.getDrawable(R.drawable.ic_eye_strike)
            repeatPasswordVisible = true
            getBinding().repeatPasswordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            getBinding().repeatPasswordInput.transformationMethod = PasswordTransformation()
            getBinding().repeatPasswordInput.setSelection(getBinding().repeatPasswordInput.length())
            getBinding().repeatPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            view.background = resources.getDrawable(R.drawable.ic_eye)
            repeatPasswordVisible = false
            getBinding().repeatPasswordInput.inputType = InputType.TYPE_CLASS_TEXT
            getBinding().repeatPasswordInput.transformationMethod = null
            getBinding().repeatPasswordInput.setSelection(getBinding().repeatPasswordInput.length())
            getBinding().repeatPasswordInput.textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    /**
     * Checks run in order. Any empty field shows invalid_input, for example current "abc", new
     * "xyz" and repeat left empty. Next, a mismatch such as "xyz" against "xy" shows
     * invalid_password_confirm. The request goes out only when all three fields are filled and the
     * two new values are equal. The current password is not checked here, so the server decides
     * whether it is right.
     */
    private fun validateAndSubmit(view: View) {
        val currentPassword = getBinding().currentPasswordInput.text.toString()
        val newPassword = getBinding().newPasswordInput.text.toString()
        val newPasswordConfirm = getBinding().repeatPasswordInput.text.toString()

        when {
            (currentPassword.isNotEmpty() && newPassword.isNotEmpty() && newPasswordConfirm.isNotEmpty()) -> {
                when {
                    (newPassword != newPasswordConfirm) -> {
                        App.getInstance().showMessage(getString(R.string.invalid_password_confirm))
                    }

                    else -> {
                        hideKeyboard(this)
                        showProgressDialog()
                        submitPasswordChange(currentPassword, newPassword, newPasswordConfirm)
                    }
                }
            }
            else -> App.getInstance().showMessage(getString(R.string.invalid_input))
        }
    }

    /**
     * The dialog is not cancelable, so it stays until dismissProgressDialog runs from one of the
     * request callbacks.
     */
    private fun showProgressDialog() {
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    /**
     * Sends the three values in a map under fixed keys and enqueues the call, so the result
     * arrives later in onResponse or onFailure rather than in this method.
     */
    private fun submitPasswordChange(currentPassword: String, newPassword: String, newPasswordConfirm: String) {
        val params = HashMap<String, String>()

        params["currentPassword"] = currentPassword
        params["newPassword"] = newPassword
        params["newPasswordConfirm"] = newPasswordConfirm
        App.getInstance().getApi().changePassword(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                var res: ApiResponse = ApiResponse(response)
                var message: String

                when {
                    // On failure the message comes from the body's code field. With no code, the
                    // whole body is shown as text. A known code maps to a local string, so
                    // {"code": "InvalidPassword"} shows invalid_current_password. Any other code
                    // is shown as its raw text.
                    !res.isSuccess() -> {
                        var code: JsonElement? = res.body.get("code")

                        when {
                            (code == null) -> {
                                message = res.body.toString()
                            }

                            else -> {
                                message = when(code.asString) {
                                    "InvalidPassword" -> {
                                        getString(R.string.invalid_current_password)
                                    }

                                    "InvalidPasswordConfirm" -> {
                                        getString(R.string.invalid_password_confirm)
                                    }

                                    "UnacceptablePassword" -> {
                                        getString(R.string.unacceptable_password)
                                    }

                                    else -> {
                                        code.asString
                                    }
                                }
                            }
                        }

                        dismissProgressDialog()
                        ViewUtilsKt.showSnackbar(findViewById<View>(android.R.id.content), SnackbarType.FAILED, message)
                    }

                    else -> {
                        // On success the form is emptied and unfocused, ready for another change;
                        // no success message is shown here.
                        getBinding().currentPasswordInput.setText("")
                        getBinding().newPasswordInput.setText("")
                        getBinding().repeatPasswordInput.setText("")
                        getBinding().currentPasswordInput.clearFocus()
                        getBinding().newPasswordInput.clearFocus()
                        getBinding().repeatPasswordInput.clearFocus()
                        dismissProgressDialog()
                    }
                }
            }

            // Covers calls that got no response at all; the dialog is still dismissed so the
            // screen does not stay blocked.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                dismissProgressDialog()
                App.getInstance().showMessage(getString(R.string.failed))
            }
        })
    }

    /**
     * Cancelling also dismisses the dialog, and this is the only place the submit flow closes it.
     */
    private fun dismissProgressDialog() {
        progressDialog!!.cancel()
    }

    override fun createBinding(): ChangePasswordBinding {
        return ChangePasswordBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Hides the soft keyboard for the given activity. When nothing has focus, a new View
         * stands in so the call still has a view to take a window token from.
         */
        fun hideKeyboard(activity: Activity) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

            var view: View? = activity.currentFocus

            if (view == null) {
                view = View(activity)
            }

            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
