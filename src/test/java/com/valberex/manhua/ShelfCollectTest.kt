/*
 * Tests the shelf tab of MainActivity against Backend. The tab loads the user's followed comics
 * page by page, falls back to a preferences cache, selects and deletes in edit mode, recommends
 * comics when the shelf is empty and reacts to login changes. openShelf launches MainActivity on
 * tab2 and returns the ShelfCollectFragment, whose adapters the assertions read directly. until
 * sleeps and drains the main looper while answers arrive, settle advances the looper's clock, and
 * pull fakes drags on the refresh layout. close restores the static page size and logs out,
 * because both outlive a test.
 */
package com.valberex.manhua

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.api.impl.ShelfApi
import app.base.lib.mvvm.BaseRecyclerAdapter
import base.BindingDialog
import base.app.common.config.AppConfig
import base.tools.core.util.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valberex.manhua.mvvm.model.bean.Comic
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity
import com.valberex.manhua.mvvm.view.activity.ComicReadActivity
import com.valberex.manhua.mvvm.view.activity.MainActivity
import com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment
import com.valberex.manhua.mvvm.view.fragment.ShelfRecommendClickListener
import databinding.DialogTitleTwoButtonBinding
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import testing.Backend
import viewmodels.ShelfCollectViewModel
import java.time.Duration

