package viewmodel

import app.api.impl.PayApi
import base.ActivityAwareViewModel
import contract.PayCallback
import contract.PayController

/** The VIP page's payment requests (PayApi), each answered on the attached PayCallback. */
class PayViewModel : ActivityAwareViewModel(), PayController {
    private val api by lazy { PayApi() }
    private val view: PayCallback? get() = getView()

    override fun startAlipay(comicId: String, payType: Int, id: String) {
        api.createOrder(comicId, payType, id).deliverToView({ view?.onPayUrlReceived(it) }, { view?.onError(it) })
    }

    override fun payNow() {
        api.getPayUrl(view?.selectedPayItem?.id).deliverToView({ view?.onCheckoutCountersLoaded(it) }, { view?.onError(it) })
    }

    override fun refresh() {
        api.getPayResult().deliverToView({ view?.onOrderStatusChanged(it) }, { view?.onError(it) })
    }

    override fun updatePayState(type: Int) {
        api.getPayItems(type).deliverToView({ view?.onPayItemsLoaded(it) }, { view?.onError(it) })
    }
}
