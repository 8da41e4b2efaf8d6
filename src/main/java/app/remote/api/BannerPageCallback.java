/*
 * Listener for two results, a BannerInfo list and a Page, each wrapped in Bean, plus one error
 * method shared by both.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface BannerPageCallback {
    void onBannersLoaded(Bean<List<BannerInfo>> bean);
    void onPageLoaded(Bean<Page> bean);
    void onError(Throwable e);
}
