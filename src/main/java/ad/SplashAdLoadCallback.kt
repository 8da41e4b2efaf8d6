/*
 * On a successful load, stores the ad and a closure that destroys it in adObject, the same holder
 * that the close listener releases, then shows the ad inside the given container.
 */
package ad

import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.valberex.manhua.mvvm.model.bean.AdObject
import listener.SplashAdHelper

/** The splash ad's load callback: a loaded ad is kept in adObject and shown in the container. */
class SplashAdLoadCallback(
    private val helper: SplashAdHelper,
    private val adObject: AdObject<GMSplashAd>,
    private val ad: GMSplashAd,
    private val container: FrameLayout,
) : GMSplashAdLoadCallback {
    override fun onSplashAdLoadSuccess() {
        adObject.adObject = ad
        adObject.destroy = { ad.destroy() }
        ad.showAd(container)
    }
}
