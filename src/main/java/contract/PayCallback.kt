/*
 * The answer side of the VIP page's payment flow, where each method gets one endpoint's reply in a
 * Bean. The page also exposes the plan it picked, because PayController.payNow takes no arguments
 * and so has to find the plan here.
 */
package contract

import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.PayItem
import com.valberex.manhua.mvvm.model.bean.PayResult
import com.valberex.manhua.mvvm.model.bean.UserInfo

/** The VIP page's answers from PayController, OrderQuery and LoadingController. */
interface PayCallback {
    /** The plan the user picked in the plan dialog (the cashier is asked for it). */
    val selectedPayItem: PayItem?

    /** pay/list */
    fun onPayItemsLoaded(result: Bean<List<PayItem>>)

    /** my/ref_user */
    fun onUserInfoLoaded(result: Bean<UserInfo>)

    /** order/pay: the encoded payload for PayUtils */
    fun onPayUrlReceived(result: Bean<String>)

    /** pay/orderStatus */
    fun onOrderStatusChanged(result: Bean<PayResult>)

    /** order/desk: the encoded counter list */
    fun onCheckoutCountersLoaded(result: Bean<String>)

    /**
     * One error path for all the requests above; it gets only a Throwable, so a failure does not
     * say which endpoint it came from.
     */
    fun onError(e: Throwable)
}
