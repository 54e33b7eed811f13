package ir.dalrotor.fragments.gift.model

/**
 * Reply of /gift/create-gift. status is "created" or "ok" on success; otherwise code names the
 * failure and message carries the server's text.
 */
data class CreateGiftResponse(
    val status: String? = null,
    val gift_withdraw_id: Int = 0,
    val cost: Double = 0.0,
    val code: String? = null,
    val message: String? = null
)
