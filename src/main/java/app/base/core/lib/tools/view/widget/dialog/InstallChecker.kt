/*
 * Only creates the dialog, with a message that names the app twice and a single button that just
 * dismisses it. Showing the dialog is left to whoever holds dialog.
 */
package app.base.core.lib.tools.view.widget.dialog

import android.app.Activity
import android.app.AlertDialog

/** Tells the user that the payment app (WeChat or Alipay) is not installed: show its dialog. */
class InstallChecker(activity: Activity, type: AppType) {
    enum class AppType(val appName: String) {
        WECHAT("微信"),
        ALIPAY("支付宝"),
    }

    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage("您还没有安装${type.appName}，请先安装${type.appName}客户端")
        .setPositiveButton("知道了", null)
        .create()
}
