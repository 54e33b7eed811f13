package ir.dalrotor.authorize.model

/**
 * Body of /captcha/select: the captcha types the server accepts for this device.
 */
data class CaptchaType(
    val status: String?,
    val acceptableTypes: List<String>
)
