/*
 * Ends the splash once no ad will show, first toasting a reason if there is one.
 */
package listener

import com.valberex.manhua.mvvm.view.activity.SplashRotationActivity
import util.ToastUtils

/** What the splash does once it has no ad to wait for: says why, if there is a reason, and goes on to the main screen. */
class SplashAdHelper(private val activity: SplashRotationActivity) {
    fun showMessage(message: String) {
        ToastUtils.show(message)
        toMain()
    }

    fun toMain() {
        // The finishing check keeps a late call from navigating away from an activity that is
        // already on its way out.
        if (!activity.isFinishing) SplashRotationActivity.navigateToMainAndFinish(activity)
    }
}
