/*
 * Leaves ExternalAdActivity through its exitAfterAd helper after a reward ad closes or fails.
 * Every other callback does nothing.
 */
package app.reader.listener;

import app.ui.callback.AdCallback;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.valberex.manhua.mvvm.model.bean.AdGroup;
import com.valberex.manhua.mvvm.view.activity.ExternalAdActivity;

public final class RewardAdListener implements AdCallback<GMRewardAd> {
    public RewardAdListener(ExternalAdActivity externalAdActivity) {
        this.activity = externalAdActivity;
    }
    public final ExternalAdActivity activity;

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdGroupLoaded(AdGroup<GMRewardAd> adGroup) {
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
     * An error calls the same exitAfterAd helper as a close, so both outcomes leave the activity
     * by one route.
     */
    @Override
    public void onAdError(String message) {
        ExternalAdActivity.exitAfterAd(this.activity);
    }

    @Override
    public void onAdClose() {
        ExternalAdActivity.exitAfterAd(this.activity);
    }
}
