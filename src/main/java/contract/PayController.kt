package contract

/** The VIP page's payment steps (viewmodel.PayViewModel). */
interface PayController {
    /** order/pay for plan id at this counter type. */
    fun startAlipay(comicId: String, payType: Int, id: String)

    /** order/desk: the cashier's counters for the picked plan. */
    fun payNow()

    /** pay/orderStatus of the latest order. */
    fun refresh()

    /** pay/list of this plan type. */
    fun updatePayState(type: Int)
}
