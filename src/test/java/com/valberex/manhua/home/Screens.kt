/*
 * Helpers for the screen tests: await runs the main looper until a condition holds, the view
 * helpers find shown text and tap or pull like a finger, and started and assertStarted read the
 * intents an activity started.
 */
package com.valberex.manhua.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvitix.tools.widget.nestedscrolling.SpringLayout
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits (running the main thread's work) until done holds: network answers come on IO threads. */
fun await(what: String = "the screen", screen: View? = null, done: () -> Boolean) {
    // Gives up after five seconds of wall-clock time, naming what it waited for and the texts on
    // show.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Each pass advances the main looper by 20 ms, running what is due, then sleeps 10 ms so
        // IO threads can post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; shown: ${screen?.texts()}")
        Thread.sleep(10)
    }
}

/** Every view under root, depth first. */
fun View.all(): List<View> = if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

/**
 * Only shown TextViews count, so hidden tabs' texts are left out.
 */
fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

fun View.withText(text: String) = all().first { it is TextView && it.text.toString() == text && it.isShown }

/** Taps the row (or cell) showing text: the nearest clickable view around it. */
fun View.tap(text: String) {
    var v: View = withText(text)
    // Climbs to the nearest ancestor with a click listener; if none has one, the climb passes the
    // root and the cast throws.
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

/** A finger pull on a SpringLayout: down by dy (refresh) or up (load more), then let go. */
fun SpringLayout.pull(dy: Float) {
    val t = SystemClock.uptimeMillis()
    onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
    // Down, move by dy, then up, 10 ms apart at x 10, sent straight to onTouchEvent.
    onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, 300f + dy, 0))
    onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, 300f + dy, 0))
}

/** The screen an activity started last: its class's simple name and its string extras. */
fun Activity.started(): Pair<String, Map<String, String?>> {
    // nextStartedActivity takes the intent off the queue, so each call reads the next one started.
    val intent: Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing was started")
    val extras = intent.extras
    // A non-string extra shows as null.
    return intent.component!!.shortClassName.substringAfterLast('.') to (extras?.keySet()?.associateWith { extras.getString(it) } ?: emptyMap())
}

/**
 * Extras must match exactly: a missing or extra key fails.
 */
fun assertStarted(from: Activity, screen: String, vararg extras: Pair<String, String?>) = assertEquals(screen to mapOf(*extras), from.started())
