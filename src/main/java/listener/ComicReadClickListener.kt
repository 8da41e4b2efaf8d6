/*
 * Handles the reader's login-tip buttons; the tip is dismissed first for every code, and only code
 * 0 then goes on to startLogin with the reader activity.
 */
package listener

import android.view.View
import base.BindingDialog
import com.valberex.manhua.mvvm.view.activity.ComicReadActivity
import util.startLogin

/** The reader's login tip buttons: code 0 (login) closes the tip and opens login; any other code only closes it. */
class ComicReadClickListener(
    private val activity: ComicReadActivity,
    private val dialog: BindingDialog<*>,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (code == 0) startLogin(activity)
    }
}
