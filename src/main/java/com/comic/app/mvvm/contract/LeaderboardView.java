/*
 * Callbacks the leaderboard screen implements: onTitleList receives the types, onBannerList a list
 * of BannerInfo, and onError any Throwable.
 */
package com.comic.app.mvvm.contract;

import com.melvitix.tools.bean.Bean;
import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;

import java.util.List;

/** What the leaderboard gets: the ranking types (home/ranking_type) and one type's list (home/ranking_list). */
public interface LeaderboardView {
    void onTitleList(Bean<List<LeaderboardBean>> bean);

    void onBannerList(Bean<List<BannerInfo>> bean);

    void onError(Throwable e);
}