/** The shelf tab of the main screen against the server stand-in; 13800000004 holds comics 1, 2 and 3 (newest last). */
@RunWith(RobolectricTestRunner::class)
class ShelfCollectTest {
    /**
     * The account whose server shelf starts with comics 1, 2 and 3.
     */
    private val bookworm = "13800000004"
    private val server = Backend.fresh()
    /**
     * Changes the server's shelf without going through the screen.
     */
    private val shelfApi = ShelfApi()
    /**
     * Held so close can tear the activity down; it stays null if a test fails before opening the
     * shelf.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun clearStack() = ActivityStack.activities.clear()

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        // pageSize is static on the view model, so a changed value would otherwise carry into
        // later tests.
        ShelfCollectViewModel.pageSize = 30
        Backend.logout()
    }

    @Test
    fun opensWithTheCacheThenLoadsRefreshesAndLoadsMore() {
        val user = Backend.login(bookworm)
        // an expired session: the server refuses the shelf, so the cached page 1 stays shown
        AppConfig.userInfo = user.copy(access_token = "expired")
        // Seeds the cache under the key the fragment reads.
        SpUtils.putList(cacheKey(), listOf(Comic("4", "cached")))
        // With a page size of 2, three comics span two pages.
        ShelfCollectViewModel.pageSize = 2
        val shelf = openShelf()
        settle()
        // Only the cached comic shows, because the refused request left the cache in place.
        assertEquals(listOf("4"), shelf.ids())

        AppConfig.userInfo = user // signed in again: the login observer reloads page 1
        until { shelf.ids() == listOf("3", "2") }
        // A successful page 1 replaces the cache with its ids in display order.
        assertEquals(listOf("3", "2"), cached())
        pull(shelf.binding.refreshLayout, -200f) // load more appends page 2
        until { shelf.ids() == listOf("3", "2", "1") }
        Backend.ok(shelfApi.followComic("4")) // followed elsewhere
        pull(shelf.binding.refreshLayout, 200f) // refresh: page 1 replaces the list
        until { shelf.ids() == listOf("4", "3") }
        // A refresh resets the page counter to 1 after load more had raised it.
        assertEquals(1, shelf.page)
    }

    @Test
    fun tappingACoverOpensTheReaderWithItsExtras() {
        Backend.login(bookworm)
        val shelf = openShelf()
        until { shelf.ids() == listOf("3", "2", "1") }
        settle()
        // Position 1 is comic 2, since the shelf shows the newest first.
        shelf.item(1).performClick()

        // The reader gets the id, the comic serialized as JSON and a fade flag.
        val intent = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(ComicReadActivity::class.java.name, intent.component!!.className)
        assertEquals("2", intent.getStringExtra("comicId"))
        assertEquals("2", Gson().fromJson(intent.getStringExtra("comic"), Comic::class.java).id)
        assertTrue(intent.getBooleanExtra("fade", false))
    }

    @Test
    fun editModeSelectsAndDeletesAfterConfirmation() {
        Backend.login(bookworm)
        val shelf = openShelf()
        until { shelf.ids() == listOf("3", "2", "1") }
        settle()
        val b = shelf.binding
        // Entering edit mode shows the bar and relabels the button.
        b.tvEdit.performClick()
        assertEquals(View.VISIBLE, b.editBar.visibility)
        assertEquals("完成", b.tvEdit.text.toString())

        Backend.ok(shelfApi.followComic("4"))
        pull(b.refreshLayout, 200f) // refresh and load more are off while editing
        pull(b.refreshLayout, -200f)
        settle()
        // The newly followed comic 4 does not appear in the list.
        assertEquals(listOf("3", "2", "1"), shelf.ids())

        shelf.item(0).performClick()
        shelf.item(2).performClick()
        assertNull(shadowOf(main!!.get()).nextStartedActivity) // editing taps select, they open nothing
        // selected follows the adapter's positions, so tapping 0 and 2 selects comics 3 and 1.
        assertEquals(listOf(true, false, true), shelf.shelfAdapter.selected)
        // Select-all toggles: the first click selects everything and the second clears it.
        b.btnSelectAll.performClick()
        assertEquals(listOf(true, true, true), shelf.shelfAdapter.selected)
        assertEquals("取消全选", b.tvSelectAll.text.toString())
        b.btnSelectAll.performClick()
        assertEquals(listOf(false, false, false), shelf.shelfAdapter.selected)
        shelf.item(0).performClick()
        shelf.item(2).performClick()

        b.btnDelete.performClick()
        deleteDialog().tvCancel.performClick() // cancel only closes
        settle()
        assertTrue(dialogs().isEmpty())
        // The server keeps the shelf oldest first, and the cancel left all four comics.
        assertEquals(listOf("1", "2", "3", "4"), shelfOnServer())

        b.btnDelete.performClick()
        assertEquals("主人三思\n删除后就没有喽！", deleteDialog().tvMessage.text.toString())
        // Confirming deletes comics 3 and 1, so the list keeps 2 and the server keeps 2 and 4.
        deleteDialog().btnConfirm.performClick()
        until { shelf.ids() == listOf("2") }
        assertEquals(listOf("2", "4"), shelfOnServer())
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // The selection list shrinks with the items, which leaves a single unselected entry.
        assertEquals(listOf(false), shelf.shelfAdapter.selected)
        assertEquals(View.VISIBLE, b.editBar.visibility)
        pull(b.refreshLayout, 200f) // still editing after the delete: no refresh
        // Gives a refresh, if one had started, time to answer before the check.
        Thread.sleep(300)
        settle()
        assertEquals(listOf("2"), shelf.ids())
    }

    @Test
    fun deletedComicsStayOutOfLaterPagesAndTheCache() {
        Backend.login(bookworm)
        // One comic per page, so each load more adds exactly one.
        ShelfCollectViewModel.pageSize = 1
        val shelf = openShelf()
        until { shelf.ids() == listOf("3") }
        Thread.sleep(500) // the login observer's reload of page 1 lands too
        settle()
        pull(shelf.binding.refreshLayout, -200f)
        until { shelf.ids() == listOf("3", "2") }
        settle()
        shelf.binding.tvEdit.performClick()
        shelf.item(0).performClick()
        shelf.binding.btnDelete.performClick()
        deleteDialog().btnConfirm.performClick()
        until { shelf.ids() == listOf("2") }
        // The deleted comic is gone from the cache as well.
        assertEquals(listOf("2"), cached())

        // Leaves edit mode, so load more works again.
        shelf.binding.tvEdit.performClick()
        Backend.ok(shelfApi.followComic("4")) // the server's shelf is now 4, 2, 1: page 3 holds comic 1
        pull(shelf.binding.refreshLayout, -200f)
        // Only comic 1 is appended: the deleted comic 3 does not come back and comic 2 is not
        // repeated.
        until { shelf.ids() == listOf("2", "1") }
    }

    @Test
    fun emptyShelfRecommendsAndOpensDetailsById() {
        Backend.login(Backend.READER)
        val shelf = openShelf()
        // READER's shelf is empty, so the recommend list is filled instead.
        until { shelf.recommendAdapter.itemCount == 4 }
        assertEquals(View.VISIBLE, shelf.binding.emptyLayout.visibility)
        assertEquals(View.GONE, shelf.binding.rv.visibility)
        settle()
        // The details intent must carry this recommendation's id.
        val first = shelf.recommendAdapter.items[0]
        shelf.binding.rvRecommend.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(ComicDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(first.id, intent.getStringExtra("id"))

        // a comic without an id opens nothing (not details for "null")
        val row = shelf.binding.rvRecommend.findViewHolderForAdapterPosition(0) as BaseRecyclerAdapter.Holder<*>
        // Calls the shared listener directly, since no row in the adapter has a null id.
        ShelfRecommendClickListener.INSTANCE.invoke(row.itemView, row.binding, Comic(null, "无"), 0)
        assertNull(shadowOf(main!!.get()).nextStartedActivity)
    }

    @Test
    fun loginAndLogoutPostTheShelfEventsOnlyWhenTheUserChanges() {
        val codes = mutableListOf<Int>()
        val recorder = Recorder(codes)
        EventBus.getDefault().register(recorder)
        try {
            val shelf = openShelf()
            until { shelf.recommendAdapter.itemCount > 0 } // logged out: empty shelf
            assertEquals(0, shelf.shelfAdapter.itemCount)

            val user = Backend.login(bookworm)
            until { shelf.ids() == listOf("3", "2", "1") }
            AppConfig.userInfo = user.copy(username = "新名字") // same user, new details: the shelf is unchanged
            // Thirty short sleeps, each followed by looper work, give the background reload time
            // to land.
            repeat(30) { Thread.sleep(10); settle() } // the login observer's reload lands
            Backend.logout()
            settle()
            assertEquals(0, shelf.shelfAdapter.itemCount)
            assertEquals(View.VISIBLE, shelf.binding.emptyLayout.visibility)
            // Only the real login and the logout posted events, 103 then 107; the same-user update
            // posted nothing.
            assertEquals(listOf(103, 107), codes)
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
    }

    class Recorder(private val codes: MutableList<Int>) {
        @Subscribe
        fun onEvent(event: MessageEvent<Any?>) {
            codes += event.code
        }
    }

    private fun openShelf(): ShelfCollectFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("itemIndex", 2)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // MainActivity tags the shelf fragment tab2, which matches itemIndex 2.
        return main!!.get().supportFragmentManager.findFragmentByTag("tab2") as ShelfCollectFragment
    }

    /**
     * The adapter's ids in display order, read without waiting for layout.
     */
    private fun ShelfCollectFragment.ids() = shelfAdapter.items.map { it.id }

