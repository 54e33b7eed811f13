package ir.dalrotor.authorize.model

import ir.dalrotor.models.User

/**
 * Body of /users/profile and /users/verify-email: the status and the user's profile.
 */
data class BaseProfile(
    val status: String?,
    val profile: User
)
