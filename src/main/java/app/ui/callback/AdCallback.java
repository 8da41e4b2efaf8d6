/*
 * Lifecycle callbacks for an ad, typed by the ad object T, which onAdGroupLoaded receives wrapped
 * in an AdGroup.
 */
package app.ui.callback;

import com.valberex.manhua.mvvm.model.bean.AdGroup;

public interface AdCallback<T> {
    void onAdClick();

    void onAdClose();

    void onAdError(String message);

    void onAdGroupLoaded(AdGroup<T> adGroup);

    void onAdInfo(Object info);

    void onAdLoaded();

    void onAdShow();

    void onAdSkip();

    void onVideoComplete();
}
