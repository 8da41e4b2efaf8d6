/*
 * Starts payments from a FragmentActivity through Alipay, the WeChat app SDK, WeChat mini programs
 * or an in-app web page, each from a server payload first passed through StringUtils.decode. Each
 * pay path that gets as far as launching sets AppConfig.payInProgress to true. Alipay success and
 * the mini-program 0000 result are posted on EventBus as a PayEvent with code 110, while cancels
 * and failures only show toasts. The two install checks are separate calls a caller can make
 * before paying; each shows an InstallChecker dialog when the app is absent.
 */
package com.valberex.manhua.mvvm.view.utils

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import base.app.common.config.AppConfig
import app.base.core.lib.tools.utils.StringUtils
import util.ToastUtils
import app.base.core.lib.tools.view.widget.dialog.InstallChecker
import event.MessageEvent as PayEvent
import app.base.mvvm.helper.Navigator
import com.alipay.sdk.app.PayTask
import com.valberex.manhua.app.App
import com.valberex.manhua.mvvm.view.activity.WebViewActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwad.sdk.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ut.device.UTDevice
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import u812.ua30.ud37.ud37.u812_2
import u812.ua30.ud37.ud37.ud37
import org.greenrobot.eventbus.EventBus

/**
 * ClassName:支付的相关操作
 */
class PayUtils(private val activity: FragmentActivity) {

    /**
     * Scans every installed package for com.tencent.mm rather than resolving an intent as the
     * Alipay check does; when it is absent, the WeChat install dialog is shown unless already
     * showing, and false is returned.
     */
    fun isWechatInstalled():Boolean{
        var checkResult = false
        val installPackages = activity.packageManager.getInstalledPackages(0)
        for (i in installPackages.indices) {
            if(installPackages[i].packageName == "com.tencent.mm"){
                checkResult = true;
                break
            }
        }
        if (!checkResult) {
            val installChecker = InstallChecker(activity, InstallChecker.AppType.WECHAT)
            if (!installChecker.dialog.isShowing()) {
                installChecker.dialog.show()
            }
        }
        return checkResult
    }
    
    fun isAlipayInstalled():Boolean{

        // Asks the package manager which activity handles the alipays scheme; a null component
        // means no handler, so Alipay counts as not installed.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName: ComponentName? = intent.resolveActivity(activity.packageManager)
        val result = componentName != null

        if (!result) {
            val installChecker = InstallChecker(activity, InstallChecker.AppType.ALIPAY)
            if (!installChecker.dialog.isShowing()) {
                installChecker.dialog.show()
            }
        }
        return result
    }

    /** //9000代表支付成功
     *6001代表用户中途取消
     *4000代表支付失败
     */

