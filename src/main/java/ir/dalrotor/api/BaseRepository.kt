/*
 * Subclasses share these helpers, which read the app's string resources through App.getInstance.
 */
package ir.dalrotor.api

import app.dalrotor.R
import ir.dalrotor.App

/**
 * Base of the repositories: the log tag and the texts shown when a request gets no usable answer.
 */
open class BaseRepository {

    /**
     * simpleName comes from the runtime class, so each subclass logs under its own name.
     */
    fun tag(): String = javaClass.simpleName

    /** The generic text for an answer that could not be used. */
    fun defaultErrorMessage(): String = App.getInstance().getString(R.string.request_faild)

    fun timeoutErrorMessage(): String = App.getInstance().getString(R.string.request_timed_out)

    /** The text for a request that could not reach the server. */
    fun connectionErrorMessage(): String = App.getInstance().getString(R.string.network_error)
}
