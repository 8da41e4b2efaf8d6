/*
 * View models that each start one account or task request and route its answer through deliver to
 * the attached screen. getView finds that screen by interface and may find none. When a successful
 * answer changes the user, AppConfig.userInfo, the shared current user, is written before the
 * screen hears of it.
 */
package viewmodel

import app.api.impl.AccountApi
import app.api.impl.TaskApi
import app.remote.api.AccountCallback
import app.remote.api.SafeCallback
import base.ActivityAwareViewModel
import base.app.common.config.AppConfig
import contract.AccountRefresher
import contract.AutoBuyHandler
import contract.FaceBackView
import contract.ForgetPasswordView
import contract.LogoutCallback
import contract.UserInfoCallback
import user.UserInfoPresenter
import user.UserInfoView

/** SettingActivity's logout: the logout endpoint, answered through LogoutCallback. */
class UserInfoViewModel : ActivityAwareViewModel() {
    /**
     * Success goes to the screen as LogoutCallback, and failure goes to it as UserInfoCallback.
     */
    fun logout() = TaskApi().logout().deliver({ getView<LogoutCallback>()?.onLogoutResult(it) }, {
        getView<UserInfoCallback>()?.onRequestError(it)
    })
}

/** The auto-buy switch: my/auto_buy; the current user keeps the value the server took. */
class AutoBuyViewModel : ActivityAwareViewModel(), AutoBuyHandler {
    /**
     * autoBuy must be a decimal string such as "1", since toInt throws otherwise. The stored user
     * changes only on code 200 while someone is logged in, and no screen is told.
     */
    override fun setAutoBuy(autoBuy: String) = TaskApi().setAutoBuy(autoBuy).deliver({
        val user = AppConfig.userInfo
        if (it.code == 200 && user != null) AppConfig.userInfo = user.copy(auto_buy = autoBuy.toInt())
    })
}

/** Reloads the current user (my/ref_user); once the server no longer knows the session, the user is logged out. */
class AccountViewModel : ActivityAwareViewModel(), AccountRefresher {
    override fun refreshUserInfo() = AccountApi().currentUser.deliver({
        // Code 200 replaces the user, 401 clears it, and any other code leaves it as it is; the
        // screen hears of every answer.
        if (it.code == 200) AppConfig.userInfo = it.data else if (it.code == 401) AppConfig.userInfo = null
        getView<UserInfoCallback>()?.onUserInfoResult(it)
    }, { getView<UserInfoCallback>()?.onRequestError(it) })
}

/** SettingEditActivity's save: my/edit_info; on success the current user takes the new values. */
class SettingEditViewModel : ActivityAwareViewModel(), UserInfoPresenter {
    override fun updateUserInfo(nickname: String, sex: Int, sign: String) =
        AccountApi().updateProfile(nickname, sex, sign).deliver({
            val user = AppConfig.userInfo
            // The stored user takes the values that were sent, not any values returned by the
            // server.
            if (it.code == 200 && user != null) AppConfig.userInfo = user.copy(username = nickname, sex = sex, sign = sign)
            getView<UserInfoView>()?.onSaveResult(it)
        }, { getView<UserInfoView>()?.onRequestError(it) })
}

/** FaceBackActivity's submit: about/feedback. */
class FaceBackViewModel : ActivityAwareViewModel() {
    fun submit(content: String, email: String) = TaskApi().sendFeedback(content, email)
        .deliver({ getView<FaceBackView>()?.onSubmitResult(it) }, { getView<FaceBackView>()?.onError(it) })
}

/** SafeActivity: my/safe. */
class SafeViewModel : ActivityAwareViewModel() {
    fun load() = AccountApi().safeInfo.deliver({ getView<SafeCallback>()?.onSafeInfo(it) }, { getView<SafeCallback>()?.onError(it) })
}

/** The login screens: login (AccountCallback), sms_code and forget_password (ForgetPasswordView). */
class LoginViewModel : ActivityAwareViewModel() {
    /**
     * login does not write AppConfig.userInfo here; the screen gets the answer as AccountCallback.
     */
    fun login(mobile: String, password: String) = AccountApi().login(mobile, password)
        .deliver({ getView<AccountCallback>()?.onUserInfo(it) }, { getView<AccountCallback>()?.onError(it) })

    /**
     * No error handler is given here or in resetPassword.
     */
    fun sendCode(mobile: String) = AccountApi().sendSmsCode(mobile, 0, null)
        .deliver({ getView<ForgetPasswordView>()?.onCodeSent(it) })

    fun resetPassword(mobile: String, password: String, code: String) = AccountApi().forgetPassword(mobile, password, code)
        .deliver({ getView<ForgetPasswordView>()?.onResetResult(it) })
}
