/*
 * Exercises privacy mode, the wallet, joint membership and AdRouter against Backend, whose
 * per-user state the assertions read back. Tests log in as Backend.VIP or Backend.READER to take
 * the member and non-member paths, and they start activities with string extras through start.
 * They record MessageEvent codes by registering the test instance on EventBus around the steps
 * that post them. until polls for results that arrive from background network calls.
 */
package com.valberex.manhua

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.TextView
import app.module.ui.member.pay.fragment.JointMemberFragment
import app.util.nav.AdRouter
import com.valberex.manhua.mvvm.model.bean.AD
import com.valberex.manhua.mvvm.view.activity.JointMemberActivityChangeBy231117Monday
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity
import com.valberex.manhua.mvvm.view.activity.PrivacyActivity
import com.valberex.manhua.mvvm.view.activity.PrivacySetPasswordActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import com.valberex.manhua.mvvm.view.activity.WalletActivity
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowToast
import stack.ActivityStack
import testing.Backend
import testing.until

/** Privacy mode, the wallet, joint membership and AdRouter's routes to them. */
@RunWith(RobolectricTestRunner::class)
class PrivacyWalletJointTest {
    /**
     * Replaced in clear, so each test reads a server with no state left over from another test.
     */
    private lateinit var server: backend.BackendServer
    /**
     * JUnit builds a new instance per test, so this list only ever holds codes from the current
     * test.
     */
    private val events = mutableListOf<Int>()

    /**
     * Receives events only between a test's register and unregister calls; nothing is recorded
     * outside those windows.
     */
    @Subscribe
    fun onEvent(e: MessageEvent<Any?>) {
        events += e.code
    }

    @Before
    fun clear() {
        server = Backend.fresh()
        // Drops activities left in the static stack by earlier tests.
        ActivityStack.activities.clear()
    }

    @Test
    fun aMemberSetsPrivacyModeAndANonMemberIsSentToTheVipPage() {
        Backend.login(Backend.VIP)
        val intro = start(PrivacyActivity::class.java, "form" to "1")
        intro.getBinding().agreementButton.performClick()
        // A member who agrees goes straight to setting the password.
        assertEquals(PrivacySetPasswordActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        EventBus.getDefault().register(this)
        // The finally block unregisters the instance even when an assertion fails, so it is never
        // left registered on the default EventBus.
        try {
            val set = start(PrivacySetPasswordActivity::class.java)
            set.getBinding().etPassword.setText("1234")
            set.getBinding().etPasswordConfirm.setText("4321")
            set.getBinding().tvConfirm.performClick()
            // A mismatched confirmation only raises this toast, and the screen stays open for a
            // retry.
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
            set.getBinding().etPasswordConfirm.setText("1234")
            set.getBinding().tvConfirm.performClick()
            // takeIf turns false into null, so until keeps polling until the activity is
            // finishing.
            until { set.isFinishing.takeIf { it } }
            assertEquals("隐私模式已开启", ShadowToast.getTextOfLatestToast())
            // A successful set posts exactly these two codes, in this order.
            assertEquals(listOf(132, 135), events)
            assertEquals("1234", server.userState(Backend.VIP)["privacyPassword"])
        } finally {
            EventBus.getDefault().unregister(this)
        }

        Backend.login(Backend.READER)
        val other = start(PrivacyActivity::class.java, "form" to "1")
        other.getBinding().agreementButton.performClick()
        // A non-member is sent to VipActivity instead, and the form extra is passed along.
        val next = shadowOf(other).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("form"))
        // the server refuses a non-member too
        val set = start(PrivacySetPasswordActivity::class.java)
        set.getBinding().etPassword.setText("1234")
        set.getBinding().etPasswordConfirm.setText("1234")
        set.getBinding().tvConfirm.performClick()
        // The filter skips the success toast left from the member run, so until waits for the new
        // toast rather than returning the old text.
        assertEquals("隐私模式为会员专享", until { ShadowToast.getTextOfLatestToast()?.takeIf { it != "隐私模式已开启" } })
        assertFalse(set.isFinishing)
        assertNull(server.userState(Backend.READER)["privacyPassword"])
    }

