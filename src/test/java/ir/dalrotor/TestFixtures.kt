/*
 * Shared test setup: a stub server on a free port with one registered user, a way to restore the
 * app's server address afterwards, and a recursive text search over a view tree.
 */
package ir.dalrotor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ir.dalrotor.api.ApiClient
import stubs.server.StubServer

/** Starts the server stand-in with the user "sara" (password Secret123) and points the app at it. */
fun startServerWithSara(): StubServer = StubServer.start(0).also {
    // start(0) takes any free port, so baseUrl() is how the app learns the address.
    ApiClient.setServerAddress(it.baseUrl())
    it.registerUser("sara", "sara@example.com", "Secret123")
}

/** Points the app back at its own address and stops the server stand-in. */
fun stopServer(server: StubServer) {
    ApiClient.setServerAddress(null)
    // The address is reset before the server stops.
    server.stop()
}

/** How many views in [view]'s tree show [text] (a snackbar's message included). */
fun textCount(view: View, text: String): Int = when (view) {
    is TextView -> if (view.text.toString() == text) 1 else 0
    is ViewGroup -> (0 until view.childCount).sumOf { textCount(view.getChildAt(it), text) }
    else -> 0
}
