/*
 * Builds the one navigation action out of the call code step: the private data class turns the
 * inline-editing flag into a fresh Bundle under INLINE_PHONE_EDITING, and only the companion
 * factory can create it.
 */
package ir.dalrotor.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import app.dalrotor.R

/** Where the call code step leads: back to the address step to edit the landline in place. */
class AuthPhoneConfirmFragmentDirections private constructor() {
    private data class ActionEditPhone(val inlinePhoneEditing: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.actionEditPhone

        override fun getArguments(): Bundle =
            Bundle().apply { putBoolean("INLINE_PHONE_EDITING", inlinePhoneEditing) }
    }

    companion object {
        fun actionEditPhone(inlinePhoneEditing: Boolean): NavDirections = ActionEditPhone(inlinePhoneEditing)
    }
}