    @Test
    fun walletShowsTheServersGold() {
        Backend.login(Backend.READER)
        val wallet = start(WalletActivity::class.java)
        // Polls, because the gold value arrives from the network after setup.
        assertEquals("金币：100", until { wallet.getBinding().tvGold.text.toString().takeIf { it == "金币：100" } })
    }

    @Test
    fun jointMemberShowsTheCodeAndPostsItsEvents() {
        Backend.login(Backend.VIP)
        EventBus.getDefault().register(this)
        try {
            val screen = start(JointMemberActivityChangeBy231117Monday::class.java, "pay" to "readerPop")
            // The activity hosts a JointMemberFragment in R.id.fcv and hands it the pay extra as
            // paySource.
            val fragment = screen.supportFragmentManager.findFragmentById(R.id.fcv) as JointMemberFragment
            assertEquals("readerPop", fragment.paySource)
            val code = until { fragment.binding.tvCode.text.toString().takeIf { it.isNotEmpty() } }
            // The server keeps one code per pay source, and the code on screen must equal the
            // stored one.
            assertEquals(mapOf("readerPop" to code), server.userState(Backend.VIP)["jointCodes"])
            // Advances the main looper's clock by 150 ms, so the delayed second event has run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) // 134 follows 100 ms after 133
            assertEquals(listOf(133, 134), events)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), JointMemberActivityChangeBy231117Monday::class.java).putExtra("pay", "readerPop")
        // recreate tears the activity down and builds it again, as a configuration change does.
        // The size check below proves the activity reuses the restored fragment.
        val turned = Robolectric.buildActivity(JointMemberActivityChangeBy231117Monday::class.java, intent).setup().recreate().get()
        assertEquals(1, turned.supportFragmentManager.fragments.size) // the restored fragment, not a second one
        assertEquals("readerPop", (turned.supportFragmentManager.findFragmentById(R.id.fcv) as JointMemberFragment).paySource)

        Backend.login(Backend.READER) // not a member: the server's refusal is shown
        val other = start(JointMemberActivityChangeBy231117Monday::class.java)
        val fragment = other.supportFragmentManager.findFragmentById(R.id.fcv) as JointMemberFragment
        // Without a pay extra, the fragment falls back to mineVipUnion.
        assertEquals("mineVipUnion", fragment.paySource)
        assertEquals("联合会员为会员专享", until { fragment.binding.message.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun adsRouteByLoginTypeAndDumpType() {
        val from = start(WalletActivity::class.java)
        // loginType 1 with nobody logged in opens the login screen in place of the target.
        AdRouter.INSTANCE.routeAd(AD(loginType = 1, dumpType = 8), "floating", "1") // needs a user
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)

        Backend.login(Backend.READER)
        // Routes an ad with loginType 3 and returns the intent it started, so each dumpType can be
        // checked against its target.
        fun route(dumpType: Int): Intent {
            AdRouter.INSTANCE.routeAd(AD(loginType = 3, dumpType = dumpType), "floating", "1")
            return shadowOf(from).nextStartedActivity
        }
        route(8).let {
            assertEquals(VipActivity::class.java.name, it.component!!.className)
            assertEquals("floating", it.getStringExtra("form"))
        }
        // dumpType 5 also opens VipActivity, but it carries the comic id.
        route(5).let {
            assertEquals(VipActivity::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("comicId"))
        }
        // dumpType 4 opens the wallet.
        assertEquals(WalletActivity::class.java.name, route(4).component!!.className)
        route(7).let {
            assertEquals(PrivacyActivity::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("form"))
        }
        AdRouter.INSTANCE.routeAd(AD(loginType = 2, dumpType = 5), "floating", "1") // only for logged-out users
        assertEquals(LoginPasswordActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
    }

    /**
     * Puts each pair on the intent as a string extra and runs the full create, start and resume
     * lifecycle before returning the activity.
     */
    private fun <A : Activity> start(cls: Class<A>, vararg extras: Pair<String, String>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

}
