/*
 * Drives the online reader ComicReadActivity, the details screen, ExternalAdActivity and the
 * offline DownloadComicReadActivity through whole flows against Backend. The tests check both what
 * the screens show and which requests and user state the server recorded. start keeps every
 * controller so close can tear the screens down, and clear empties the activity stack,
 * loginCallback and the Room tables before each test. Network answers arrive on other threads, so
 * await and until poll until the screen catches up. io runs database calls on a worker thread, and
 * dialog finds the binding of the newest live BindingDialog by its type.
 */
package com.valberex.manhua

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.impl.AboutRepository
import app.api.impl.TaskApi
import base.BindingDialog
import base.app.common.config.AppConfig
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.home.await
import com.valberex.manhua.home.pull
import com.valberex.manhua.home.tap
import com.valberex.manhua.home.texts
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.room.ComicDataBase
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity
import com.valberex.manhua.mvvm.view.activity.ComicReadActivity
import com.valberex.manhua.mvvm.view.activity.DownloadComicReadActivity
import com.valberex.manhua.mvvm.view.activity.ExternalAdActivity
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import databinding.DialogAdUnlockBinding
import databinding.DialogPayDataBinding
import databinding.DialogTitleTwoButtonBinding
import databinding.DialogVipListBinding
import databinding.DialogVipMessageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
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
import util.loginCallback
import kotlin.concurrent.thread

