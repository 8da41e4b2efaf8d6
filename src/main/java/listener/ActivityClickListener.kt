/*
 * One listener class serves several screens: host is cast to the screen the code belongs to, and
 * codes not listed do nothing.
 */
package listener

import android.app.Activity
import android.view.View
import com.valberex.manhua.mvvm.view.activity.VipActivity

/** The screens' shared click listener: code says which screen's action a tap runs. */
class ActivityClickListener(private val host: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A code paired with the wrong host fails the cast with ClassCastException.
        when (code) {
            // back: AboutUsActivity 0, SeeMoreActivity 7, SettingActivity 9, SettingEditActivity 10
            0, 7, 9, 10 -> (host as Activity).finish()
            // VipActivity's pay button: the VIP plans (pay/list type 1) into the plan dialog
            13 -> (host as VipActivity).payViewModel.value.updatePayState(1)
        }
    }
}
