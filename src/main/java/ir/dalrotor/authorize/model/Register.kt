package ir.dalrotor.authorize.model

/**
 * Body of /auth/registration/: the session key of the new user.
 */
data class Register(
    val status: String?,
    val key: String
)
