package ir.dalrotor

import android.content.Context

/**
 * Starts the outside services a signed-in session uses: the push token is sent to the server
 * again if it is still pending.
 */
fun initializeServices(context: Context) {
    (context.applicationContext as App).initialize(false, true)
}
