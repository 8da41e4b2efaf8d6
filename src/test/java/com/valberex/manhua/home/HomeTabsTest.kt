/*
 * Runs MainActivity's home tabs and its VIP tab against the local server, checking what each
 * shows, which requests it sends, what it caches in SpUtils and where taps lead. The activity is
 * built lazily, so a test can seed the cache or redirect the base URL before its first use of main
 * or screen builds it. After each test it is torn down only if it was built. Tabs are reached by
 * their fragment tags, and the server's request log is filtered by path and plat to count loads.
 */
package com.valberex.manhua.home

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import base.BaseAdapter
import base.tools.core.util.SpUtils
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.model.bean.RecommendChild
import com.valberex.manhua.mvvm.view.activity.MainActivity
import com.valberex.manhua.mvvm.view.fragment.HomeFreeFragmentChangeBy231117Monday
import com.valberex.manhua.mvvm.view.fragment.HomeHotFragment
import com.valberex.manhua.mvvm.view.fragment.HomeRecommendFragment
import com.valberex.manhua.mvvm.view.fragment.VipFragment
import com.valberex.manhua.mvvm.view.widget.indicator.IndicatorDotView
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stack.ActivityStack
import testing.Backend

/** The home tabs in MainActivity (recommend, hot, free) and the VIP tab, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * JUnit makes a new instance for each test, so this resets the server before each one.
     */
    private val server = Backend.fresh()
    private val controller = lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val main get() = controller.value.get()
    private val screen get() = main.window.decorView

    @Before
    fun start() = ActivityStack.activities.clear()

    @After
    fun stop() {
        if (controller.isInitialized()) controller.value.pause().stop().destroy() // its tabs leave the event bus
    }

    /**
     * Fails the test with a NullPointerException when no fragment has the tag.
     */
    private fun fragment(tag: String): Fragment = main.supportFragmentManager.findFragmentByTag(tag)!!
    /**
     * A null plat keeps every request to the path.
     */
    private fun requests(path: String, plat: String? = null) = server.requests(path).filter { plat == null || it["plat"] == plat }

    @Test
    fun recommendTabShowsTheCacheThenLoadsRecachesAndRoutesTaps() {
        val key = HomeRecommendFragment::class.java.name
        val cached = RecommendChild(9, 1, "上次的栏目", mutableListOf(BannerInfo().apply { title = "旧漫画"; bookId = "4"; dumpType = 1 }))
        // The key is the fragment's class name plus recommend, the same key the test reads back
        // from SharedPreferences after the reload.
        SpUtils.put(key + "recommend", listOf(cached))
        // Port 1 on loopback replaces the server address that fresh() set, before the first read
        // of screen builds the activity.
        System.setProperty("app.baseUrl", "http://127.0.0.1:1/") // the server out of reach: only the cache shows
        await("the cached row") { screen.texts().contains("上次的栏目") }
        val tab = fragment("home0") as HomeRecommendFragment

        // server() sets the property back to the running server without resetting its state.
        Backend.server() // back in reach: pulling down reloads plat 1, shows and caches its rows
        // A positive dy pulls down, which refreshes.
        tab.getBinding().srl.pull(400f)
        await("the server's rows") { screen.texts().contains("主编力荐") }
        assertEquals("1", requests("home/recommend").last()["plat"])
        assertFalse(screen.texts().contains("上次的栏目"))
        // Both the rows and the banner are written under class-name keys after the reload.
        assertTrue(SpUtils.sharedPreferences.getString(key + "recommend", "")!!.contains("主编力荐"))
        assertTrue(SpUtils.sharedPreferences.getString(key + "banner", "")!!.contains("会员特惠"))

        screen.tap("雾都侦探")
        assertStarted(main, "ComicDetailsActivity", "id" to "3")
        screen.tap("更多")
        assertStarted(main, "SeeMoreActivity", "id" to "11", "title" to "主编力荐")
        val banner = tab.getBannerItem().getBinding().banner
        await("the banner's pictures") { banner.all().any { it is ImageView && it.hasOnClickListeners() } }
        val dots = banner.indicator as IndicatorDotView // the layout's dots, at the right, one per picture
        assertEquals(listOf(2, 2), listOf(dots.alignMode, dots.pageCount))
        // The first clickable picture belongs to comic 1 in the server's banner.
        banner.all().first { it is ImageView && it.hasOnClickListeners() }.performClick()
        assertStarted(main, "ComicDetailsActivity", "id" to "1")

        // hidden, the banner stops turning; shown again, it turns
        main.selectTab(2)
        await { banner.paused }
        main.selectTab(0)
        await { !banner.paused }

        // Counted before the post, so the await can only be met by a request sent after the event.
        val before = requests("home/recommend", "1").size
        EventBus.getDefault().post(MessageEvent(135, 1))
        await("the reload on 135") { requests("home/recommend", "1").size > before }
    }

    @Test
    fun hotTabShowsItsGridAndRoutesATap() {
        screen.tap("热门")
        await("the hot grid", screen) { screen.texts().containsAll(listOf("热门推荐", "青竹物语", "我也是有底线的")) }
        // Exactly one plat-2 request: showing the tab loads once.
        assertEquals(1, requests("home/recommend", "2").size)
        screen.tap("青竹物语")
        assertStarted(main, "ComicDetailsActivity", "id" to "2")
    }

    @Test
    fun freeTabPagesTheFreeComicsAndOpensDetails() {
        screen.tap("免费")
        await("the free list") { screen.texts().any { it.startsWith("免费 · ") } && screen.texts().contains("放学后的天台") }
        // single() also requires that exactly one free-list request was made; each logged request
        // includes _path beside its query parameters.
        assertEquals(mapOf("page" to "1", "limit" to "30", "_path" to "free/book"), server.requests("free/book").single())
        val free = fragment("home2") as HomeFreeFragmentChangeBy231117Monday
        // A negative dy pulls up, which asks for the next page.
        free.getBinding().springLayout.pull(-400f)
        await("page 2") { server.requests("free/book").last()["page"] == "2" }
        screen.tap("放学后的天台")
        assertStarted(main, "ComicDetailsActivity", "id" to "4")
        // The list is cached under the class name plus comicList.
        assertTrue(SpUtils.sharedPreferences.getString(HomeFreeFragmentChangeBy231117Monday::class.java.name + "comicList", "")!!.contains("青竹物语"))
    }

    @Test
    fun freeTabShownBeforeItsViewExistsLoadsOnceTheViewIsThere() {
        // a pager's first "visible" hint comes before the view (and the view model) exist
        val free = HomeFreeFragmentChangeBy231117Monday().apply { @Suppress("DEPRECATION") userVisibleHint = true }
        // commitNow adds the fragment at once; the await then needs exactly one request, so the
        // early hint must neither fail nor load twice.
        main.supportFragmentManager.beginTransaction().add(R.id.main_content, free, "free").commitNow()
        await("the first page") { server.requests("free/book").size == 1 }
    }

    @Test
    fun vipTabLoadsPlat4AndItsTeenagerOverlayFollowsThePref() {
        main.selectTab(1)
        await("the VIP rows", screen) { screen.texts().containsAll(listOf("会员专区", "烧脑悬疑")) }
        assertEquals(1, requests("home/recommend", "4").size)
        val overlay = (fragment("tab1") as VipFragment).getBinding().includeVip.rootView
        assertEquals(View.GONE, overlay.visibility)
        SpUtils.put("teenagerStatus", true)
        // The overlay is checked right after post with no await, so the handler must run during
        // post on this thread.
        EventBus.getDefault().post(MessageEvent<Any?>(124, null))
        assertEquals(View.VISIBLE, overlay.visibility)
        SpUtils.put("teenagerStatus", false)
        EventBus.getDefault().post(MessageEvent<Any?>(124, null))
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun decorationsLeaveAViewThatIsBeingRemovedAlone() {
        // Each pass first shows the tab that owns the list: home0 is shown at launch, home1 after
        // tapping 热门 and tab1 after selecting tab 1.
        for (tag in listOf("home0", "home1", "tab1")) {
            if (tag == "home1") screen.tap("热门") else if (tag == "tab1") main.selectTab(1)
            val rv = fragment(tag).requireView().all().filterIsInstance<RecyclerView>().first()
            await("rows") { rv.childCount > 0 }
            val leaving = rv.getChildAt(0)
            (rv.adapter as BaseAdapter).clearItems() // its rows are being removed: no adapter position
            // No assertion: the test passes if getItemOffsets returns without throwing for a child
            // whose adapter position is gone.
            rv.getItemDecorationAt(0).getItemOffsets(Rect(), leaving, rv, RecyclerView.State())
        }
    }
}
