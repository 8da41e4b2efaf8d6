package util

import android.app.Activity
import com.valberex.manhua.mvvm.view.utils.ShanYanUtil

/** Sends the user to log in (also named Utils.gotoLogin and ShanYanUtil.openLogin). */
fun startLogin(activity: Activity?) = ShanYanUtil.openLogin(activity)