/** The reader against the server stand-in: comic 1 has 101 (4 pages), 102 (3) free, 103 (5, 30 gold) and 104 locked. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh server.
     */
    private val server = Backend.fresh()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller started here, kept so close can pause, stop and destroy it. runCatching
     * there stops one failing teardown from skipping the rest.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    @Before
    fun clear() {
        ActivityStack.activities.clear()
        loginCallback = null
        AppConfig.adConfig = Backend.ok(AboutRepository().config) // as the start loads it
        // Runs on a worker thread, as Room by default refuses queries on the main thread.
        io { ComicDataBase.getInstance().clearAllTables() }
    }

    @After
    fun close() = screens.forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun readsAFreeChapterIntoTheNextAndResumesWhereItStopped() {
        Backend.login(Backend.READER)
        val first = open("comicId" to "1")
        // Waiting on both conditions confirms that the reader opened at 101 and that 102's three
        // pages were appended behind it.
        await { first.title() == "第1话 启航" && first.pagesOf("102") == 3 } // the next chapter preloads
        // Exactly one list request and one detail request: opening must not fetch the same data
        // twice.
        assertEquals(1, server.requests("v/comic/chapter_list").size)
        assertEquals(1, detailRequests("101"))

        assertNull(first.pages()[4]) // a non-member gets the chapter-end ad page after 101's 4 pages
        await { record()?.chapterId == "101" } // the opening chapter's record is written before the next one's
        // Position 6 is 102's second page: 101 fills positions 0 to 3, the ad page is at 4, and
        // 102 starts at 5.
        first.layout()!!.scrollToPositionWithOffset(6, 0) // into chapter 102, its second page
        await { first.title() == "第2话 流星雨" }
        await { record()?.chapterId == "102" }
        // A message with code 500 must not move the reading position.
        first.onMessageReceived(Bean(500, "发送失败", null)) // a refused comment: the input is put back
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast())
        // The position is zero-based, so 1 is 102's second page.
        assertEquals(1, record()!!.position)
        val seekBar = first.binding.seekBarLayout.seekBar
        seekBar.onProgressListener!!(2f)
        seekBar.onReleaseListener!!(2f) // within 102: its third page
        await { first.visible() == "102" to 2 }

        // Opening the same comic again finishes the first reader, and the new one starts from the
        // saved record.
        val again = open("comicId" to "1")
        assertTrue(first.isFinishing) // one reader at a time
        await { again.visible() == "102" to 1 } // the chapter and page of the reading record
        // A second chapter_list request shows that the new screen loads its own list.
        assertEquals(2, server.requests("v/comic/chapter_list").size)
    }

    @Test
    fun aLockedChapterAsksALoggedOutReaderToLogIn() {
        // Nobody is logged in here. The reader is started from the exact intent that the details
        // screen sent when its chapter row was tapped.
        val details = start(ComicDetailsActivity::class.java, Intent(app, ComicDetailsActivity::class.java).putExtra("id", "1"))
        await { details.window.decorView.texts().contains("第2话 流星雨") }
        details.window.decorView.tap("第2话 流星雨")
        val reader = start(ComicReadActivity::class.java, shadowOf(details).nextStartedActivity)
        await { reader.title() == "第2话 流星雨" }
        assertEquals(1, detailRequests("102"))
        // Pulling up 400 px past the end asks for the next chapter, 103, which requires a login.
        reader.binding.springLayout.pull(-400f)
        val tip = until { dialog<DialogTitleTwoButtonBinding>(reader) }
        assertEquals("后续章节需要登录才能观看，客官快去登录吧。", tip.messageView.text)
        // No detail request for 103 goes out before the login prompt.
        assertEquals(0, detailRequests("103"))
        tip.loginButton.performClick()
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
        reader.binding.springLayout.pull(400f) // the free previous chapter, put in front
        await { reader.pagesOf("101") == 4 }
    }

    @Test
    fun autoBuyPaysForTheNextLockedChapterWithGold() {
        Backend.login(Backend.READER)
        // Turns auto-buy on at the server; the login is then repeated, so the client's user info
        // carries the flag.
        Backend.ok(TaskApi().setAutoBuy("1"))
        Backend.login(Backend.READER) // auto_buy 1
        val reader = open("comicId" to "1", "chapterId" to "102")
        await { reader.title() == "第2话 流星雨" }
        reader.binding.springLayout.pull(-400f)
        await { reader.pagesOf("103") == 5 }
        // 100 gold minus 103's price of 30 leaves 70 on the server, and the client's score follows
        // once the user is reloaded.
        assertEquals(70, server.userState(Backend.READER)["gold"])
        await { AppConfig.userInfo!!.score == 70 }
    }

    @Test
    fun thePayDialogBuysWithGoldKeepsAutoBuyAndRefusesWhenGoldIsShort() {
        Backend.login(Backend.READER)
        Backend.ok(TaskApi().setAutoBuy("1"))
        Backend.login(Backend.READER)
        val reader = open("comicId" to "1", "chapterId" to "103")
        val pay = until { dialog<DialogPayDataBinding>(reader) } // the server sent a preview only
        // Three of 103's five pages are the preview shown under the dialog.
        assertEquals(3, reader.pagesOf("103"))
        // One row per plan, in the order the server sent them.
        assertEquals(listOf("月卡会员 解锁全部章节  ¥30.00", "周卡会员  ¥12.00"), pay.plans.rows())
        pay.buy.performClick()
        await { reader.pagesOf("103") == 5 } // bought, and reloaded in place
        assertEquals(70, server.userState(Backend.READER)["gold"])
        assertEquals(1, server.userState(Backend.READER)["autoBuy"]) // the purchase left auto-buy on
        await { AppConfig.userInfo!!.score == 70 } // the user again from the server

        Backend.login(Backend.POOR)
        val poor = open("comicId" to "1", "chapterId" to "103")
        val short = until { dialog<DialogPayDataBinding>(poor) }
        // Turning auto-buy on in the dialog is saved at the server before the purchase is tried.
        short.autoBuy.performClick()
        await { server.userState(Backend.POOR)["autoBuy"] == 1 }
        short.buy.performClick()
        assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast())
        // POOR's 10 gold is short of the price of 30. Only READER's earlier purchase reached
        // chapter_buy, so POOR's refusal came from the client without a request.
        assertEquals(10, server.userState(Backend.POOR)["gold"])
        assertEquals(1, server.requests("comic/chapter_buy").size) // the reader's only
    }

    @Test
    fun anAdUnlocksTheChapterOnlyAfterItsRewardAndTheServersAnswer() {
        Backend.login(Backend.READER)
        val reader = open("comicId" to "1", "chapterId" to "103")
        // Opens the pay dialog, picks the ad, confirms, and returns the intent the reader started
        // for a result.
        fun watch(): Intent {
            until { dialog<DialogPayDataBinding>(reader) }.watchAd.performClick()
            until { dialog<DialogAdUnlockBinding>(reader) }.confirm.performClick()
            return shadowOf(reader).nextStartedActivityForResult.intent
        }
        val skipped = watch()
        // A cancelled result leaves the chapter locked, and the pay dialog has to be reopened.
        shadowOf(reader).receiveResult(skipped, Activity.RESULT_CANCELED, null) // left without the reward
        reader.binding.couponView.getChildAt(0).performClick() // the coupon reopens the pay dialog
        val ad = watch()
        assertEquals(ExternalAdActivity::class.java.name, ad.component!!.className)
        // Nothing is unlocked at the server before the ad reports its reward.
        assertEquals(0, server.requests("watch_ad_unlock_chapter").size)
        // The ad screen runs on its own from the captured intent, and its result is then handed
        // back to the reader by hand.
        val screen = start(ExternalAdActivity::class.java, ad)
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode) // the blank ad reported its reward
        shadowOf(reader).receiveResult(ad, Activity.RESULT_OK, null)
        await { reader.pagesOf("103") == 5 }
        // The unlock is recorded as bought, while the 100 gold stays untouched.
        assertEquals(listOf("103"), server.userState(Backend.READER)["bought"])
        assertEquals(100, server.userState(Backend.READER)["gold"])
    }

    @Test
    fun theAdScreenLeavesWhenItsAdCloses() {
        // An interstitial pays no reward, so the screen finishes with RESULT_CANCELED.
        val intent = Intent(app, ExternalAdActivity::class.java).putExtra("type", "interstitial")
        val screen = start(ExternalAdActivity::class.java, intent)
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun vipPayGoesThroughLoginTheTouristDialogAndTheCashier() {
        // Logged out, so vipPay first sends the reader to log in.
        val reader = open("comicId" to "1", "chapterId" to "103")
        until { dialog<DialogPayDataBinding>(reader) }.vipPay.performClick()
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
        // vipPage opens VipActivity with the lockVipPop form and the comic id.
        reopen(reader).vipPage.performClick()
        val vip = shadowOf(reader).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals("lockVipPop" to "1", vip.getStringExtra("form") to vip.getStringExtra("comicId"))

        // A tourist user, set directly, gets the bind-phone dialog, and loginCallback is left set
        // for after binding.
        AppConfig.userInfo = UserInfo(idnumber = "t1", isTourist = 1)
        reopen(reader).vipPay.performClick()
        assertEquals("绑定手机号", until { dialog<DialogVipMessageBinding>(reader) }.title.text)
        assertNotNull(loginCallback)

        Backend.login(Backend.READER)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val pay = reopen(reader)
        pay.plans.getChildAt(1).performClick() // 周卡会员
        pay.vipPay.performClick()
        val cashier = until { dialog<DialogVipListBinding>(reader)?.takeIf { it.list.childCount > 0 } }
        // The desk request carries the chosen plan's id, 5, and the pay order later echoes it as
        // id.
        assertEquals("5", server.requests("order/desk").last()["str"])
        cashier.list.getChildAt(1).performClick() // WeChat
        await { server.latestOrderId(Backend.READER) != null }
        val order = server.requests("order/pay").single()
        // comic_id 1, pay_type 2 for the cashier's second row, and plan id 5.
        assertEquals(listOf("1", "2", "5"), listOf(order["comic_id"], order["pay_type"], order["id"]))
    }

    @Test
    fun theFloatingAdRoutesAndTheCouponGivesWayToIt() {
        Backend.login(Backend.READER)
        val reader = open("comicId" to "1", "chapterId" to "101")
        val coupon = reader.binding.couponView
        // Both the ad and the coupon answers must come back before the coupon view is shown.
        await { server.requests("ad").isNotEmpty() && server.requests("coupon/show").isNotEmpty() && coupon.isShown }
        coupon.getChildAt(0).performClick() // no pending chapter: buying does nothing
        until { dialog<DialogPayDataBinding>(reader) }.buy.performClick()
        coupon.getChildAt(1).performClick() // close
        assertEquals(View.GONE, coupon.visibility)
        // With the coupon closed, the floating ad shows in its place, and tapping it opens details
        // for comic 3.
        assertEquals(View.VISIBLE, reader.binding.dragView.visibility)
        reader.binding.dragView.getChildAt(0).performClick()
        val details = shadowOf(reader).nextStartedActivity
        assertEquals(ComicDetailsActivity::class.java.name to "3", details.component!!.className to details.getStringExtra("id"))
        // The dialog's buy sent nothing, because no locked chapter was waiting.
        assertTrue(server.requests("comic/chapter_buy").isEmpty())

        Backend.login(Backend.VIP)
        val member = open("comicId" to "1", "chapterId" to "101")
        // A VIP still asks coupon/show, which makes the second request in total, but the coupon
        // stays hidden.
        await { server.requests("coupon/show").size == 2 && member.title().isNotEmpty() }
        assertEquals(View.GONE, member.binding.couponView.visibility)
    }

    @Test
    fun theOfflineReaderTapsFlingsAndRecordsThePageRead() {
        Backend.login(Backend.READER)
        // The offline reader takes the same extras; chapter 101 gives it four items.
        val intent = Intent(app, DownloadComicReadActivity::class.java).putExtra("comicId", "1").putExtra("chapterId", "101")
        val reader = start(DownloadComicReadActivity::class.java, intent)
        val list = reader.binding.recyclerView
        await { list.adapter!!.itemCount == 4 }
        assertEquals("第1话 启航", reader.binding.tvTitle.text)
        val gestures = list.onReadGestureListener!!
        // Taps are judged by thirds of the screen height. The middle third toggles the menu, the
        // bottom third scrolls forward and the top third scrolls back.
        val third = AppConfig.screenHeight / 3f
        // The menu is visible when the reader opens, so the first middle tap hides it and the
        // second shows it again.
        gestures.onTap(touch(third * 1.5f))
        assertFalse(reader.menuVisible)
        gestures.onTap(touch(third * 1.5f))
        assertTrue(reader.menuVisible)
        gestures.onTap(touch(third * 2.5f))
        await { list.computeVerticalScrollOffset() > 0 }
        gestures.onTap(touch(third * 0.5f))
        await { list.computeVerticalScrollOffset() == 0 }

        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)
        // The record stores zero-based index 2, and the bar shows it one-based out of 4.
        await { record()?.position == 2 }
        assertEquals("3 / 4", reader.binding.bottomBar.text)
        // Forced visible, so the fling can be seen to hide them.
        reader.panelVisible = true
        reader.popupVisible = true
        gestures.onFling(touch(0f), touch(0f), 0f, 1000f) // slow: nothing hides
        assertTrue(reader.menuVisible && reader.panelVisible)
        // A fling of 3000 hides the menu, panel and popup together, where 1000 hid nothing.
        gestures.onFling(touch(0f), touch(0f), 0f, 3000f)
        assertFalse(reader.menuVisible || reader.panelVisible || reader.popupVisible)
    }

    /**
     * Puts each pair as a string extra on a ComicReadActivity intent.
     */
    private fun open(vararg extras: Pair<String, String>): ComicReadActivity {
        val intent = Intent(app, ComicReadActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return start(ComicReadActivity::class.java, intent)
    }

    /**
     * Runs the full lifecycle and keeps the controller for close.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** The pay dialog again, from the floating coupon's icon. */
    private fun reopen(reader: ComicReadActivity): DialogPayDataBinding {
        await { reader.binding.couponView.isShown }
        reader.binding.couponView.getChildAt(0).performClick()
        return until { dialog<DialogPayDataBinding>(reader) }
    }

    /**
     * The chapter title shown in the seek bar layout.
     */
    private fun ComicReadActivity.title() = binding.seekBarLayout.titleView.text.toString()

    private fun ComicReadActivity.layout() = binding.recyclerView.layoutManager as? LinearLayoutManager

    /**
     * One entry per adapter item. Items whose value is null, such as the chapter-end ad page,
     * become null entries.
     */
    private fun ComicReadActivity.pages() = (binding.recyclerView.adapter as? base.BaseAdapter)?.items.orEmpty().map { it.value as ChapterDetails.Content? }

    /**
     * Counts a chapter's pages by id; pages not yet added don't count, which is why tests await a
     * full count.
     */
    private fun ComicReadActivity.pagesOf(chapter: String) = pages().count { it?.id == chapter }

    /**
     * The chapter id and page position of the first visible item. When nothing is laid out, the
     * index is -1 and getOrNull gives null.
     */
    private fun ComicReadActivity.visible() = pages().getOrNull(layout()?.findFirstVisibleItemPosition() ?: -1)?.let { it.id to it.position }

    /**
     * Only the newest dialog that is still added and not being removed counts, so a dismissed
     * dialog is never returned. A binding of another type casts to null, and until keeps polling.
     */
    private inline fun <reified T> dialog(activity: ComicReadActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>()
            .lastOrNull { it.isAdded && !it.isRemoving }?.binding as? T

    /**
     * The texts of each child TextView, in order; any other child type fails the cast.
     */
    private fun View.rows() = (this as android.view.ViewGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

    /**
     * Counts the detail requests made for one chapter id.
     */
    private fun detailRequests(chapter: String) = server.requests("v/comic/chapter_detail").count { it["chapter_id"] == chapter }

    /**
     * Reads the record of comic 1 under the current comic source, on a worker thread.
     */
    private fun record() = io { ComicDataBase.getInstance().comicDao().queryRecord(AppConfig.comicSource, 1) }

    /**
     * An ACTION_UP at x 10, so only y varies between taps.
     */
    private fun touch(y: Float) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, y, 0)

    /**
     * Stores each result while await polls, and returns the first non-null one.
     */
    private fun <T> until(get: () -> T?): T {
        var value: T? = null
        await { get().also { value = it } != null }
        return value!!
    }

    /**
     * Runs work on a new thread and joins it; runCatching carries any exception back so it is
     * rethrown on the test thread.
     */
    private fun <T> io(work: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(work) }.join()
        return result!!.getOrThrow()
    }
}
