/*
 * Wraps one CashierDialog and forwards to it. Both properties are delegated to the cashier's
 * payIndex and onPay, so reads and writes go straight through. setCounters, show and dismiss call
 * the matching cashier methods.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valberex.manhua.mvvm.model.bean.CheckoutCounter

/** The reader's name for the one cashier (CashierDialog): its counters, and a tap on one to onPayClick. */
class CheckoutDialog(activity: FragmentActivity) {
    private val cashier = CashierDialog(activity)

    /** The plan picked in the pay dialog (its index there). */
    var payType by cashier::payIndex

    /** (payType, plan id, miniAppId, miniAppPath) of the tapped counter. */
    var onPayClick by cashier::onPay

    fun setCounters(list: List<CheckoutCounter>) = cashier.setCheckoutCounters(list)

    fun show(fm: FragmentManager, tag: String?) = cashier.showDialog(fm, tag)

    fun dismiss() = cashier.dismiss()
}
