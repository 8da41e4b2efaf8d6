/*
 * showDialog builds a new bottom sheet on DialogVipListBinding with a title, the picked plan's
 * title and price, and one tappable row per counter. counters, selectedItem and onPay are read
 * inside onBind when the view is built, so they must be set before then. The shown dialog is kept
 * so that dismiss can close it later.
 */
package dialog

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import base.BindingDialog
import com.valberex.manhua.mvvm.model.bean.CheckoutCounter
import com.valberex.manhua.mvvm.model.bean.PayItem
import databinding.DialogVipListBinding
import ui.DimenUtils

/**
 * The VIP page's cashier: the picked plan and one row per counter; a tap on a counter hands
 * (payType, the counter's plan id, miniAppId, miniAppPath) to onPay.
 */
class CashierDialog(private val activity: FragmentActivity) {
    var onPay: ((Int, String, String?, String?) -> Unit)? = null
    var selectedItem: PayItem? = null
    var payIndex = 0
    private var counters: List<CheckoutCounter> = emptyList()
    private var dialog: BindingDialog<DialogVipListBinding>? = null

    fun setCheckoutCounters(list: List<CheckoutCounter>) {
        counters = list
    }

    fun showDialog(fm: FragmentManager, tag: String?) {
        val dialog = BindingDialog.create(DialogVipListBinding::inflate)
        dialog.gravity = Gravity.BOTTOM
        dialog.onBind = { binding ->
            binding.title.text = "收银台"
            binding.message.text = selectedItem?.let { "${it.title ?: it.id}  ¥${it.price ?: ""}" }.orEmpty()
            counters.forEach { counter ->
                binding.list.addView(TextView(activity).apply {
                    text = counterName(counter.payType)
                    // The 12dp padding above and below each row, converted to pixels, gives the
                    // row a taller tap area.
                    setPadding(0, DimenUtils.dp(12f).toInt(), 0, DimenUtils.dp(12f).toInt())
                    setOnClickListener {
                        // The counter's own id wins. Without one, the picked plan's id is sent, or
                        // an empty string when neither exists.
                        onPay?.invoke(counter.payType, counter.id ?: selectedItem?.id.orEmpty(), counter.miniAppId, counter.miniAppPath)
                    }
                })
            }
            binding.confirm.text = "取消"
            dialog.dismissOnClick(binding.confirm)
        }
        this.dialog = dialog
        dialog.show(fm, tag)
    }

    fun dismiss() {
        // Closes the dialog only while it is still added to its FragmentManager. Allowing state
        // loss lets this run after the activity has saved its state without throwing.
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    /** The counter's name by its pay type, grouped as the VIP page groups them. */
    private fun counterName(payType: Int) = when (payType) {
        // Several codes share a name, so 5 and 7 both give the H5 name. Any code not listed, such
        // as 3, falls to the else name.
        2 -> "微信支付"
        5, 7 -> "微信H5支付"
        9, 12, 15 -> "云闪付"
        11, 16 -> "微信小程序支付"
        else -> "支付宝支付"
    }
}
