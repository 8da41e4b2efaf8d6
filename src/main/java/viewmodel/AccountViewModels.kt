package viewmodel

import app.api.impl.AccountApi
import app.api.impl.TaskApi
import app.remote.api.AccountCallback
import app.remote.api.SafeCallback
import base.ActivityAwareViewModel
import base.app.common.config.AppConfig
import com.melvitix.tools.bean.Bean
import contract.AccountRefresher
import contract.AutoBuyHandler
import contract.FaceBackView
import contract.ForgetPasswordView
import contract.LogoutCallback
import contract.UserInfoCallback
import io.reactivex.Observable
import user.UserInfoPresenter
import user.UserInfoView

/** Sends the request on the IO threads and hands the answer (or the failure) to the main thread. */
internal fun <T> Observable<Bean<T>>.request(onError: (Throwable) -> Unit = {}, onResult: (Bean<T>) -> Unit) = deliver(onResult, onError)

/** SettingActivity's logout: the logout endpoint, answered through LogoutCallback. */
class UserInfoViewModel : ActivityAwareViewModel() {
    fun logout() = TaskApi().taskRewards.request({ getView<UserInfoCallback>()?.onRequestError(it) }) {
        getView<LogoutCallback>()?.onLogoutResult(it)
    }
}

/** The auto-buy switch: my/auto_buy; the current user keeps the value the server took. */
class AutoBuyViewModel : ActivityAwareViewModel(), AutoBuyHandler {
    override fun setAutoBuy(autoBuy: String) = TaskApi().receiveReward(autoBuy).request {
        val user = AppConfig.userInfo
        if (it.code == 200 && user != null) AppConfig.userInfo = user.copy(auto_buy = autoBuy.toInt())
    }
}

/** Reloads the current user (my/ref_user); once the server no longer knows the session, the user is logged out. */
class AccountViewModel : ActivityAwareViewModel(), AccountRefresher {
    override fun refreshUserInfo() = AccountApi().currentUser.request({ getView<UserInfoCallback>()?.onRequestError(it) }) {
        if (it.code == 200) AppConfig.userInfo = it.data else if (it.code == 401) AppConfig.userInfo = null
        getView<UserInfoCallback>()?.onUserInfoResult(it)
    }
}

/** SettingEditActivity's save: my/edit_info; on success the current user takes the new values. */
class SettingEditViewModel : ActivityAwareViewModel(), UserInfoPresenter {
    override fun updateUserInfo(nickname: String, sex: Int, sign: String) =
        AccountApi().updateProfile(nickname, sex, sign).request({ getView<UserInfoView>()?.onRequestError(it) }) {
            val user = AppConfig.userInfo
            if (it.code == 200 && user != null) AppConfig.userInfo = user.copy(username = nickname, sex = sex, sign = sign)
            getView<UserInfoView>()?.onSaveResult(it)
        }
}

/** FaceBackActivity's submit: about/feedback. */
class FaceBackViewModel : ActivityAwareViewModel() {
    fun submit(content: String, email: String) = TaskApi().submitTask(content, email)
        .request({ getView<FaceBackView>()?.onError(it) }) { getView<FaceBackView>()?.onSubmitResult(it) }
}

/** SafeActivity: my/safe. */
class SafeViewModel : ActivityAwareViewModel() {
    fun load() = AccountApi().safeInfo.request({ getView<SafeCallback>()?.onError(it) }) { getView<SafeCallback>()?.onSafeInfo(it) }
}

/** The login screens: login (AccountCallback), sms_code and forget_password (ForgetPasswordView). */
class LoginViewModel : ActivityAwareViewModel() {
    fun login(mobile: String, password: String) = AccountApi().bindThirdParty(mobile, password)
        .request({ getView<AccountCallback>()?.onError(it) }) { getView<AccountCallback>()?.onUserInfo(it) }

    fun sendCode(mobile: String) = AccountApi().updateAvatar(mobile, 0, null)
        .request { getView<ForgetPasswordView>()?.onCodeSent(it) }

    fun resetPassword(mobile: String, password: String, code: String) = AccountApi().changeEmail(mobile, password, code)
        .request { getView<ForgetPasswordView>()?.onResetResult(it) }
}
