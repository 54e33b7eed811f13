/*
 * A one-shot flag is passed between screens through a singleton: setPending raises it, and the
 * first isPending call afterwards returns true and lowers it.
 */
package ir.dalrotor.utils

/**
 * Set when the identity documents have just been sent; MainActivity then shows AuthSuccessFragment
 * once, on its next resume.
 */
object AuthSuccessState {
    /**
     * Volatile so that a flag set on one thread is seen by a reader on another.
     */
    @Volatile
    private var pending = false

    @JvmStatic
    fun setPending(value: Boolean) {
        pending = value
    }

    /** True once after setPending(true): reading it clears it. */
    @JvmStatic
    fun isPending(): Boolean {
        val wasPending = pending
        pending = false
        return wasPending
    }
}
