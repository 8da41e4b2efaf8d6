/*
 * Picks the ad kind from the intent in onCreate and wires the SDK listener to an AdCallback
 * listener that holds this activity. Loading and showing are chained: the ad is shown only from
 * the load-finished block, after the callbacks have been told of the group and the load. rewarded
 * is filled while the ad runs, and exitAfterAd turns it into the result when the screen leaves.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.reader.listener.InterstitialAdListener
import app.reader.listener.RewardAdListener
import app.ui.callback.AdCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.valberex.manhua.mvvm.model.bean.AdGroup

/**
 * A full-screen GroMore ad: "type" "interstitial" shows an interstitial, anything else a reward ad
 * ("adId" is the ad unit). The screen cannot be left while the ad runs (canExit); it leaves when the
 * ad closes or fails, a reward ad with RESULT_OK when the ad reported its reward.
 */
class ExternalAdActivity : AppCompatActivity() {
    /**
     * This starts false, so the back button is ignored until exitAfterAd sets it.
     */
    @JvmField
    var canExit = false

    /** The reward ad reported its reward. */
    var rewarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A plain black frame sits behind the full-screen ad; there is no other view.
        setContentView(FrameLayout(this).apply { setBackgroundColor(android.graphics.Color.BLACK) })
        // A missing ad id becomes an empty string rather than null.
        val adId = intent.getStringExtra("adId").orEmpty()
        if (intent.getStringExtra("type") == "interstitial") {
            showInterstitial(GMInterstitialFullAd(this, adId), InterstitialAdListener(this))
        } else {
            showReward(GMRewardAd(this, adId), RewardAdListener(this))
        }
    }

    private fun showReward(ad: GMRewardAd, callback: AdCallback<GMRewardAd>) {
        ad.setRewardAdListener(object : GMRewardedAdListener {
            override fun onAdShow() = callback.onAdShow()
            override fun onRewardVerify(verified: Boolean) {
                // A verify call with false resets the flag, so only the latest report decides the
                // result.
                rewarded = verified
                if (verified) callback.onVideoComplete()
            }
            override fun onAdClose() = callback.onAdClose()
        })
        // The group and load callbacks come before showAd, and the ad is shown only inside this
        // block.
        ad.loadAd {
            callback.onAdGroupLoaded(AdGroup(ad))
            callback.onAdLoaded()
            ad.showAd(this)
        }
    }

    private fun showInterstitial(ad: GMInterstitialFullAd, callback: AdCallback<GMInterstitialFullAd>) {
        ad.setInterstitialFullAdListener(object : GMInterstitialFullAdListener {
            override fun onAdShow() = callback.onAdShow()
            override fun onAdClose() = callback.onAdClose()
        })
        // This follows the same order as the reward path: report the group, report the load, then
        // show.
        ad.loadAd {
            callback.onAdGroupLoaded(AdGroup(ad))
            callback.onAdLoaded()
            ad.showAd(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does nothing while canExit is false.
        if (canExit) super.onBackPressed()
    }

    companion object {
        /** The ad is over: the screen leaves, with RESULT_OK when a reward was reported. */
        @JvmStatic
        fun exitAfterAd(activity: ExternalAdActivity) {
            activity.canExit = true
            // Without a reward report the caller receives RESULT_CANCELED, whatever the ad kind
            // was.
            activity.setResult(if (activity.rewarded) RESULT_OK else RESULT_CANCELED)
            activity.finish()
        }
    }
}
