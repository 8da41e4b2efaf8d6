/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * splash ad's display listener, set with GMSplashAd.setAdSplashListener (the app's
 * ad.SplashAdListener implements it). After showAd the stand-in calls onAdShow, then onAdClose.
 */
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdClose();
}
