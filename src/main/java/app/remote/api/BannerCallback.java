/*
 * Listener that receives a list of BannerInfo wrapped in Bean, or the Throwable of a failed load.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface BannerCallback {
    void onBannersLoaded(Bean<List<BannerInfo>> bean);
    void onError(Throwable e);
}