    /**
     * 支付宝支付
     */
    fun payByAli(json: String?,payType:String) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher inside
        // the activity's lifecycle scope, which cancels the work if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO){
            val alipay = PayTask(activity)
            // A null payload does nothing: no task runs, no flag is set and no event or toast
            // follows.
            json?.let {

                val jsonObject = StringUtils.decode(it)
                // All double quotes are stripped from the decoded order string before payV2, whose
                // true argument asks it to show its loading view; the returned map is then read by
                // resultStatus.
                val result = alipay.payV2(jsonObject.replace("\"",""), true)


                AppConfig.payInProgress = true

                // Back on the main thread for toasts and events; any code not listed, including a
                // missing resultStatus, falls to the empty else and produces nothing.
                withContext(Dispatchers.Main) {
                    when (result["resultStatus"]) {
                        "9000" -> {

                            // Success carries the caller's payType in the event, unlike the
                            // mini-program path, which posts a null type.
                            val payEvent = PayEvent(110,payType)
                            EventBus.getDefault().post(payEvent)
                        }
                        "6001" -> {
                            ToastUtils.show(StringUtils.format(activity.resources.getString(com.valberex.manhua.R.string.payoutalipay),"lf"))
                        }
                        "4000","5000", "8000", "6004", "6002"-> {
                            ToastUtils.show(StringUtils.format(activity.resources.getString(com.valberex.manhua.R.string.payFailuare),"lf"))
                        }else -> {

                    }
                    }
                }
            }
        }
    }

    fun payByWx(json: String?) {

        // The !! throws on null input, whereas payByAli quietly ignores a null payload.
        val pay = StringUtils.decode(json!!)
        // A payload that is not a flat string-to-string JSON object makes Gson throw, and the
        // catch turns that into null, so no request is sent.
        var wechatAppPayResult = try {
            Gson().fromJson<Map<String, String>>(
                pay, object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        wechatAppPayResult?.apply {
            // PayReq is filled from the keys appid, partnerid, prepayid, package, noncestr,
            // timestamp and sign; a missing key leaves that field null.
            val request = PayReq()
            request.appId = get("appid")
            request.partnerId = get("partnerid")
            request.prepayId = get("prepayid")
            request.packageValue = get("package")
            request.nonceStr = get("noncestr")
            request.timeStamp = get("timestamp")
            request.sign = get("sign")
            // This runs before the null check below, so a missing appid stores the text "null" in
            // payAppId.
            AppConfig.payAppId = get("appid").toString()
            // Only when appid exists are the flag set and the request sent, through an API that
            // App.createWxApi builds for that appid.
            this.get("appid")?.let {
                AppConfig.payInProgress = true
                App.createWxApi(activity, it)
                    .sendReq(request)
            }
        }
    }

    /**
     * 通过微信小程序支付
     */
    fun payByMiniProgram(json: String?) {

        // The decoded text shadows the parameter; a null json throws here before the listener is
        // set.
        val json = StringUtils.decode(json!!)

        val pay = u812_2.ࠒ(activity)
        // The result listener is set first, so the error reports below reach it. 0000 posts
        // PayEvent(110) with a null pay type. 1000 shows the cancel toast. Any other code shows the
        // failure toast with the code appended.
        pay.വ = object : ud37 {
            override fun ഷ(resultCode: String?, resultMsg: String?) {
                when (resultCode){
                    "0000" ->{
                        var payBean = PayEvent(110,null)
                        EventBus.getDefault().post(payBean)
                    }
                    "1000" ->{
                        ToastUtils.show(StringUtils.format(activity.resources.getString(com.valberex.manhua.R.string.payoutalipay),"lf"))
                    }else -> {
                    ToastUtils.show(StringUtils.format(activity.resources.getString(com.valberex.manhua.R.string.payFailuare),"lf")+"$resultCode")
                }
                }
            }
        }
        // An early return leaves the whole function: WeChat is not launched after an error report.
        run launch@{
            try {
                // A payload that is not a JSON object throws here and lands in the outer catch,
                // which only prints the trace, so control falls through and WeChat is still
                // launched below.
                val jsonObject = JSONObject(json)
                var pathUser = "YOUR_MINI_PROGRAM_USERNAME"
                var appid = ""
                var miniPath = "pages/appPay/index?appPayRequest="
                // If appid is missing, getString throws, and the catch below reports it to pay
                // like a missing user name or path, and returns.
                try {
                    appid = jsonObject.getString("appid")
                    val username = jsonObject.optString("miniuser");
                    val path = jsonObject.optString("minipath");

                    // Both miniuser and minipath must be non-empty; for example, miniuser set with
                    // minipath empty reports the error and returns.
                    if(TextUtils.isEmpty(username) || TextUtils.isEmpty(path)){
                        pay.ཁ("appid或跳转路径未配置请联系客户经理");
                        return
                    }

                    // After the guard above both values are non-empty, so these branches take the
                    // configured user name and path followed by ?appPayRequest=.
                    if(!TextUtils.isEmpty(username)){
                        pathUser = username;
                    }

                    if(!TextUtils.isEmpty(path)){
                      miniPath = path+"?appPayRequest="
                    }else{
                        miniPath = "pages/appPay/index?appPayRequest="
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    pay.ཁ("appid或跳转路径未配置请联系客户经理")
                    return
                }

                val context = pay.ଧ.get()
                // When pay's context is gone, code 9999 goes to the callback set above, and no
                // request is sent.
                if (context == null) {
                    val theCallback = pay.വ
                    theCallback?.ഷ("9999", u812.ua30.ud37.ud37.uf41.ഷ("传入的上下文环境不能为空", "context被系统回收", null))
                    return
                }

                val api = WXAPIFactory.createWXAPI(context, appid)
                // The final path is the configured path, ?appPayRequest= and then whatever pay.ഷ
                // returns for the decoded payload.
                val miniProgramParams = miniPath + pay.ഷ(json)
                val req = WXLaunchMiniProgram.Req()
                req.userName = pathUser
                req.path = miniProgramParams
                // Type 0 selects the released mini-program build in the WeChat SDK.
                req.miniprogramType = 0
                api.sendReq(req)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Opens the WeChat launcher screen on every path that does not return early, including
        // after the parse error caught above; payInProgress is set only after the start call.
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        activity.startActivity(intent)//启动微信
        AppConfig.payInProgress = true
    }

    /**
     * 拉起微信小程序支付
     */
    fun launchMiniProgramPay(id: String,payType: String,username: String?,path: String?){
        val context = activity
        // The appid comes from AppConfig.wxAppId, not from the order.
        val api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId)
        val req = WXLaunchMiniProgram.Req()

        // The UTDevice id is sent as deviceId in the query string.
        val deviceId = UTDevice.getUtdid(activity)

        req.userName = username
        // Builds path?id=...&token=... by plain appends without URL encoding; a null path, token
        // or MD5 result is appended as the text "null".
        val params = StringBuilder()
            .append(path)
            .append("?id=")
            .append(id)
            .append("&token=")
            .append(AppConfig.userInfo?.access_token)
            .append("&pay_type=")
            .append(payType)
            .append("&deviceId=")
            .append(deviceId)
            .append("&os=")
            .append("Android")
            .append("&applicationid=")
            .append("com.valberex.manhua")
            .append("&versioncode=")
            .append(65)
            .append("&brand=")
            .append(Build.BRAND)
            .append("&model=")
            .append(Build.MODEL)
            .append("&channel=")
            .append(context.getString(com.melvitix.tools.R.string.channel))
            .append("&md5=")
            .append(
                getMD5(
                    context.getString(com.melvitix.tools.R.string.channel) + activity.resources.getString(
                        R.string.app_name
                    )
                )
            )
            .append("&appname=")
            .append(activity.resources.getString(R.string.app_name))
            .append("&baseUrl=")
            .append("https://api.service.example/")
            .toString()
        req.path = params
        req.miniprogramType = 0
        AppConfig.payInProgress = true
        api.sendReq(req)
    }

    /**
     * 计算字符串的MD5（小写十六进制），算法不可用时返回null
     */
    private fun getMD5(inStr: String): String? {
        // Each digest byte becomes an int, moved from -128..-1 into 128..255, then written as two
        // hex digits; byte -1 becomes 255 and is written ff, and byte 10 is written a, padded to
        // 0a, giving 32 characters for the 16 bytes.
        val hexValue = StringBuilder()
        try {
            val md5 = MessageDigest.getInstance("MD5")
            // The text is hashed as UTF-8 bytes, the default charset of Kotlin's toByteArray.
            md5.update(inStr.toByteArray())
            val md5Bytes = md5.digest()
            for (i in md5Bytes.indices) {
                var value = md5Bytes[i].toInt()
                if (value < 0) {
                    value += 256
                }
                if (value < 16) {
                    hexValue.append("0")
                }
                hexValue.append(Integer.toHexString(value))
            }
            return hexValue.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable, and the query string then carries md5=null.
        return null
    }

    fun payByH5(json: String?) {
        // Null input throws on the !!; otherwise the decoded text must be a flat string map
        // holding payUrl and optionally referer.
        val html = StringUtils.decode(json!!)
        var pay = try {
            Gson().fromJson<Map<String, String>>(
                html, object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (e: java.lang.Exception) {
            null
        }
        pay?.apply {
            val url = get("payUrl")
            val referer = get("referer")
            val bundle = Bundle()
            bundle.putString("title", StringUtils.format(activity.getString(com.valberex.manhua.R.string.pay), "lf"))
            // A missing payUrl puts a null url in the bundle, and the page is still opened.
            bundle.putString("url", url)
            // A Referer header is passed only for a non-empty referer, as a serializable HashMap
            // under the headers key.
            referer?.let {
                if (it.isNotEmpty()) {
                    val headers = HashMap<String, String>()
                    headers["Referer"] = it
                    bundle.putSerializable("headers", headers)
                }
            }
            AppConfig.payInProgress = true
            Navigator.startActivity(WebViewActivity::class.java, bundle)
        }
    }
}
