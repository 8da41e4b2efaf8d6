package util

import android.app.Activity
import com.valberex.manhua.mvvm.view.utils.ShanYanUtil

/** Sends the user to log in (also named Utils.gotoLogin and ShanYanUtil.openLogin). */
fun startLogin(activity: Activity?) = ShanYanUtil.openLogin(activity)

/** What to do once the user has logged in (set before sending the user to log in); the login screen runs it once and clears it. */
var loginCallback: (() -> Unit)? = null
