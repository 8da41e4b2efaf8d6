/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * splash ad's load callback, passed to GMSplashAd.loadAd (the app's ad.SplashAdLoadCallback
 * implements it). The stand-in always fills, so it calls onSplashAdLoadSuccess.
 */
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
}
