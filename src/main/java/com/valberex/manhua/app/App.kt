/*
 * Sets up the application on each start of the main process. It looks up the current process name
 * and returns early when that name is known and differs from the package name. It then opens the
 * database session, records the first-launch time, and configures several SDK clients in sequence.
 * The companion object holds the references that other code reads after onCreate has run. onCreate
 * ends by wiring AppHolder, WidgetProvider and an ActivityTracker, restoring the saved UserInfo,
 * and starting one asynchronous config fetch.
 */
package com.valberex.manhua.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import base.app.common.config.AppConfig
import base.app.common.module.basic.helper.AppHolder
import base.app.common.module.basic.helper.NavListener
import app.util.nav.NoOpEventListener
import base.app.common.service.ActivityTracker
import base.app.common.service.DefaultAppHelper
import base.app.common.service.ad.AdInitState
import base.app.common.service.ad.PrivacyConfig
import base.app.common.service.db.DaoHolder
import base.app.common.service.db.DbHelper
import base.app.common.service.helper.AppHelper
import app.api.impl.AboutRepository
import app.base.BaseApplication
import base.tools.core.util.SpUtils
import base.tools.core.util.VibratorHolder
import base.tools.core.view.factory.WidgetProvider
import b.d.a.t.e
import b.d.b.z1
import b.f.a.c.f
import b.f.a.d
import b.f.a.e.k
import b.i.b.e.i
import b.i.c.c
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.model.bean.dto.DaoMaster
import com.google.gson.reflect.TypeToken
import com.kwad.sdk.R
import com.melvitix.tools.bean.BaseHeader
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import viewmodel.deliver

