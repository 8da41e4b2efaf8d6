/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * full-screen interstitial's load callback, passed to GMInterstitialFullAd.loadAd. The stand-in
 * always fills, so it calls onInterstitialFullAdLoadSuccess.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullAdLoadSuccess();
}
