/*
 * Drives VipActivity under Robolectric against the local backend server, which is reset and logged
 * out before every test. Dialogs are found by reading the binding of the newest live BindingDialog
 * fragment. The plan list and the cashier share DialogVipListBinding and differ only by title,
 * while prompts, offers and results use DialogVipMessageBinding. Outcomes are checked both on
 * screen and in the server's recorded orders and user state. A user must be logged in, or a
 * package installed, before the click that needs it.
 */
package com.valberex.manhua

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import base.BindingDialog
import base.app.common.config.AppConfig
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import com.valberex.manhua.mvvm.view.utils.PayUtils
import databinding.DialogVipListBinding
import databinding.DialogVipMessageBinding
import dialog.CashierDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import testing.until
import util.Utils
import java.util.Base64

/** The VIP page: plans, the login gates, the cashier, the order left unpaid or paid, the leaving offer. */
@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    /**
     * Reassigned before every test; it is always the one per-JVM server, so only its state is
     * reset.
     */
    private lateinit var server: backend.BackendServer

    @Before
    fun clear() {
        server = Backend.fresh()
        // The activity stack and the login callback are static and outlive a test; emptying them
        // means the tourist test's assertNotNull can only see a callback set during that test.
        ActivityStack.activities.clear()
        Utils.loginCallback = null
    }

    @Test
    fun plansShownAndALoggedOutUserSentToLogin() {
        val vip = open().get()
        val plans = openPlans(vip)
        // Rows come back in list order, each read as a TextView, with the prices the server seeds.
        assertEquals(listOf("月卡会员  ¥30.00", "季卡会员  ¥78.00", "年卡会员  ¥228.00"), rows(plans))

        // No user is set, so confirming goes to the login screen instead of the cashier.
        plans.confirm.performClick()
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTouristIsAskedToBindBeforeTheCashier() {
        // Set directly in AppConfig, not through the server login, so only the local isTourist
        // flag drives this path.
        AppConfig.userInfo = UserInfo(idnumber = "t1", isTourist = 1)
        val vip = open().get()
        openPlans(vip).confirm.performClick()
        val login = until { messageDialog(vip) }
        assertEquals("绑定手机号", login.title.text)
        assertNotNull(Utils.loginCallback)
        assertNull(cashier(vip))

        login.confirm.performClick()
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOrderStaysUnpaidUntilTheServerSaysPaid() {
        Backend.login(Backend.READER)
        // The package must exist for the app-payment row to place an order; without it the row
        // only shows a toast, as the next test shows.
        install("com.tencent.mm")
        val page = open()
        val vip = page.get()
        openPlans(vip).list.getChildAt(1).performClick() // 季卡会员
        listDialog(vip)!!.confirm.performClick()
        val counters = until { cashier(vip) }
        // This order fixes the indexes used below: child 1 is 微信支付 and child 3 is 云闪付.
        assertEquals(listOf("支付宝支付", "微信支付", "微信H5支付", "云闪付", "微信小程序支付"), rows(counters))

        counters.list.getChildAt(1).performClick() // WeChat app payment
        // The order is created off the main thread, so the id is polled until the server has one.
        val orderId = until { server.latestOrderId(Backend.READER) }

        // Cycling the lifecycle is how the test comes back to the page; on resume it shows a
        // message dialog whose confirm asks the server about the order.
        page.pause().stop().restart().start().resume()
        val ticket = until { messageDialog(vip) }
        ticket.confirm.performClick()
        // idleFor never stops early, so it can show that no dialog appeared within 300 ms.
        idleFor(300)
        assertNull(messageDialog(vip)) // orderStatus 0: no success dialog
        assertEquals(0, server.userState(Backend.READER)["isvip"])
        assertEquals(0, AppConfig.userInfo!!.isvip)

        // paying again, and this time the payment provider tells the server
        openPlans(vip).confirm.performClick()
        until { cashier(vip) }.list.getChildAt(1).performClick()
        // takeIf waits past the unpaid order, which stays the latest until the new one is
        // recorded.
        val paid = until { server.latestOrderId(Backend.READER)?.takeIf { it != orderId } }
        assertTrue(server.markOrderPaid(paid))
        page.pause().stop().restart().start().resume()
        // The first dialog after resume is the same check prompt; the success dialog replaces it
        // only after the server's answer, hence the title filter.
        until { messageDialog(vip) }.confirm.performClick()
        assertEquals("支付成功", until { messageDialog(vip)?.takeIf { it.title.text == "支付成功" } }.title.text)
        until { AppConfig.userInfo!!.isvip.takeIf { it == 2 } } // the second order was for the first plan, 月卡
    }

    @Test
    fun missingPaymentAppsAreToldAndNoOrderIsMade() {
        Backend.login(Backend.READER)
        val vip = open().get()
        openPlans(vip).confirm.performClick()
        val counters = until { cashier(vip) }

        counters.list.getChildAt(1).performClick() // WeChat
        // The check runs inside the click, so the toast is read with no waiting.
        assertEquals(vip.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast())
        openPlans(vip).confirm.performClick()
        until { cashier(vip) }.list.getChildAt(0).performClick() // Alipay
        assertEquals(vip.getString(R.string.alipay_not_install), ShadowToast.getTextOfLatestToast())
        idleFor(200)
        assertNull(server.latestOrderId(Backend.READER))
    }

    @Test
    fun miniProgramCountersMakeNoOrderAndUnifyPayNeedsItsPath() {
        Backend.login(Backend.READER)
        install("com.tencent.mm")
        val vip = open().get()
        openPlans(vip).confirm.performClick()
        until { cashier(vip) }
        // The private cashierDialog field is read by reflection so onPay can be called with types
        // the visible rows do not offer.
        val cashier = VipActivity::class.java.getDeclaredField("cashierDialog").apply { isAccessible = true }.get(vip) as CashierDialog
        for (type in listOf(11, 16)) {
            // Reset for each type, so a null toast means this call raised none.
            ShadowToast.reset()
            cashier.onPay!!(type, "1", "gh_0a1b2c3d4e5f", "pages/pay/index")
            assertNull("type $type", ShadowToast.getTextOfLatestToast()) // not sent to the Alipay check
        }
        idleFor(200)
        assertNull(server.latestOrderId(Backend.READER))

        // UnifyPay (type 9): an order, then WeChat opens for the mini program (the stand-in reports failure)
        shadowOf(vip).clearNextStartedActivities()
        openPlans(vip).confirm.performClick()
        until { cashier(vip) }.list.getChildAt(3).performClick()
        until { server.latestOrderId(Backend.READER) }
        // The launch follows the order's answer, so it is polled as well.
        assertEquals("com.tencent.mm.ui.LauncherUI", until { shadowOf(vip).nextStartedActivity }.component!!.className)
        assertEquals("支付失败9999", until { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("支付失败") } })

        // a payload without the mini program's path: the failure is told and WeChat stays closed
        ShadowToast.reset()
        // payByMiniProgram takes Base64-encoded JSON; this payload carries only the two keys
        // shown.
        PayUtils(vip).payByMiniProgram(Base64.getEncoder().encodeToString("""{"appid":"wx1","miniuser":"gh_1"}""".toByteArray()))
        idleFor(100)
        assertNull(shadowOf(vip).nextStartedActivity)
        assertEquals("支付失败9999", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOffersACouponOnceThenCloses() {
        val loggedOut = open().get()
        loggedOut.onBackPressed()
        // Logged out, back finishes the page with no offer.
        until { loggedOut.isFinishing.takeIf { it } }

        Backend.login(Backend.READER)
        val vip = open().get()
        vip.onBackPressed()
        val offer = until { messageDialog(vip) }
        assertEquals("送你一张优惠券", offer.title.text)
        offer.confirm.performClick()
        // Confirming grants the coupon on the server and reopens the plan list with a note about
        // it.
        val plans = until { listDialog(vip)?.takeIf { it.list.childCount > 0 } }
        assertEquals("已领取优惠券，本次开通可用", plans.message.text)
        assertEquals(listOf(1), server.userState(Backend.READER)["coupons"])

        vip.onBackPressed() // already received: no offer
        until { vip.isFinishing.takeIf { it } }
    }

    private fun open(): ActivityController<VipActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java).putExtra("form", "test")
        // setup() runs create, start and resume, so the returned activity is already showing.
        return Robolectric.buildActivity(VipActivity::class.java, intent).setup()
    }

    private fun openPlans(vip: VipActivity): DialogVipListBinding {
        vip.getBinding().btnPay.performClick()
        // Both filters matter: the cashier shares this binding, and an empty list means the plan
        // rows are not in yet.
        return until { listDialog(vip)?.takeIf { it.title.text == "选择会员套餐" && it.list.childCount > 0 } }
    }

    /**
     * Dialogs being removed are left out, so one that is dismissing never counts as current; the
     * last one left is the newest.
     */
    private fun dialogs(vip: VipActivity) =
        vip.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().filter { it.isAdded && !it.isRemoving }

    /**
     * The cast gives null when the top dialog is a message dialog or none is open.
     */
    private fun listDialog(vip: VipActivity) = dialogs(vip).lastOrNull()?.binding as? DialogVipListBinding

    private fun cashier(vip: VipActivity) = listDialog(vip)?.takeIf { it.title.text == "收银台" }

    private fun messageDialog(vip: VipActivity) = dialogs(vip).lastOrNull()?.binding as? DialogVipMessageBinding

    private fun rows(d: DialogVipListBinding) = (0 until d.list.childCount).map { (d.list.getChildAt(it) as android.widget.TextView).text.toString() }

    /**
     * Robolectric's package manager starts with no such packages, so an app exists only if a test
     * installs it.
     */
    private fun install(pkg: String) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg; signatures = arrayOf(Signature(ByteArray(16))) })

    private fun idleFor(ms: Long) {
        // A wall-clock loop: the main looper is drained every 10 ms so answers posted from IO
        // threads are handled within the window.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

}
