/*
 * Fixed lists and three flags live in a process-wide singleton. The flags are plain in-memory vars
 * that any screen can read or change, so they go back to their initial values when the process
 * restarts.
 */
package ir.dalrotor.utils

/**
 * Mail domains offered while an email address is typed, and the captcha types this app can show.
 */
object EmailDomains {

    val domains: List<String> = listOf(
        "gmail.com",
        "yahoo.com",
        "outlook.com",
        "hotmail.com",
        "icloud.com",
        "live.com",
        "mail.com",
        "protonmail.com",
        "aol.com",
        "yandex.com"
    )

    /** Captcha types the login screen can show; any other type the server offers is skipped. */
    val supportedCaptchaTypes: List<String> = listOf(
        "django-captcha",
        "arcaptcha",
        "hcaptcha",
        "recaptcha"
    )

    /** Set once the level 2 address step is done. */
    var completed = false

    /** Cleared once a verification is pending review. */
    var enabled = true

    /**
     * Reached only through setKycSubmitted and isKycSubmitted.
     */
    private var kycSubmittedFlag = false

    /** Set once the video liveness documents are submitted. */
    fun setKycSubmitted(submitted: Boolean) {
        kycSubmittedFlag = submitted
    }

    fun isKycSubmitted(): Boolean = kycSubmittedFlag
}