    /**
     * settle first lets the RecyclerView lay out; otherwise the view holder lookup can return
     * null.
     */
    private fun ShelfCollectFragment.item(position: Int): View {
        settle()
        return binding.rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Joins the fragment's class name with AppConfig.keySuffix, the same key that the seeded cache
     * in the first test is read from.
     */
    private fun cacheKey() = ShelfCollectFragment::class.java.name + AppConfig.keySuffix

    /**
     * Reads the cached list back, using an empty JSON array when nothing is stored.
     */
    private fun cached(): List<String?> =
        Gson().fromJson<List<Comic>>(SpUtils.sharedPreferences.getString(cacheKey(), "[]"), object : TypeToken<List<Comic>>() {}.type).map { it.id }

    @Suppress("UNCHECKED_CAST")
    private fun shelfOnServer() = server.userState(bookworm)["shelf"] as List<String>

    /**
     * All BindingDialogs in the activity's fragment manager.
     */
    private fun dialogs() = main!!.get().supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>()

    private fun deleteDialog(): DialogTitleTwoButtonBinding {
        settle()
        // single() fails unless exactly one dialog is present.
        return dialogs().single().binding as DialogTitleTwoButtonBinding
    }

    /** Lets the main looper run its posted work and a few frames. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Waits for the network answers (RxJava IO threads) to reach the screen. */
    private fun until(condition: () -> Boolean) {
        // After five seconds, check throws with "timed out".
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // Runs the work already posted to the main looper, such as results handed over from
            // the IO threads.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A finger pulls the list by dy pixels (down: refresh, up: load more). */
    private fun pull(layout: View, dy: Float) {
        // An upward pull starts lower by its distance so that y never goes below 20: a dy of -200
        // starts at 220 and ends at 20.
        val y0 = if (dy > 0) 20f else 20f - dy
        val t = SystemClock.uptimeMillis()
        // Sends down, the same move twice and then up, all with one timestamp, at x 100.
        listOf(MotionEvent.ACTION_DOWN to y0, MotionEvent.ACTION_MOVE to y0 + dy, MotionEvent.ACTION_MOVE to y0 + dy, MotionEvent.ACTION_UP to y0 + dy)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }
}
