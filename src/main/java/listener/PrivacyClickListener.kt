/*
 * Handles the privacy-mode intro buttons. Agreeing checks VipManager.isVip() at tap time, so
 * members go straight to setting a privacy password while others are sent to the VIP page carrying
 * the activity's form value.
 */
package listener

import android.view.View
import app.base.mvvm.helper.Navigator
import app.common.android.bundle.BundleFactory
import com.valberex.manhua.mvvm.view.activity.PrivacyActivity
import com.valberex.manhua.mvvm.view.activity.PrivacySetPasswordActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import vip.VipManager

/** Privacy mode intro: 0 closes; 1 (agree) sets the password for a member, else opens the VIP page with "form". */
class PrivacyClickListener(private val activity: PrivacyActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.finish()
            1 -> if (VipManager.isVip()) {
                Navigator.startActivity(activity, PrivacySetPasswordActivity::class.java)
            } else {
                // The form value rides in the bundle under the key "form" for the VIP page to
                // read.
                Navigator.startActivity(activity, VipActivity::class.java, BundleFactory.of("form", activity.form))
            }
        }
    }
}
