/*
 * The answer side of setting the privacy password: a Bean with an Int result, or a Throwable on
 * failure.
 */
package contract

import com.melvitix.tools.bean.Bean

/** PrivacySetPasswordActivity's answers from my/privacy_mode_set. */
interface PrivacySetPasswordView {
    fun onSetPasswordResult(bean: Bean<Int>)

    fun onError(e: Throwable)
}
