/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * reward (video) ad, the type the app's RewardAdListener handles. There is no ad network: loadAd
 * fills at once with a blank ad (the load callback's success is posted to the main thread), and
 * showAd plays nothing: onAdShow, onRewardVerify(true) and onAdClose are posted in that order, so the
 * reward is granted and the code after the ad runs.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real ad, this stub never fails a load, ignores the activity and ad unit id, and
 * grants the reward without any video being watched.
 */
public final class GMRewardAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final GMRewardedAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRewardAdLoadSuccess();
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
                    listener.onRewardVerify(true);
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
