/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * full-screen interstitial ad, the type the app's InterstitialAdListener handles. There is no ad
 * network: loadAd fills at once with a blank ad (the load callback's success is posted to the main
 * thread), and showAd shows nothing and closes at once (onAdShow, then onAdClose, posted in that
 * order), so the code after the ad runs.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real ad, this stub never reports a load failure and ignores the activity and ad unit
 * id it is given.
 */
public final class GMInterstitialFullAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void setInterstitialFullAdListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final GMInterstitialFullAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInterstitialFullAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }
}
