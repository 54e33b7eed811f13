/*
 * Starts StubServer with one news item and points ApiClient at it. It then launches, under
 * Robolectric, the activity the package manager reports as the launcher. After about three seconds
 * of real time, idling the main looper every 20 ms, it prints the shown texts by walking the view
 * tree. It also draws the root view into a bitmap and saves it as a PNG file. The finally block
 * clears the server address and stops the server whether or not a step fails.
 */
package ir.dalrotor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import ir.dalrotor.App
import ir.dalrotor.api.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * README's start: the server stand-in in-process, then the app as Android starts it (the
 * manifest's Application and launcher activity) under Robolectric. Prints the texts on screen and
 * writes a PNG of it (system property start.png, default target/start.png). Not a test of its own:
 * its name keeps it out of the test run; it runs with -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartRun {

    @Test
    fun start() {
        // Port 0 lets the system choose a free port.
        val server = StubServer.start(0)
        // The site's news, as its editors would have posted it.
        server.state().news.add(com.google.gson.JsonObject().apply {
            addProperty("title", "Welcome to the exchange")
            addProperty("context", "Markets, trades and funds are one tap away.")
            addProperty("created_at", "2026-12-01T10:00:00")
        })
        ApiClient.setServerAddress(server.baseUrl())
        try {
            val app = (RuntimeEnvironment.getApplication() as App)
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single fails unless exactly one activity answers the launcher intent.
            val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
            val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), launcher)
                .setup().get()
            // Lets the first answers of the server (options, news, messages) reach the screen.
            val end = System.currentTimeMillis() + 3000
            // Idles repeatedly rather than once, because answers come from network threads and are
            // posted to the main looper over time. A single idle could return before they arrive.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val root = activity.window.decorView.rootView
            println("Started ${activity.javaClass.name}; on screen:")
            texts(root).forEach { println("  $it") }

            // The bitmap matches the root's laid-out size. NATIVE graphics mode makes draw produce
            // real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // A relative path resolves against the working directory.
            val file = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
            // Creates the target directory if it is missing, so the stream can open the file.
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to $file")
        } finally {
            // Clears the address set above before the server stops.
            ApiClient.setServerAddress(null)
            server.stop()
        }
    }

    /** The non-empty texts of the shown TextViews, in layout order. */
    private fun texts(view: View): List<String> = when {
        // A view that is not shown, or that has a hidden ancestor, contributes nothing, and
        // neither do its children.
        !view.isShown -> emptyList()
        // Text that is blank after trimming is dropped, so each TextView gives zero or one entry.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        // Visits children in index order, depth first, which is the layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
