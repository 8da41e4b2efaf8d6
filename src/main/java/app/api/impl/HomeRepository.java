/*
 * Adapts HomeApi to HomeSource by building one Retrofit proxy in the constructor. Each call is
 * forwarded unchanged to one endpoint, and that endpoint's Observable is returned as it is. The
 * contract's names often differ from the endpoints', so these overrides are the map from a
 * HomeSource method to its server path.
 */
package app.api.impl;

import app.api.contract.HomeSource;
import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Category;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class HomeRepository extends BaseRepository implements HomeSource {

    /**
     * Set once in the constructor and public, so callers can also reach the endpoints directly.
     */
    public final HomeApi api;

    public HomeRepository() {
        api = BaseApplication.getRetrofit().create(HomeApi.class);
    }

    @Override
    public Observable<Bean<Page>> getFreeBooks(final int page, final int limit) {
        return api.getFreeBooks(page, limit);
    }

    @Override
    public Observable<Bean<List<BannerInfo>>> getRecommendList(final String id, final int page, final int limit) {
        return api.getRecommendList(id, page, limit);
    }

    @Override
    public Observable<Bean<List<BannerInfo>>> getBannerList(final int plat) {
        return api.getBanners(plat);
    }

    @Override
    public Observable<Bean<List<LeaderboardBean>>> getLeaderboards() {
        // Ranking types from home/ranking_type come back as LeaderboardBean entries.
        return api.getRankingTypes();
    }

    @Override
    public Observable<Bean<List<BannerInfo>>> getBannersByType(final String id) {
        // The id goes out as the typeId field of home/ranking_list.
        return api.getRankingList(id);
    }

    @Override
    public Observable<Bean<Recommend>> getRecommends(final int plat) {
        return api.getRecommends(plat);
    }

    @Override
    public Observable<Bean<Page>> getFilteredComics(final int id, final int free, final int status, final int hot, final int page, final int limit) {
        // Filtered comics come from comic/category_detail. The six ints pass in the same order, so
        // swapping two of them still compiles but sends the wrong filters.
        return api.getCategoryDetail(id, free, status, hot, page, limit);
    }

    @Override
    public Observable<Bean<List<Category>>> getCategories() {
        return api.getCategories();
    }
}
