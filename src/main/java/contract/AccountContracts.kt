/*
 * Splits the account screens' network work into requests and answers. The settings, feedback and
 * password-reset screens implement the answer interfaces and get each endpoint's reply wrapped in
 * a Bean. AutoBuyHandler and AccountRefresher are the calls that start a request. Nothing here
 * holds state, and the only order is a request first and its answer later.
 */
package contract

import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.UserInfo

/** SettingActivity: the answer of the logout endpoint. */
interface LogoutCallback {
    fun onLogoutResult(bean: Bean<Any>)
}

/** SettingActivity: the refreshed user (my/ref_user). */
interface UserInfoCallback {
    fun onUserInfoResult(bean: Bean<UserInfo>)
    fun onUploadResult(bean: Bean<String>)
    fun onRequestError(e: Throwable)
}

/** SettingActivity: the answer of an account deletion. */
interface DeleteCallback {
    fun onDeleteResult(bean: Bean<Any>)
}

/** Sends the auto-buy setting (my/auto_buy). */
interface AutoBuyHandler {
    fun setAutoBuy(autoBuy: String)
}

/** Reloads the current user (my/ref_user). */
interface AccountRefresher {
    fun refreshUserInfo()
}

/** FaceBackActivity: the answer of about/feedback. */
interface FaceBackView {
    fun onSubmitResult(bean: Bean<Any>)
    fun onError(e: Throwable)
}

/** LoginForgetPasswordActivity: the answers of sms_code and forget_password. */
interface ForgetPasswordView {
    fun onCodeSent(bean: Bean<Any>)
    fun onResetResult(bean: Bean<Any>)
}
