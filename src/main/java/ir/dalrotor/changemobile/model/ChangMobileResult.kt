/*
 * Pairs an integer result code with its text for a mobile change.
 */
package ir.dalrotor.changemobile.model

data class ChangMobileResult(
    val code: Int,
    val text: String
)
