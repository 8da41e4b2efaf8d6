/*
 * show builds a new bottom dialog on DialogVipListBinding from payItems, with one tappable row per
 * plan. picked is local to each show and starts as null. At bind time the first row is picked,
 * which also reports it to onItemClick. The dialog is kept so callers can reach it after show.
 */
package dialog

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import base.BindingDialog
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import com.valberex.manhua.mvvm.model.bean.PayItem
import databinding.DialogVipListBinding
import ui.DimenUtils

/**
 * The VIP page's plan dialog: one row per plan (the first picked at the start), the offered coupon if
 * any, and "pay now", which closes it and hands the picked row's index to onPayNow.
 */
class VipDialogHolder {
    var onItemClick: ((PayItem) -> Unit)? = null
    var payItems: List<PayItem>? = null
    var onPayNow: ((Int?) -> Unit)? = null
    var couponInfo: CouponInfo? = null
    var dialog: BindingDialog<DialogVipListBinding>? = null
        private set

    fun show(fm: FragmentManager) {
        // Read once per show, so later changes to payItems do not reach a dialog that is already
        // built.
        val items = payItems.orEmpty()
        var picked: Int? = null
        val dialog = BindingDialog.create(DialogVipListBinding::inflate)
        dialog.gravity = Gravity.BOTTOM
        dialog.onBind = { binding ->
            binding.title.text = "选择会员套餐"
            binding.message.text = if (couponInfo != null) "已领取优惠券，本次开通可用" else ""
            val rows = items.mapIndexed { index, item ->
                TextView(binding.root.context).apply {
                    text = "${item.title ?: item.id}  ¥${item.price ?: ""}"
                    setPadding(0, DimenUtils.dp(12f).toInt(), 0, DimenUtils.dp(12f).toInt())
                    binding.list.addView(this)
                }
            }
            fun pick(index: Int) {
                picked = index
                // The picked row takes the highlight color and every other row turns dark gray, so
                // only one row is highlighted at a time.
                rows.forEachIndexed { i, row -> row.setTextColor(if (i == index) Color.rgb(0xFF, 0x6A, 0x3D) else Color.DKGRAY) }
                // onItemClick receives the PayItem as soon as a row is picked, before any pay tap.
                onItemClick?.invoke(items[index])
            }
            rows.forEachIndexed { index, row -> row.setOnClickListener { pick(index) } }
            if (rows.isNotEmpty()) pick(0)
            binding.confirm.text = "立即支付"
            binding.confirm.setOnClickListener {
                dialog.dismiss()
                // With no plans, picked stays null, so onPayNow receives null.
                onPayNow?.invoke(picked)
            }
        }
        this.dialog = dialog
        dialog.show(fm)
    }
}
