/*
 * Refreshes the signed-in user. The answer replaces AppConfig.userInfo only when its code is 200
 * and it carries data, but it goes to the attached PayCallback either way; a failure goes to
 * onError.
 */
package viewmodel

import app.api.impl.AccountApi
import base.ActivityAwareViewModel
import base.app.common.config.AppConfig
import contract.OrderQuery
import contract.PayCallback

/** The user again from the server (my/ref_user); a 200 answer becomes the current user. */
class OrderViewModel : ActivityAwareViewModel(), OrderQuery {
    override fun refreshOrder() {
        AccountApi().getCurrentUser().deliver({
            if (it.code == 200 && it.data != null) AppConfig.userInfo = it.data
            getView<PayCallback?>()?.onUserInfoLoaded(it)
        }, { getView<PayCallback?>()?.onError(it) })
    }
}
