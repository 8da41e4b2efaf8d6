/*
 * Static shortcuts for Java callers onto the dialog, login and toast helpers, plus process-wide
 * callback slots that the VIP page and the login flow pass between screens. Each slot holds its
 * function until it is replaced.
 */
package util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingDialog

/** Screen helpers. */
object Utils {
    @JvmStatic
    fun <VB : ViewBinding> createDialog(inflate: (LayoutInflater) -> VB): BindingDialog<VB> = BindingDialog.create(inflate)

    @JvmStatic
    fun gotoLogin(activity: android.app.Activity?) = startLogin(activity)

    @JvmStatic
    fun showToast(text: CharSequence?) = ToastUtils.show(text)

    @JvmStatic
    fun toast(text: CharSequence?) = ToastUtils.show(text)

    /** What to go on with after a login (the one util.loginCallback, which the login screen runs). */
    @JvmStatic
    var loginCallback: (() -> Unit)?
        get() = util.loginCallback
        set(value) {
            // Reads and writes go through to util.loginCallback, so both names share one slot.
            util.loginCallback = value
        }

    /** The VIP page's order check, run from the ticket dialog. */
    @JvmStatic
    var pendingCallback: (() -> Unit)? = null

    /** The VIP page's use of an offered coupon, run from the coupon dialogs. */
    @JvmStatic
    var onCouponClick: ((Int) -> Unit)? = null
}
