/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * full-screen interstitial's display listener, set with
 * GMInterstitialFullAd.setInterstitialFullAdListener. After showAd the stand-in calls onAdShow, then
 * onAdClose.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public interface GMInterstitialFullAdListener {
    void onAdShow();

    void onAdClose();
}
