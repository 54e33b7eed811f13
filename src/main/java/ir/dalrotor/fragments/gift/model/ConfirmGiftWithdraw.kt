package ir.dalrotor.fragments.gift.model

/**
 * Sent to confirm a gift withdrawal (gift_withdraw_id and otp go out as form parts), and the
 * reply of the withdraw-confirm and gift-batch endpoints: status, message and, for a new batch,
 * batch_id.
 */
data class ConfirmGiftWithdraw(
    val gift_withdraw_id: Int = 0,
    val otp: String? = null,
    val status: String? = null,
    val message: String? = null,
    val batch_id: Int = 0
)
