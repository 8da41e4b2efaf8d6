/*
 * Sends one request that turns privacy mode on with the given password, and passes the answer or
 * the failure to the attached PrivacySetPasswordView.
 */
package viewmodel

import app.api.impl.AccountApi
import base.ActivityAwareViewModel
import contract.PrivacySetPasswordView

/** Turns privacy mode on with this password (my/privacy_mode_set, status 1). */
class PrivacyPasswordViewModel : ActivityAwareViewModel() {
    fun setPassword(password: String) {
        AccountApi().setPrivacyMode(1, password)
            .deliver({ getView<PrivacySetPasswordView?>()?.onSetPasswordResult(it) }, { getView<PrivacySetPasswordView?>()?.onError(it) })
    }
}
