/*
 * Reacts to the splash ad's display events. Showing needs nothing, and closing releases the ad
 * held in adObject before the helper moves on to the main screen.
 */
package ad

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.valberex.manhua.mvvm.model.bean.AdObject
import listener.SplashAdHelper

/** The splash ad's display listener: when the ad closes it is released and the splash goes on. */
class SplashAdListener(private val helper: SplashAdHelper, private val adObject: AdObject<GMSplashAd>) : GMSplashAdListener {
    override fun onAdShow() = Unit

    override fun onAdClose() {
        adObject.destroyAd()
        helper.toMain()
    }
}
