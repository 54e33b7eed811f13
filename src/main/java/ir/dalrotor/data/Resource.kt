/*
 * Screens branch on which of the three shapes they got, as ChangeMobileStep2Fragment does with
 * instanceof. Success carries the parsed answer, readable as data, value or data(). Error can also
 * be built with a bit mask that drops trailing texts. For example, defaults 12 (4 + 8) makes code
 * and error null but keeps detail and extra; bits 0 and 1 are never read, so statusCode and
 * message always pass through.
 */
package ir.dalrotor.data

/**
 * The state of one request as the screens observe it: [Loading] while it runs, then [Success]
 * with the parsed answer or [Error] with the HTTP status and the server's texts.
 */
sealed class Resource<out T> {

    class Success<out T>(val data: T) : Resource<T>() {
        /** The same answer as [data]. */
        val value: T get() = data

        fun data(): T = data
    }

    /**
     * [statusCode] is the HTTP status, or a negative or zero number when no answer could be read.
     * [message] is the text to show; [code], [error] and [detail] are the server's "code", "all"
     * and "non_field_errors" texts when it sent them.
     */
    class Error<out T> @JvmOverloads constructor(
        val statusCode: Int,
        val message: String?,
        val code: String? = null,
        val error: String? = null,
        val detail: String? = null,
        val extra: String? = null
    ) : Resource<T>() {

        /**
         * The form Java callers use to leave trailing arguments at their defaults: each set bit i
         * of [defaults] (bit 2 for [code] up to bit 5 for [extra]) drops argument i.
         */
        constructor(
            statusCode: Int,
            message: String?,
            code: String?,
            error: String?,
            detail: String?,
            extra: String?,
            defaults: Int,
            @Suppress("UNUSED_PARAMETER") unused: Any?
        ) : this(
            statusCode,
            message,
            if (defaults and 4 != 0) null else code,
            if (defaults and 8 != 0) null else error,
            if (defaults and 16 != 0) null else detail,
            if (defaults and 32 != 0) null else extra
        )

        /**
         * Returns the HTTP statusCode, not the server's code text, which is the code property.
         */
        fun code(): Int = statusCode

        fun message(): String? = message

        fun details(): String? = detail
    }

    object Loading : Resource<Nothing>()
}