class App : BaseApplication() {
    /**
     * These static holders are filled in onCreate. Reading the lateinit wxApi or instance before
     * onCreate assigns them throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * appContext holds the Application object itself, set in onCreate, and never an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
        lateinit var wxApi: IWXAPI
        var tencent: c? = null
        lateinit var instance: App
        var helper: AppHelper? = null
        var mode = 0

        @JvmStatic
        fun getWxApi(context: Context): IWXAPI {
            // Delegates to createWxApi with AppConfig.wxAppId, so this call also replaces the
            // shared wxApi.
            return createWxApi(context, AppConfig.wxAppId)
        }

        @JvmStatic
        fun createWxApi(constant: Context, appId: String): IWXAPI {
            // Every call builds and registers a fresh IWXAPI and stores it in wxApi, so an
            // instance a caller kept earlier is no longer the shared one.
            wxApi = WXAPIFactory.createWXAPI(constant, appId, true)
            wxApi.registerApp(appId)
            return wxApi
        }
    }

    lateinit var context: Context
    var header = BaseHeader()

    override fun onCreate() {
        super.onCreate()
        context = this
        appContext = this
        instance = this
        // Starts empty, so if the lookup fails or no process matches our pid, the check below lets
        // initialization continue.
        var processName: String? = ""
        val pid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        try {
            if (am != null) {
                val processes = am.runningAppProcesses
                if (processes != null) {
                    for (process in processes) {
                        if (process.pid == pid) {
                            processName = process.processName
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the main process goes on with the initialization
        if (!TextUtils.isEmpty(processName) && packageName != processName) {
            return
        }
        VibratorHolder.vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // DaoHolder.session must be set before any later code uses the DAO session.
        val db = DbHelper(this, "qhmh.db").writableDatabase
        val daoSession = DaoMaster(db).newSession()
        DaoHolder.session = daoSession
        //保存首次打开app的时间
        val name = AppConfig.prefName
        val prefs = getSharedPreferences(name, Context.MODE_PRIVATE)
        // The preferences file and the key are both AppConfig.prefName. The value is written only
        // while it reads 0, so later starts keep the first stored time.
        val times = prefs.getLong(name, 0)
        if (times == 0L) {
            val editor = getSharedPreferences(AppConfig.prefName, Context.MODE_PRIVATE).edit()
            editor.putLong(AppConfig.prefName, System.currentTimeMillis())
            editor.apply()
        }

        // The result is the channel string, a hyphen, then app_name. app_name is resolved through
        // the R class imported from com.kwad.sdk, and channel through com.melvitix.tools.R.
        val applicationName = getString(com.melvitix.tools.R.string.channel) + "-" + resources.getString(R.string.app_name)
        val config = b.d.a.j("APPLOG_APP_ID", applicationName)
        config.d = e.a
        config.e = true
        config.a = true
        config.f = false
        config.h = false
        // Runs under a lock on b.d.a.a's class. Inside it, b.d.a.a.b is set to true before c(this,
        // config) is called.
        synchronized(b.d.a.a::class.java) {
            if (!z1.j(
                    b.d.a.a.b,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`"
                )
            ) {
                b.d.a.a.b = true
                // config.g receives "applog_stats" only when it is still empty.
                if (TextUtils.isEmpty(config.g) && !TextUtils.isEmpty("applog_stats")) {
                    config.g = "applog_stats"
                }
                b.d.a.a.a.c(this, config)
            }
        }
        // On the first launch times is 0, so the current time is used. Otherwise the stored value
        // is used, e.g. 1500 stays 1500.
        val lastTime = if (times == 0L) System.currentTimeMillis() else times
        val map = HashMap<String, Any>()
        map["first_time"] = lastTime
        b.d.a.a.a.a(map)
        b.d.a.a.a.d(NoOpEventListener())

        // Same effect as createWxApi with AppConfig.wxAppId: it creates the API and registers it.
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId, true)
        wxApi.registerApp(AppConfig.wxAppId)
        helper = DefaultAppHelper()
        // The block's value becomes tencent. c.a_4 is reused when its b() matches the id;
        // otherwise d() is called on it and it is replaced. The result is null when c.a(context,
        // id) returns false, so tencent may be null.
        val tencentInstance = synchronized(c::class.java) {
            f.o = context.applicationContext
            b.i.b.d.a.f("openSDK_LOG.Tencent", "createInstance()  -- start, appId = TENCENT_APP_ID")
            val current = c.a_4
            if (current == null) {
                c.a_4 = c("TENCENT_APP_ID", context)
            } else if ("TENCENT_APP_ID" != current.b()) {
                c.a_4.d()
                c.a_4 = c("TENCENT_APP_ID", context)
            }
            if (!c.a(context, "TENCENT_APP_ID")) {
                null
            } else {
                i.b(context, "TENCENT_APP_ID")
                b.i.b.d.a.f("openSDK_LOG.Tencent", "createInstance()  -- end")
                c.a_4
            }
        }
        tencent = tencentInstance
        // The flag is set only after initialize returns. A throw therefore leaves it false, and a
        // later run would try again.
        if (!AdInitState.initialized) {
            GMMediationAdSdk.initialize(
                    context,
                    GMAdConfig
                            .Builder()
                            .setAppId("GROMORE_APP_ID")
                            .setAppName("卡布漫画")
                            .setDebug(false)
                            .setPublisherDid(
                                    Settings.Secure.getString(
                                            context.contentResolver,
                                            Settings.Secure.ANDROID_ID
                                    ) ?: ""
                            )
                            .setOpenAdnTest(false)
                            .setPangleOption(
                                    GMPangleOption.Builder()
                                            .setTitleBarTheme(1)
                                            .build()
                            )
                            .setPrivacyConfig(PrivacyConfig())
                            .build()
            )
            AdInitState.initialized = true
        }
        b.f.a.a.a()
        val sdkManager = b.f.a.e.i.a()
        val applicationContext = context.applicationContext
        // Any exception in this block is printed, and the remaining startup steps below still run.
        try {
            sdkManager.b_4 = NavListener
            sdkManager.m_3 = applicationContext
            d.m = 0
            if (b.f.a.i.b_2.d(1, applicationContext)) {
                f.P(applicationContext)
                f.h(applicationContext)
                // The executor is created only when none exists, so a second pass reuses it.
                if (sdkManager.o == null) {
                    sdkManager.o = Executors.newSingleThreadExecutor()
                }
                sdkManager.d(applicationContext, "SHANYAN_APP_ID")
                val task = k(sdkManager, 1)
                // getAndSet(true) lets only the first caller submit the task; every later caller
                // sees true and skips it.
                if (!d.t.getAndSet(true)) {
                    sdkManager.o.execute(task)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppHolder.contextRef = WeakReference(this)
        AppConfig.userInfo = SpUtils.getObject(
                instance,
                "userInfo", object : TypeToken<UserInfo>() {}
        )
        // Each Context passed to WidgetProvider.creator gets a new DefaultWidget from
        // contextFactory.
        WidgetProvider.creator = contextFactory
        registerActivityLifecycleCallbacks(
                ActivityTracker(this)
        )
        // about/config_v3 once per start: the ad settings and the service contacts.
        AboutRepository().config.deliver({ bean -> bean.data?.let { AppConfig.adConfig = it } }, { it.printStackTrace() })
    }

}
