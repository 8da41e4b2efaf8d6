/*
 * Drives MainActivity and reads which fragment is showing by its tag: home0 and home1 for the home
 * tab's own tabs, tab1 and tab2 for the bottom bar. Tabs are switched by clicking children of
 * bottomNav and homeTabs, or through the itemIndex extra, both at launch and in a later intent.
 */
package com.valberex.manhua

import android.content.Intent
import com.valberex.manhua.mvvm.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen's bottom bar (home, VIP, shelf) and the home tab's own tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun bottomBarSwitchesTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("home0"), shown(main))

        main.binding.bottomNav.getChildAt(2).performClick()
        assertEquals(listOf("tab2"), shown(main))
        main.binding.bottomNav.getChildAt(1).performClick()
        assertEquals(listOf("tab1"), shown(main))
        main.binding.bottomNav.getChildAt(0).performClick()
        // Home is selected again before its inner tab is clicked, so the visible fragment becomes
        // home1.
        main.binding.homeTabs.getChildAt(1).performClick()
        assertEquals(listOf("home1"), shown(main))
    }

    @Test
    fun itemIndexPicksTheTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("itemIndex", 2)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertEquals(listOf("tab2"), shown(main.get()))

        // newIntent hands the extra to the running activity, so this same instance must switch to
        // tab1.
        main.newIntent(Intent(intent).putExtra("itemIndex", 1))
        assertEquals(listOf("tab1"), shown(main.get()))
    }

    /**
     * Returns the tags of all non-hidden fragments as a list, so an assertion also fails when two
     * fragments are visible at once.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.tag }
}
