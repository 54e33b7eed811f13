package ir.dalrotor.authorize.model

/**
 * Body of /auth/login/ and /auth/google/: the session key and the device id to keep.
 */
data class Login(
    val status: String?,
    val key: String,
    val device: String?
)
