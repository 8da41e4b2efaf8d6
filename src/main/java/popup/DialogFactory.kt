/*
 * Static entry points for building binding dialogs and showing errors; create and createDialog
 * both pass the inflater straight to BindingDialog.create. showError goes through ToastUtils, so a
 * null or empty message shows nothing.
 */
package popup

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.BindingDialog
import util.ToastUtils

/** Builds the one dialog (also imported as dialogs.DialogFactory, ui.DialogFactory, ext.createDialog). */
object DialogFactory {
    @JvmStatic
    fun <VB : ViewBinding> create(inflate: (LayoutInflater) -> VB): BindingDialog<VB> = BindingDialog.create(inflate)

    @JvmStatic
    fun <VB : ViewBinding> createDialog(inflate: (LayoutInflater) -> VB): BindingDialog<VB> = BindingDialog.create(inflate)

    /** Tells the user of a failure. */
    @JvmStatic
    fun showError(message: String?) = ToastUtils.show(message)
}
