/*
 * Drains the Robolectric main looper and then polls get, sleeping 10 ms between rounds so other
 * threads can post their answers, and fails through assertTrue once the real-time deadline passes.
 */
package testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main thread's posted work until get answers (network answers come on IO threads), at most
 * 5 s; the clock does not move.
 */
fun <T> until(get: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}
