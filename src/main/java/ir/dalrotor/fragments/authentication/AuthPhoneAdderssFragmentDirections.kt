/*
 * Builds the one navigation action out of the address step, putting five nullable strings into its
 * Bundle under upper-case keys. The destination has to read the same keys: PROVINCE, CITY,
 * ADDRESS, POSTALCODE and PHONE.
 */
package ir.dalrotor.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import app.dalrotor.R

/** Where the address step leads: on to the landline's call code, with the address sent. */
class AuthPhoneAdderssFragmentDirections private constructor() {
    /**
     * A data class, so actions with equal fields are equal; null fields are stored as null values
     * under their keys.
     */
    private data class ActionWithAddress(
        val province: String?,
        val city: String?,
        val address: String?,
        val postalCode: String?,
        val phone: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.actionWithAddress

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("PROVINCE", province)
                putString("CITY", city)
                putString("ADDRESS", address)
                putString("POSTALCODE", postalCode)
                putString("PHONE", phone)
            }
    }

    companion object {
        fun actionWithAddress(
            province: String?,
            city: String?,
            address: String?,
            postalCode: String?,
            phone: String?
        ): NavDirections = ActionWithAddress(province, city, address, postalCode, phone)
    }
}
