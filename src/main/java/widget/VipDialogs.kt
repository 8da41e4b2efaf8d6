/*
 * Builds the VIP page's message dialogs, which all use one layout. Each dialog class exposes the
 * same inflate function, and the matching listener fills that binding with fixed texts and button
 * actions. Every button dismisses the dialog before its action runs, so an action that opens a
 * screen or finishes the activity leaves no dialog behind. Subclasses change only the texts and
 * override onConfirm or onCancel.
 */
package widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import base.BindingDialog
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import databinding.DialogVipMessageBinding
import util.Utils

/*
 * The VIP page's message dialogs. Each XDialog.INSTANCE inflates the dialog (popup.DialogFactory.create
 * takes it); each XDialogListener(.., dialog) fills it in once its views exist and closes it on a tap.
 */

private val inflateMessage: (LayoutInflater) -> DialogVipMessageBinding = DialogVipMessageBinding::inflate

/**
 * Never instantiated. INSTANCE is the shared inflateMessage reference, so all five INSTANCE fields
 * are one object and only the listener tells the dialogs apart.
 */
class LoginDialog private constructor() {
    companion object {
        @JvmField
        val INSTANCE = inflateMessage
    }
}

class TicketDialog private constructor() {
    companion object {
        @JvmField
        val INSTANCE = inflateMessage
    }
}

class PaySuccessDialog private constructor() {
    companion object {
        @JvmField
        val INSTANCE = inflateMessage
    }
}

class CouponDialog private constructor() {
    companion object {
        @JvmField
        val INSTANCE = inflateMessage
    }
}

class ExchangeCouponDialog private constructor() {
    companion object {
        @JvmField
        val INSTANCE = inflateMessage
    }
}

/** Title, message and buttons (no cancel button when cancel is null); a tap on either closes the dialog first. */
abstract class MessageDialogListener(
    private val dialog: BindingDialog<DialogVipMessageBinding>,
    private val title: String,
    private val message: String,
    private val confirm: String,
    private val cancel: String?,
) : (DialogVipMessageBinding) -> Unit {
    override fun invoke(binding: DialogVipMessageBinding) {
        binding.title.text = title
        binding.message.text = message
        binding.confirm.text = confirm
        // dismiss runs before onConfirm, so the dialog is already gone even if onConfirm finishes
        // the activity.
        binding.confirm.setOnClickListener { dialog.dismiss(); onConfirm() }
        if (cancel == null) {
            // GONE rather than INVISIBLE, so the missing cancel button takes no space.
            binding.cancel.visibility = View.GONE
        } else {
            binding.cancel.text = cancel
            binding.cancel.setOnClickListener { dialog.dismiss(); onCancel() }
        }
    }

    /**
     * Both hooks do nothing by default, so a listener without overrides only closes the dialog.
     */
    open fun onConfirm() {}

    open fun onCancel() {}
}

/** A tourist must bind a phone before paying: confirm opens the login screen (Utils.loginCallback then goes on). */
class LoginDialogListener(private val activity: Activity, dialog: BindingDialog<DialogVipMessageBinding>) :
    MessageDialogListener(dialog, "绑定手机号", "游客账号需先绑定手机号，才能开通会员", "去绑定", "取消") {
    /**
     * Confirming leaves the dialog for the login screen; cancelling only closes it.
     */
    override fun onConfirm() = Utils.gotoLogin(activity)
}

/** Back from the payment app: confirm asks the server for the order's state (Utils.pendingCallback). */
class TicketDialogListener(dialog: BindingDialog<DialogVipMessageBinding>) :
    MessageDialogListener(dialog, "支付确认", "请确认是否已完成支付", "已完成支付", "稍后再说") {
    override fun onConfirm() {
        // Does nothing when no pending callback is set; the dialog has closed by then.
        Utils.pendingCallback?.invoke()
    }
}

/**
 * A plain acknowledgement: with cancel null there is one button, and it only closes the dialog.
 */
class PaySuccessDialogListener(dialog: BindingDialog<DialogVipMessageBinding>) :
    MessageDialogListener(dialog, "支付成功", "会员权益已到账，快去看漫画吧", "我知道了", null)

/** The leaving offer, a discount coupon: use it (Utils.onCouponClick) or leave the page. */
class CouponDialogListener(data: CouponInfo, private val activity: Activity, dialog: BindingDialog<DialogVipMessageBinding>) :
    MessageDialogListener(dialog, "送你一张优惠券", "开通会员立享优惠，仅限本次", "立即使用", "残忍离开") {
    override fun onConfirm() {
        // Does nothing when Utils.onCouponClick is unset; both coupon dialogs pass the same value,
        // 2.
        Utils.onCouponClick?.invoke(2)
    }

    /**
     * Refusing the offer closes the whole activity, not just the dialog.
     */
    override fun onCancel() = activity.finish()
}

/** The leaving offer, an exchange coupon: use it (Utils.onCouponClick) or leave the page. */
class ExchangeCouponDialogListener(data: CouponInfo, private val activity: Activity, dialog: BindingDialog<DialogVipMessageBinding>) :
    MessageDialogListener(dialog, "送你一张兑换券", "开通会员时可用，仅限本次", "立即兑换", "残忍离开") {
    override fun onConfirm() {
        // The same call as in CouponDialogListener, so the callback cannot tell which dialog was
        // used.
        Utils.onCouponClick?.invoke(2)
    }

    /**
     * As in the discount dialog, refusing ends the activity.
     */
    override fun onCancel() = activity.finish()
}
