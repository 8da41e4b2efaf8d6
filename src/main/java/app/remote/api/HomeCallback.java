/*
 * Listener for a BannerInfo list and a Recommend list, each in Bean, with one error method for
 * both.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.melvitix.tools.bean.Bean;

import java.util.List;

/**
 * 首页回调
 */
public interface HomeCallback {
    void onBannersLoaded(Bean<List<BannerInfo>> bean);
    void onRecommendsLoaded(Bean<List<Recommend>> bean);
    void onError(Throwable e);
}
