/*
 * Contract for saving the profile: UserInfoPresenter sends the edit, and the screen, as
 * UserInfoView, receives the result or the error.
 */
package user

import com.melvitix.tools.bean.Bean

/** SettingEditActivity: the answer of my/edit_info. */
interface UserInfoView {
    fun onSaveResult(bean: Bean<Any>)
    fun onRequestSuccess(data: Bean<Any>)
    fun onRequestError(e: Throwable)
}

/** Saves the edited profile (my/edit_info). */
interface UserInfoPresenter {
    fun updateUserInfo(nickname: String, sex: Int, sign: String)
}
