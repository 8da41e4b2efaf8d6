package base.app.common.config

import com.valberex.manhua.mvvm.model.bean.UserInfo

/**
 * The app's global settings and state: the current user lives here.
 */
object AppConfig {
    @JvmField
    var prefName = "app_first_launch"

    @JvmField
    var wxAppId = "WECHAT_APP_ID"

    @JvmStatic
    var userInfo: UserInfo? = null

    /** The token the server knows the current user by; sent with every request. */
    @JvmStatic
    fun getToken(): String? = userInfo?.access_token
}
