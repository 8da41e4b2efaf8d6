/*
 * Checks that a KeyboardWatcher built with a null activity still tells shown from hidden. It lays
 * the root view out taller than the visible display frame by a chosen gap, calls onGlobalLayout by
 * hand, and records which listener callback fires.
 */
package com.valberex.manhua

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ui.callback.KeyboardWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** KeyboardWatcher without an activity: the 256px floor decides (it used to unbox a null threshold). */
@RunWith(RobolectricTestRunner::class)
class KeyboardWatcherTest {
    @Test
    fun withoutAnActivityTheFloorDecides() {
        val root = View(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String>()
        val watcher = KeyboardWatcher(null, root)
        watcher.addListener(object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardShown(height: Int) { heard += "shown" }
            override fun onKeyboardHidden() { heard += "hidden" }
        })
        // The visible frame's height is the baseline. The root's height minus it is the gap the
        // watcher compares with the floor, so 300 and 200 fall on either side of 256.
        val frame = android.graphics.Rect().also { root.getWindowVisibleDisplayFrame(it) }.height()
        root.layout(0, 0, 100, frame + 300) // 300px hidden: over the floor
        watcher.onGlobalLayout()
        root.layout(0, 0, 100, frame + 200) // 200px: under it
        watcher.onGlobalLayout()
        assertEquals(listOf("shown", "hidden"), heard)
    }
}
