/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * splash ad as SplashRotationActivity uses it. There is no ad network: loadAd fills at once with a
 * blank ad (the load callback's success is posted to the main thread), and showAd shows nothing and
 * closes at once (onAdShow, then onAdClose, posted in that order), so the code after the ad runs.
 * After destroy() no callback comes. loadCount counts the ad requests, so that a test can see
 * whether one was made.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Unlike the real splash ad, this stub ignores the activity, ad unit id, slot and container, and
 * never reports a load failure.
 */
public final class GMSplashAd {
    /**
     * Not part of the real class; it is shared by all instances and never reset here, so a test
     * should compare it with an earlier reading.
     */
    public static int loadCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private boolean destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, final GMSplashAdLoadCallback callback) {
        loadCount++;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && callback != null) {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    /** The blank ad puts nothing into the container. */
    public void showAd(ViewGroup container) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdShow();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
