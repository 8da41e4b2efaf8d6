/*
 * Turns each payment action into one PayApi request and hands the answer to the matching
 * PayCallback method, and any failure to onError. view is a getter read inside each callback, so
 * an answer goes to the view attached when it arrives, not when the request was made.
 */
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
        api.createOrder(comicId, payType, id).deliver({ view?.onPayUrlReceived(it) }, { view?.onError(it) })
    }

    override fun payNow() {
        // The counters are requested for the item the screen has selected; with no view or no
        // selection, null is sent as the id.
        api.getPayUrl(view?.selectedPayItem?.id).deliver({ view?.onCheckoutCountersLoaded(it) }, { view?.onError(it) })
    }

    override fun refresh() {
        api.getPayResult().deliver({ view?.onOrderStatusChanged(it) }, { view?.onError(it) })
    }

    override fun updatePayState(type: Int) {
        api.getPayItems(type).deliver({ view?.onPayItemsLoaded(it) }, { view?.onError(it) })
    }
}
