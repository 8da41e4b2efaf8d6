/*
 * Listener for a LeaderboardBean list, the type HomeApi.getLeaderboards emits, and a BannerInfo
 * list, each in Bean, plus errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface RankingCallback {
    void onLeaderboardLoaded(Bean<List<LeaderboardBean>> bean);
    void onBannersLoaded(Bean<List<BannerInfo>> bean);
    void onError(Throwable e);
}
