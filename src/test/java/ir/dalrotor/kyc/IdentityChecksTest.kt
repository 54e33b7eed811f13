/*
 * Calls two validators directly, JsonUtils.isValidCardNumber and
 * AuthOneIdentityFragment.isValidNationalCode, each with one accepted input and some refused ones.
 */
package ir.dalrotor.kyc

import ir.dalrotor.JsonUtils
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The level 1 checks: the bank card's Luhn digit and the national code's ten digits. */
@RunWith(RobolectricTestRunner::class)
class IdentityChecksTest {
    @Test
    fun aCardNumberMustPassTheLuhnCheck() {
        // Doubling the 1st, 3rd and so on up to the 15th digit gives 3+6+9 = 18 after digit sums,
        // the rest add to 22, and the total of 40 is a multiple of ten; a last digit of 7 makes
        // 41.
        assertTrue(JsonUtils.isValidCardNumber("6037990000000006"))
        assertFalse(JsonUtils.isValidCardNumber("6037990000000007"))
        // One digit short.
        assertFalse(JsonUtils.isValidCardNumber("603799000000000"))
    }

    @Test
    fun aNationalCodeHasTenDigits() {
        assertTrue(AuthOneIdentityFragment.isValidNationalCode("0012345678"))
        // Nine digits and a letter are both refused.
        assertFalse(AuthOneIdentityFragment.isValidNationalCode("001234567"))
        assertFalse(AuthOneIdentityFragment.isValidNationalCode("00123456a8"))
    }
}
