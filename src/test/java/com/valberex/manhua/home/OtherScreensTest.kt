/*
 * Starts comic details, see more and the leaderboard directly by intent, then checks what they
 * show, what they request from the server, what they cache and which screen a tap starts, using
 * the shared view helpers and assertStarted. The leaderboard test lets one ranking's answer arrive
 * after another type is picked, then checks which lists the screen keeps. The last test calls
 * AdRouter's banner routing once for each dumpType.
 */
package com.valberex.manhua.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.util.nav.AdRouter
import base.tools.core.util.SpUtils
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity
import com.valberex.manhua.mvvm.view.activity.LeaderboardActivityChangeBy231117Monday
import com.valberex.manhua.mvvm.view.activity.SeeMoreActivity
import com.valberex.manhua.mvvm.view.activity.ComicListAdapter
import holder.ComicViewHolder
import item.FooterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stack.ActivityStack
import testing.Backend

/** Comic details, see more and the leaderboard, started by their intents; the banner routing they share. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    /**
     * A fresh instance per test, so the server is reset before each one.
     */
    private val server = Backend.fresh()

    @Before
    fun fresh() = ActivityStack.activities.clear()

    /**
     * Inline and reified so A::class.java is known; every extra is a string, and setup() leaves
     * the activity resumed.
     */
    private inline fun <reified A : android.app.Activity> open(vararg extras: Pair<String, String>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Test
    fun comicDetailsShowsTheComicAndItsChaptersAndOpensTheReader() {
        val details = open<ComicDetailsActivity>("id" to "1")
        val screen = details.window.decorView
        await("the comic", screen) { screen.texts().containsAll(listOf("星海旅人", "作者：林墨", "第3话 黑洞边缘")) }
        // Four adapter items for this comic's seeded data.
        assertEquals(4, details.getBinding().rv.adapter!!.itemCount)
        assertTrue(screen.texts().contains("少年驾驶旧飞船穿越星海，寻找失落的故乡。"))
        screen.tap("开始阅读")
        assertStarted(details, "ComicReadActivity", "comicId" to "1")
        screen.tap("第3话 黑洞边缘")
        // Tapping a chapter adds its chapterId; starting to read passes only comicId.
        assertStarted(details, "ComicReadActivity", "comicId" to "1", "chapterId" to "103")
    }

    @Test
    fun seeMorePagesTheSectionCachesPageOneAndRoutesARow() {
        val more = open<SeeMoreActivity>("id" to "11", "title" to "主编力荐")
        val screen = more.window.decorView
        await("the section", screen) { screen.texts().containsAll(listOf("主编力荐", "星海旅人", "雾都侦探", "到底还是被你发现了！")) }
        // single() also checks that the first page was asked for once, with a page size of 10.
        assertEquals(mapOf("id" to "11", "page" to "1", "limit" to "10", "_path" to "home/recommend_list"), server.requests("home/recommend_list").single())

        more.getBinding().springLayout.pull(-400f)
        await("page 2") { server.requests("home/recommend_list").last()["page"] == "2" }
        // Called directly with a 200 Bean, so the appended row comes from this list and not from
        // the server's page-2 answer.
        more.onListResult(com.melvitix.tools.bean.Bean(200, "", listOf(BannerInfo().apply { title = "第二页的漫画" })))
        val rows = (more.getBinding().rvList.adapter as ComicListAdapter).items
        // The list ends in a FooterItem, dropped here; every other item is a ComicViewHolder
        // carrying its BannerInfo.
        assertEquals(listOf("星海旅人", "雾都侦探", "第二页的漫画"), rows.dropLast(1).map { (it as ComicViewHolder).data!!.title })
        assertTrue(rows.last() is FooterItem)

        screen.tap("雾都侦探")
        assertStarted(more, "ComicDetailsActivity", "id" to "3")

        // page 1 was cached under the key the screen reads: shown again where the server has nothing
        assertTrue(SpUtils.sharedPreferences.contains(SeeMoreActivity::class.java.name + "comicList"))
        // 999 is an id the server has no section for, so the rows shown must come from the cache
        // written for id 11, whose key holds no id.
        val again = open<SeeMoreActivity>("id" to "999", "title" to "没有的栏目").window.decorView
        await("the cached rows", again) { again.texts().containsAll(listOf("星海旅人", "雾都侦探")) }
    }

    @Test
    fun leaderboardListsTypesFilesTheFirstListUnderItsTypeAndSwitches() {
        val board = open<LeaderboardActivityChangeBy231117Monday>()
        val screen = board.window.decorView
        await("the rankings", screen) { screen.texts().containsAll(listOf("人气榜", "新作榜", "完结榜", "雾都侦探")) }
        assertEquals(setOf(1), board.detailMap.keys) // the first type's list is kept under its own id

        screen.tap("新作榜")
        await("the second ranking", screen) { !screen.texts().contains("星海旅人") }
        // One request per type picked, in the order picked.
        assertEquals(listOf("1", "2"), server.requests("home/ranking_list").map { it["typeId"] })
        screen.tap("人气榜") // already loaded: shown from what the screen keeps
        await("the first ranking again", screen) { screen.texts().contains("星海旅人") }
        // Still two: going back to a loaded type sends no request.
        assertEquals(2, server.requests("home/ranking_list").size)
        synchronized(server) { // the server answers 完结榜 only after 人气榜 is picked again
            screen.tap("完结榜")
            // One pass of the main looper between the taps, so 完结榜's request goes out before 人气榜
            // is picked.
            await { true }
            screen.tap("人气榜")
        }
        await("完结榜's answer") { server.requests("home/ranking_list").size == 3 }
        // After the third request, the answer must still come back on an IO thread and be posted;
        // the sleep and one more pass give it time.
        Thread.sleep(300)
        await("the answer handled") { true }
        assertEquals(listOf("1", "3", "2", "4"), board.detailMap[1]!!.map { it.bookId }) // 完结榜's late list is dropped
        // Type 3's late list is not filed either.
        assertEquals(setOf(1, 2), board.detailMap.keys)

        screen.tap("雾都侦探")
        assertStarted(board, "ComicDetailsActivity", "id" to "3")
    }

    @Test
    fun bannerRoutesByDumpTypeWithItsExtras() {
        // Opened with no extras; it serves only as the activity whose started intents are read.
        val from = open<ComicDetailsActivity>()
        fun route(type: Int) = AdRouter.INSTANCE.handleBanner(BannerInfo().apply {
            dumpType = type; bookId = "2"; chapterId = "201"; title = "活动"; h5Url = "http://127.0.0.1/event.html"
        })
        route(1)
        assertStarted(from, "ComicDetailsActivity", "id" to "2")
        route(2)
        assertStarted(from, "ComicReadActivity", "comicId" to "2", "chapterId" to "201")
        route(3)
        assertStarted(from, "WebViewActivity", "title" to "活动", "url" to "http://127.0.0.1/event.html")
        route(4)
        assertStarted(from, "WalletActivity")
        route(5)
        // Both keys are present with null values.
        assertStarted(from, "VipActivity", "form" to null, "comicId" to null)
        route(6)
        // Type 6 starts nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(from).nextStartedActivity)
    }
}
