/*
 * Leaves ExternalAdActivity when an interstitial ad fails or is closed. Every other lifecycle
 * callback has an empty body and does nothing.
 */
package app.reader.listener;

import app.ui.callback.AdCallback;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.valberex.manhua.mvvm.model.bean.AdGroup;
import com.valberex.manhua.mvvm.view.activity.ExternalAdActivity;

public final class InterstitialAdListener implements AdCallback<GMInterstitialFullAd> {
    public InterstitialAdListener(ExternalAdActivity externalAdActivity) {
        this.activity = externalAdActivity;
    }
    public final ExternalAdActivity activity;

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdGroupLoaded(AdGroup<GMInterstitialFullAd> adGroup) {
    }

    @Override
    public void onAdInfo(Object info) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onVideoComplete() {
    }

    /**
     * A failed ad takes the same exit path as a closed one: canExit is set to true first, then the
     * activity's onBackPressed is called.
     */
    @Override
    public void onAdError(String message) {
        ExternalAdActivity externalAdActivity = this.activity;
        externalAdActivity.canExit = true;
        externalAdActivity.onBackPressed();
    }

    /**
     * Closing follows the same order as the error path, with the canExit flag set before the back
     * press is triggered.
     */
    @Override
    public void onAdClose() {
        ExternalAdActivity externalAdActivity = this.activity;
        externalAdActivity.canExit = true;
        externalAdActivity.onBackPressed();
    }
}
