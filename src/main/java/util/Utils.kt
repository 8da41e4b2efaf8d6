package util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingDialog

/** Screen helpers (also imported as utils.Utils). */
object Utils {
    @JvmStatic
    fun <VB : ViewBinding> createDialog(inflate: (LayoutInflater) -> VB): BindingDialog<VB> = BindingDialog.create(inflate)

    @JvmStatic
    fun gotoLogin(activity: android.app.Activity?) = startLogin(activity)

    @JvmStatic
    fun showToast(text: CharSequence?) = ToastUtils.show(text)

    @JvmStatic
    fun toast(text: CharSequence?) = ToastUtils.show(text)
}
