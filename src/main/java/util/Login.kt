package util

import android.app.Activity
import com.valberex.manhua.mvvm.view.utils.ShanYanUtil

/** Sends the user to log in (also named Utils.gotoLogin and ShanYanUtil.openLogin). */
fun startLogin(activity: Activity?) = ShanYanUtil.openLogin(activity)

/** Run by the login screen after a successful login, then cleared. */
var loginCallback: (() -> Unit)? = null
