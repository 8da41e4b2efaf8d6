/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * reward ad's load callback, passed to GMRewardAd.loadAd. The stand-in always fills, so it calls
 * onRewardAdLoadSuccess.
 */
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdLoadCallback {
    void onRewardAdLoadSuccess();
}
