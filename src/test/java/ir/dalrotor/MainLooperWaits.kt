/*
 * Test helpers that keep Robolectric's paused main looper running while a test waits, polling
 * every 5 ms until the work is done or a deadline passes.
 */
package ir.dalrotor

import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] off the main thread while the test's main looper keeps running, since Retrofit and
 * LiveData deliver their results there; returns its result.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> awaitWithMainLooper(timeoutMs: Long = 10_000, block: suspend () -> T): T {
    // Runs on IO so that the test thread stays free to idle the looper; waiting on the test thread
    // alone would stall the main-thread callbacks the block depends on.
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    val end = System.currentTimeMillis() + timeoutMs
    while (!result.isCompleted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // After the deadline the looper is no longer idled, yet await still waits for the block; an
    // exception from the block is rethrown here.
    return runBlocking { result.await() }
}

/** Keeps the main looper running until [done] holds (or the time runs out). */
fun idleMainLooperUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // Returns quietly on timeout, so the caller must check the condition itself.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Keeps the main looper running with its clock moving on (posted delays, a snackbar's hand-over to
 * the next one) until [done] holds (or the time runs out).
 */
fun idleClockUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        // idleFor moves the paused clock 50 ms per pass so that delayed messages come due; idle()
        // alone runs only messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(5)
    }
}
