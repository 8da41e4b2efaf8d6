/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * reward ad's display listener, set with GMRewardAd.setRewardAdListener. After showAd the stand-in
 * calls onAdShow, then onRewardVerify(true) (the reward is earned), then onAdClose.
 */
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onAdShow();

    void onRewardVerify(boolean verified);

    void onAdClose();
}
