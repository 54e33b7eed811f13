/*
 * Response holding a required status plus optional code, message and change result.
 */
package ir.dalrotor.changemobile.model

data class BaseModelChangeMobile(
    val status: String,
    val code: String?,
    val message: String?,
    val change_mobile_status: ChangMobileResult?
)
