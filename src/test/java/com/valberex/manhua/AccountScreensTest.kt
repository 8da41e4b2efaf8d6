/*
 * Robolectric tests drive the account screens end to end: each test builds an activity, clicks
 * views on its binding, then polls the main looper until the asynchronous request shows up in a
 * toast, the finishing state, AppConfig or the server's recorded state. The shared state lives in
 * singletons (ActivityStack, AppConfig, SpUtils and the Room database), so a @Before hook empties
 * the activity stack, and tests that need a user log in through Backend before opening a screen.
 * Small helpers handle the Robolectric plumbing: building activities with string extras, reaching
 * the binding of the newest dialog, finding clickable spans, and running database calls off the
 * main thread.
 */
package com.valberex.manhua

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import base.BindingDialog
import base.app.common.config.AppConfig
import base.tools.core.util.SpUtils
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.room.ComicDataBase
import com.valberex.manhua.mvvm.view.activity.AboutUsActivity
import com.valberex.manhua.mvvm.view.activity.AuthorCommissionActivity
import com.valberex.manhua.mvvm.view.activity.FaceBackActivity
import com.valberex.manhua.mvvm.view.activity.LoginForgetPasswordActivity
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity
import com.valberex.manhua.mvvm.view.activity.SafeActivity
import com.valberex.manhua.mvvm.view.activity.SettingActivity
import com.valberex.manhua.mvvm.view.activity.SettingEditActivity
import com.valberex.manhua.mvvm.view.activity.WebViewActivity
import database.ChapterDetailsRecord
import databinding.DialogGenderSelectBinding
import databinding.DialogTitleTwoButtonBinding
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
import java.time.Duration

