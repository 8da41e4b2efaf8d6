/*
 * Robolectric tests cover startup: App.onCreate restores a login saved as JSON under "userInfo",
 * opens the database and loads the remote config into AppConfig.adConfig; the launcher activity
 * then either skips the splash ad for a member or requests one, and in both cases finishes into
 * MainActivity. AppConfig, ActivityStack and GMSplashAd.loadCount are process-wide, so the tests
 * clear the stack, set the user directly and compare load counts taken before and after, not
 * absolute values.
 */
package com.valberex.manhua

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import base.app.common.config.AppConfig
import base.app.common.service.db.DaoHolder
import base.tools.core.util.SpUtils
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.google.gson.Gson
import com.valberex.manhua.app.App
import com.valberex.manhua.mvvm.model.bean.Config
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.view.activity.MainActivity
import com.valberex.manhua.mvvm.view.activity.SplashRotationActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import org.junit.Assert.assertEquals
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

/** The app's start: App with a saved login, then the splash on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter, so every use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun freshStack() = ActivityStack.activities.clear()

    @Test
    fun startRestoresTheSavedUserAndOpensTheDatabase() {
        val saved = UserInfo(username = "reader", idnumber = "1001", isvip = 2, access_token = "token-1")
        // as a login in an earlier run left it
        SpUtils.sharedPreferences.edit().putString("userInfo", Gson().toJson(saved)).commit()

        // Robolectric has already created the app before the test, so onCreate is called again to
        // pick up the saved login.
        app.onCreate()

        assertEquals(saved, AppConfig.userInfo)
        assertEquals(saved, AppConfig.userLiveData.value)
        assertEquals("token-1", AppConfig.getToken())
        assertTrue((DaoHolder.session!!.database.rawDatabase as SQLiteDatabase).isOpen)
        assertTrue(app.getDatabasePath("qhmh.db").exists())
    }

    @Test
    fun startLoadsTheConfigWhoseContactsTheVipPageShows() {
        Backend.fresh()
        // An empty Config means serviceQQ can only come from the load that this onCreate starts,
        // which until waits for.
        AppConfig.adConfig = Config()

        app.onCreate()

        until { AppConfig.adConfig.serviceQQ }
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        assertTrue(vip.getBinding().tvAgreement.text.contains("客服QQ：800012345 微信：manhua_kefu"))
    }

    @Test
    fun memberGoesFromSplashToMainWithoutAnAd() {
        AppConfig.userInfo = UserInfo(idnumber = "7", isvip = 5)
        // The count is shared across tests, so only the change from this snapshot is checked.
        val requests = GMSplashAd.loadCount

        val splash = launchSplash()

        assertEquals(requests, GMSplashAd.loadCount)
        assertEquals("会员免广告", ShadowToast.getTextOfLatestToast())
        assertReachedMain(splash)
    }

    @Test
    fun nonMemberSeesTheSplashAdThenMain() {
        AppConfig.userInfo = UserInfo(idnumber = "8", isvip = 0)
        val requests = GMSplashAd.loadCount

        val splash = launchSplash()

        assertEquals(requests + 1, GMSplashAd.loadCount)
        assertReachedMain(splash)
    }

    /** The manifest's launcher activity, started by its intent. */
    private fun launchSplash(): SplashRotationActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the launcher through the manifest; single() fails unless exactly one activity
        // matches.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(SplashRotationActivity::class.java.name, name)
        // setClassName adds an explicit component while keeping ACTION_MAIN and the launcher
        // category.
        val splash = Robolectric.buildActivity(SplashRotationActivity::class.java, launcher.setClassName(app, name)).setup().get()
        // Idling runs the splash's posted work, either the ad flow or the jump straight to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun assertReachedMain(splash: SplashRotationActivity) {
        assertTrue(splash.isFinishing)
        // Read from the application's shadow, which records the activity start made by the splash.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
