/*
 * Each call to show builds a new bottom dialog from listItems, payItems and the callbacks set
 * beforehand, and resets the pick to the first plan. At bind time each StoryExt becomes a row
 * titled from its matching PayItem. Picking a row writes its id to the activity's
 * PayOrderViewModel and marks it selected. The gold count and auto-buy state are read from
 * AppConfig.userInfo at that moment.
 */
package dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import base.BindingDialog
import base.app.common.config.AppConfig
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import com.valberex.manhua.mvvm.model.bean.PayItem
import databinding.DialogPayDataBinding
import viewmodel.PayOrderViewModel

/**
 * The reader's pay dialog for a locked chapter: the member plans of pay/list(2) (listItems, one to
 * pick), and the ways on: the VIP page (onPayClick), the cashier for the picked plan (onVipPayClick),
 * gold (onBuyClick, with the auto-buy box: onAutoBuyChanged(0/1)) and an ad (onAdClick). Each button
 * closes the dialog first.
 */
class PayDataHolder {
    var coupon: CouponInfo? = null
    val listItems = ArrayList<PayItem.StoryExt>()
    var payItems: List<PayItem>? = null
    var onPayClick: () -> Unit = {}
    var onAutoBuyChanged: (Int) -> Unit = {}
    var onBuyClick: () -> Unit = {}
    var onVipPayClick: () -> Unit = {}
    var onAdClick: () -> Unit = {}
    private var picked = 0

    /** The picked plan's index in listItems. */
    fun payType(): Int = picked

    fun show(fm: FragmentManager) {
        // Reset so that payType() reports the first plan of the new dialog, not the one picked
        // last time.
        picked = 0
        val dialog = BindingDialog.create(DialogPayDataBinding::inflate)
        dialog.gravity = android.view.Gravity.BOTTOM
        dialog.onBind = { binding ->
            val plans = ViewModelProvider(dialog.requireActivity())[PayOrderViewModel::class.java]
            fun pick(index: Int) {
                picked = index
                // The view model is scoped to the dialog's activity, so that activity sees the
                // same planId. getOrNull gives null for an empty list, so pick(0) with no plans
                // sets planId to null instead of throwing.
                plans.planId = listItems.getOrNull(index)?.id
                // Only the picked row is marked selected and the rest are cleared. Example: with
                // three rows, pick(1) selects row 1 and clears rows 0 and 2.
                for (i in 0 until binding.plans.childCount) binding.plans.getChildAt(i).isSelected = i == index
            }
            listItems.forEachIndexed { index, ext ->
                val item = payItems?.firstOrNull { it.id == ext.id }
                binding.plans.addView(TextView(dialog.requireContext()).apply {
                    // When no PayItem has the same id, the row shows the id followed by ¥ and an
                    // empty price.
                    text = "${item?.title ?: ext.id}  ¥${item?.price.orEmpty()}"
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { pick(index) }
                })
            }
            pick(0)
            val user = AppConfig.userInfo
            binding.gold.text = dialog.getString(R.string.pay_dialog_gold, user?.score ?: 0)
            binding.autoBuy.isChecked = user?.auto_buy == 1
            binding.autoBuy.setOnCheckedChangeListener { _, on -> onAutoBuyChanged(if (on) 1 else 0) }
            binding.vipPage.setOnClickListener { dialog.dismiss(); onPayClick() }
            binding.vipPay.setOnClickListener { dialog.dismiss(); onVipPayClick() }
            binding.buy.setOnClickListener { dialog.dismiss(); onBuyClick() }
            binding.watchAd.setOnClickListener { dialog.dismiss(); onAdClick() }
        }
        // Every button dismisses before it calls back, so a callback that opens another screen
        // does so with this dialog already closing.
        dialog.show(fm)
    }
}
