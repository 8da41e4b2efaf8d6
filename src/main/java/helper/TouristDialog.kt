/*
 * Creates the login dialog through DialogFactory, binds it with a LoginDialogListener for this
 * activity, and shows it on the activity's fragment manager.
 */
package helper

import androidx.fragment.app.FragmentActivity
import popup.DialogFactory
import widget.LoginDialog
import widget.LoginDialogListener

/** The tourist's dialog before the cashier (the VIP page's login dialog): bind a phone first. */
fun showTouristDialog(activity: FragmentActivity) {
    val dialog = DialogFactory.create(LoginDialog.INSTANCE)
    dialog.onBind = LoginDialogListener(activity, dialog)
    dialog.show(activity.supportFragmentManager)
}
