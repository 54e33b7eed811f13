package ir.dalrotor.fragments.gift.model

/**
 * A gift card: the request the gift screens fill in step by step (sent as form parts of the same
 * names), and an entry of the gift history. balance is the sender's balance in the chosen
 * currency, shown while the amount is entered.
 */
data class GiftCard(
    var amount: String? = null,
    var currency: String? = null,
    var gift_type: String? = null,
    var card_design: String? = null,
    var package_type: String? = null,
    var gift_sentence: String? = null,
    var receiver_full_name: String? = null,
    var receiver_address: String? = null,
    var email: String? = null,
    var receiver_postal_code: String? = null,
    var mobile: String? = null,
    var password: String? = null,
    var redeem_type: String? = null,
    var redeem_date: String? = null,
    var otp_enabled: Boolean = false,
    var balance: String? = null
)
