/*
 * Checks the privacy password form before handing it to PrivacyPasswordViewModel; a mismatch only
 * shows a toast and sends nothing.
 */
package listener

import android.view.View
import com.valberex.manhua.mvvm.view.activity.PrivacySetPasswordActivity
import util.ToastUtils
import viewmodel.PrivacyPasswordViewModel

/** Privacy password: 0 goes back; 1 sends the password when the confirmation matches it. */
class PrivacySetPasswordClickListener(private val activity: PrivacySetPasswordActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.finish()
            // This is plain string equality, so two empty entries count as matching and are sent
            // as an empty password.
            1 -> if (activity.password != activity.confirmPassword) {
                ToastUtils.show("两次输入的密码不一致")
            } else {
                (activity.viewModel.value as PrivacyPasswordViewModel).setPassword(activity.password)
            }
        }
    }
}
