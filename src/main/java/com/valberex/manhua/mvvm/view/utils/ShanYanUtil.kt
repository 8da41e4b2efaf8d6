/*
 * Opens the password login screen.
 */
package com.valberex.manhua.mvvm.view.utils

import android.app.Activity
import app.base.mvvm.helper.Navigator
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity

/**
 * The way into login. One-click login (Shanyan) is not available, so every route ends in the app's own
 * password login screen.
 */
object ShanYanUtil {
    fun openLogin(activity: Activity?) {
        // Without an activity, Navigator's overload that takes no activity is used.
        if (activity != null) {
            Navigator.startActivity(activity, LoginPasswordActivity::class.java)
        } else {
            Navigator.startActivity(LoginPasswordActivity::class.java)
        }
    }
}