/** The account screens against the server stand-in: login, settings, edit profile, safety, about, feedback, author card. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * JUnit 4 makes a new instance for every test method, so each test gets its own
     * Backend.fresh() and reads smsCode, userState and feedback from it.
     */
    private val server = Backend.fresh()

    /**
     * Activities that an earlier test pushed onto ActivityStack would otherwise still be on it
     * when the next test starts.
     */
    @Before
    fun freshStack() = ActivityStack.activities.clear()

    /**
     * setup() takes the activity through create, start and resume, so its views and initial
     * requests exist when this returns. Extras can only be strings.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Idles the main looper until cond holds (the requests run on RxJava's IO threads). */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // A five-second deadline. Each pass idles the main looper first, so results posted by
        // background threads are delivered before cond is checked, and then sleeps 10 ms so those
        // threads can progress.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            // The timeout is a test failure that names what was awaited, not a hang.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * Only the newest toast's text is read, so a check sees just the last message shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun toasted(text: String) = waitFor("toast $text") { toast() == text }

    /**
     * The cast is unchecked: asking for the wrong binding type fails only where a field is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <VB> dialog(a: FragmentActivity): VB {
        // Idling first runs the posted fragment transaction, so the dialog just requested is the
        // last fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return (a.supportFragmentManager.fragments.last() as BindingDialog<*>).binding as VB
    }

    /**
     * The range covering the first occurrence of target must hold exactly one ClickableSpan;
     * single() throws if there are none or several.
     */
    private fun span(view: TextView, target: String): ClickableSpan {
        val text = view.text as Spanned
        val start = text.toString().indexOf(target)
        return text.getSpans(start, start + target.length, ClickableSpan::class.java).single()
    }

    /**
     * start() followed by join() means the block has finished before this returns. Room rejects
     * database access on the main thread by default.
     */
    private fun offMain(block: () -> Unit) = Thread(block).run { start(); join() }

    @Test
    fun loginWaitsForTheAgreementThenStoresTheUserAndRunsTheCallback() {
        // ran counts calls of util.loginCallback; the test expects exactly one call and the hook
        // cleared afterwards.
        var ran = 0
        util.loginCallback = { ran++ }
        val login = open(LoginPasswordActivity::class.java)
        val b = LoginPasswordActivity.bindingOf(login)
        b.etMobile.setText(Backend.READER)
        b.etPassword.setText(Backend.PASSWORD)

        // Clicking before the agreement box is ticked only shows the privacy toast and logs nobody
        // in.
        b.tvLogin.performClick()
        assertEquals(login.getString(R.string.text_privacy), toast())
        assertNull(AppConfig.userInfo)

        b.cbAgree.performClick()
        assertTrue(login.privacyAgreed)
        b.tvLogin.performClick()
        // The activity finishes only after the login request succeeds, so isFinishing marks
        // completion.
        waitFor("login") { login.isFinishing }
        assertEquals("阿青", AppConfig.userInfo!!.username)
        assertEquals(AppConfig.userInfo, AppConfig.userLiveData.value)
        // The login is saved as JSON under the "userInfo" key, the key AppStartTest restores from.
        assertTrue(SpUtils.sharedPreferences.getString("userInfo", "")!!.contains("阿青"))
        assertEquals(1, ran)
        assertNull(util.loginCallback)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        val login = open(LoginPasswordActivity::class.java)
        val b = LoginPasswordActivity.bindingOf(login)
        b.etMobile.setText(Backend.READER)
        b.etPassword.setText("wrong")
        b.cbAgree.performClick()
        b.tvLogin.performClick()
        // The toast carries the server's own error text, and the screen stays open with no user
        // set.
        toasted("手机号或密码错误")
        assertFalse(login.isFinishing)
        assertNull(AppConfig.userInfo)
    }

    @Test
    fun forgotPasswordNeedsTheAgreementThenResetsThroughAnSmsCode() {
        val login = open(LoginPasswordActivity::class.java)
        val b = LoginPasswordActivity.bindingOf(login)
        b.etMobile.setText(Backend.POOR)
        // Before the agreement is ticked, the forget link only toasts and starts nothing.
        span(b.tvForget, "忘记密码").onClick(b.tvForget)
        assertEquals(login.getString(R.string.text_privacy), toast())
        assertNull(shadowOf(login).nextStartedActivity)

        b.cbAgree.performClick()
        span(b.tvForget, "忘记密码").onClick(b.tvForget)
        // The mobile typed on the login form travels as the "mobile" extra and fills the reset
        // form.
        val started = shadowOf(login).nextStartedActivity
        assertEquals(LoginForgetPasswordActivity::class.java.name, started.component!!.className)
        assertEquals(Backend.POOR, started.getStringExtra("mobile"))

        // Built from the captured intent, so the reset screen receives the same extras the app
        // would pass.
        val reset = Robolectric.buildActivity(LoginForgetPasswordActivity::class.java, started).setup().get()
        val r = reset.binding
        assertEquals(Backend.POOR, r.etMobile.text.toString())
        r.tvSendCode.performClick()
        toasted("验证码已发送")
        // Picks a code that differs from the real one: if the server's code is "000000", takeIf
        // yields null and the elvis gives "999999".
        r.etCode.setText("000000".takeIf { it != server.smsCode(Backend.POOR) } ?: "999999")
        r.etPassword.setText("newpass1")
        r.tvSure.performClick()
        toasted("验证码错误")
        r.etCode.setText(server.smsCode(Backend.POOR))
        // Right code, but the password "abc" has fewer than 6 characters.
        r.etPassword.setText("abc")
        r.tvSure.performClick()
        toasted("密码至少6位") // a refused password leaves the right code usable
        r.etPassword.setText("newpass1")
        r.tvSure.performClick()
        waitFor("reset") { reset.isFinishing }
        // The server's stored state shows the reset reached it.
        assertEquals("newpass1", server.userState(Backend.POOR)!!["password"])
    }

    @Test
    fun settingsShowTheUserAndLogOutAfterAsking() {
        // Backend.login returns the logged-in UserInfo, whose idnumber the settings header must
        // show.
        val user = Backend.login(Backend.READER)
        val settings = open(SettingActivity::class.java)
        val b = settings.binding
        assertEquals("阿青", b.tvUsername.text.toString())
        assertEquals(user.idnumber, b.tvIdNumber.text.toString())
        assertEquals(View.GONE, b.tvLoginHint.visibility)

        b.logout.performClick()
        // Logging out first asks through a two-button dialog, and nothing changes until confirm is
        // clicked.
        val ask = dialog<DialogTitleTwoButtonBinding>(settings)
        assertEquals("确定退出登录吗？", ask.title.text.toString())
        ask.confirm.performClick()
        // Clearing happens asynchronously. Then the header switches to the login hint and the
        // saved "userInfo" key is removed.
        waitFor("logout") { AppConfig.userInfo == null }
        assertEquals(View.VISIBLE, b.tvLoginHint.visibility)
        assertEquals(View.GONE, b.tvUsername.visibility)
        assertNull(SpUtils.sharedPreferences.getString("userInfo", null))
        // the server ended the session: the old token no longer names anyone
        AppConfig.userInfo = user
        // Putting the old user back restores its token for requests, so a 401 from currentUser
        // shows that the server dropped the session, not just the client.
        assertEquals(401, Backend.refused(app.api.impl.AccountApi().currentUser))
    }

    @Test
    fun cacheSizeCountsTheUsersRecordsAndSearchHistoryAndClearsBoth() {
        val user = Backend.login(Backend.READER)
        val dao = ComicDataBase.getInstance().searchDao()
        // The first pass empties both sources for this user. With size zero, clearCache only
        // toasts and opens no dialog.
        offMain { dao.deleteByUserId(user.idnumber) }
        SpUtils.remove("searchHistory")
        val clean = open(SettingActivity::class.java)
        // The size is computed asynchronously, so the label starts empty.
        waitFor("size") { clean.binding.tvCacheSize.text.isNotEmpty() }
        clean.binding.clearCache.performClick()
        assertEquals("已经很干净了~", toast())

        // One chapter record keyed by this user's idnumber plus a search history entry make the
        // size positive, shown in KB.
        offMain { dao.insertRecord(ChapterDetailsRecord(comicId = 1, title = "第一话", source = user.idnumber, chapterId = "101")) }
        SpUtils.put("searchHistory", "海贼,火影")
        val settings = open(SettingActivity::class.java)
        waitFor("size") { settings.cacheSize > 0 }
        assertTrue(settings.binding.tvCacheSize.text.endsWith("KB"))
        settings.binding.clearCache.performClick()
        dialog<DialogTitleTwoButtonBinding>(settings).confirm.performClick()
        // After confirm, both sources are emptied and the label reads "0.0KB".
        waitFor("cleared") { settings.binding.tvCacheSize.text == "0.0KB" }
        var left = -1
        // left starts at -1, so a query that never ran fails the assertion instead of passing.
        offMain { left = dao.findByUserId(user.idnumber).size }
        assertEquals(0, left)
        assertNull(SpUtils.sharedPreferences.getString("searchHistory", null))
    }

    @Test
    fun autoBuySwitchesReachTheServerOnlyWithAUserAndTheDatabase() {
        Backend.login(Backend.READER)
        val settings = open(SettingActivity::class.java)
        assertFalse(settings.binding.switchAutoBuy.isChecked)
        val switch = settings.binding.switchAutoBuy
        switch.performClick()
        shadowOf(switch).clearWasInvalidated()
        var frames = 0
        // Runs main-looper tasks one at a time, at most 100, until the switch is first
        // invalidated, which is the first animation frame.
        while (!shadowOf(switch).wasInvalidated() && frames++ < 100) shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse(switch.isChecked) // the slide is drawn while it runs, before the switch flips
        // 400 ms lets the slide finish, and only then is the change sent to the server and copied
        // into AppConfig.userInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor("auto_buy") { server.userState(Backend.READER)!!["autoBuy"] == 1 }
        waitFor("user") { AppConfig.userInfo!!.auto_buy == 1 }

        // The second switch sets AppConfig.autoBuy and writes status 1 into the user's adEntity
        // row.
        settings.binding.switchSetting.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, AppConfig.autoBuy)
        waitFor("record") {
            var status = -1
            offMain {
                // Raw SQL on the open helper reads the row directly on a worker thread, with ?
                // bound to AppConfig.userId.
                ComicDataBase.getInstance().openHelper.readableDatabase
                    .query("select status from adEntity where userId = ?", arrayOf(AppConfig.userId))
                    .use { if (it.moveToFirst()) status = it.getInt(0) }
            }
            status == 1
        }
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        Backend.login(Backend.READER)
        val settings = open(SettingActivity::class.java)
        for ((row, screen) in listOf(settings.binding.editProfile to SettingEditActivity::class.java,
                settings.binding.safe to SafeActivity::class.java, settings.binding.aboutUs to AboutUsActivity::class.java)) {
            row.performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // start its own click caused.
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun editProfileSavesAChangedFormAndRefusesBadOnes() {
        Backend.login(Backend.READER)
        // Resets the profile to sex 0 and a five-character sign, then logs in again, so the form
        // opens on known values.
        Backend.ok(app.api.impl.AccountApi().updateProfile("阿青", 0, "一二三四五"))
        Backend.login(Backend.READER)
        val edit = open(SettingEditActivity::class.java)
        val b = edit.getBinding()
        assertEquals("阿青", b.etNickName.text.toString())
        assertEquals("男", b.tvSexValue.text.toString())
        assertEquals(View.GONE, b.tvSave.visibility)

        // Even with the save button hidden, a click on an unchanged form only toasts.
        b.tvSave.performClick()
        assertEquals("你什么也没改", toast())
        // the save button follows the whole form: the gender alone can show it, a field put back hides it
        b.tvSexValue.performClick()
        dialog<DialogGenderSelectBinding>(edit).tvFemale.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("女", b.tvSexValue.text.toString())
        assertEquals(View.VISIBLE, b.tvSave.visibility)
        // Changing the nickname and putting it back leaves save visible, because the gender still
        // differs.
        b.etNickName.setText("阿青二")
        b.etNickName.setText("阿青")
        assertEquals(View.VISIBLE, b.tvSave.visibility)

        b.etNickName.setText("青")
        b.tvSave.performClick()
        // The two-character nickname minimum and five-character sign minimum toast at once, with
        // no request made.
        assertEquals("昵称至少要两位哦~", toast())
        b.etNickName.setText("青青子衿")
        b.et.setText("一二三四")
        b.tvSave.performClick()
        assertEquals("签名至少要5位哦~", toast())
        b.et.setText("悠悠我心，但为君故")
        b.etNickName.setText("青".repeat(21))
        b.tvSave.performClick()
        // A 21-character nickname passes the local checks and is refused by the server's reply,
        // hence toasted rather than an immediate check; the screen stays open.
        toasted("昵称过长")
        assertFalse(edit.isFinishing)

        b.etNickName.setText("青青子衿")
        b.tvSave.performClick()
        waitFor("save") { edit.isFinishing }
        assertEquals("保存成功", toast())
        val state = server.userState(Backend.READER)!!
        // Sex 1 is the female choice made in the dialog, and the new nickname is copied into
        // AppConfig.userInfo.
        assertEquals(listOf("青青子衿", 1, "悠悠我心，但为君故"), listOf(state["nickname"], state["sex"], state["sign"]))
        assertEquals("青青子衿", AppConfig.userInfo!!.username)
    }

    @Test
    fun safeScreenShowsTheAccountsBindings() {
        Backend.login(Backend.READER)
        val safe = open(SafeActivity::class.java)
        // The account data arrives asynchronously, with the mobile number masked.
        waitFor("my/safe") { safe.binding.tvMobile.text.contains("138****0001") }
        assertEquals("登录密码  已设置", safe.binding.tvPassword.text.toString())
        assertEquals("微信  未绑定", safe.binding.tvWeixin.text.toString())
    }

    @Test
    fun aboutShowsTheVersionAndOpensEachAgreement() {
        val about = open(AboutUsActivity::class.java)
        val b = about.binding
        assertEquals("V6.6.1", b.version.text.toString())
        for ((link, url) in listOf("《用户协议》" to AppConfig.USER_AGREEMENT_URL, "《隐私政策》" to AppConfig.PRIVACY_POLICY_URL,
                "《充值协议》" to AppConfig.RECHARGE_AGREEMENT_URL)) {
            span(b.tvAgreement, link).onClick(b.tvAgreement)
            val started = shadowOf(about).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            // The title passed on is the link text with its 《 and 》 brackets trimmed from both
            // ends.
            assertEquals(link.trim('《', '》'), started.getStringExtra("title"))
            assertEquals(url, started.getStringExtra("url"))
        }
        // Opening WebViewActivity with those extras puts the title in its header and loads the URL
        // into its WebView.
        val web = open(WebViewActivity::class.java, "title" to "隐私政策", "url" to AppConfig.PRIVACY_POLICY_URL)
        assertEquals("隐私政策", web.binding.include.title.text.toString())
        assertEquals(AppConfig.PRIVACY_POLICY_URL, shadowOf(web.binding.webView).lastLoadedUrl)
        b.include.back.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackCountsStylesAndSubmits() {
        Backend.login(Backend.READER)
        val face = open(FaceBackActivity::class.java)
        val b = face.getBinding()
        b.contentInput.setText("阅读页偶尔卡顿")
        // The counter shows the content length against a 300-character limit: seven characters
        // give "7/300".
        assertEquals("7/300", b.countText.text.toString())
        b.titleInput.setText("reader@example.com")
        // Once text is entered, the title field uses 19sp converted to pixels through
        // scaledDensity, and bold type.
        assertEquals(19f * face.resources.displayMetrics.scaledDensity, b.titleInput.textSize, 0.01f)
        assertEquals(Typeface.BOLD, b.titleInput.typeface.style)

        b.submitButton.performClick()
        waitFor("feedback") { face.isFinishing }
        assertEquals(face.getString(R.string.submission_placed), toast())
        // The title field's text reaches the server as the "email" field.
        val sent = server.feedback().last()
        assertEquals(listOf("阅读页偶尔卡顿", "reader@example.com"), listOf(sent["content"], sent["email"]))
    }

    @Test
    fun authorCardShowsTheUserWithTheBadgeOnlyForTiers5And7() {
        // isvip 2 hides the badge, and 7 shows it.
        AppConfig.userInfo = UserInfo(username = "老王", idnumber = "3", isvip = 2)
        val plain = open(AuthorCommissionActivity::class.java)
        assertEquals("老王", plain.getBinding().nameText.text.toString())
        assertEquals("ID:3", plain.getBinding().idText.text.toString())
        assertEquals(View.GONE, plain.getBinding().vipImage.visibility)

        AppConfig.userInfo = UserInfo(username = "老王", idnumber = "3", isvip = 7)
        val vip = open(AuthorCommissionActivity::class.java)
        assertEquals(View.VISIBLE, vip.getBinding().vipImage.visibility)
        vip.getBinding().backButton.performClick()
        assertTrue(vip.isFinishing)
    }
}
