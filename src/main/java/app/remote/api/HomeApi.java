/*
 * Declares queries for banners, recommendations, categories, paged comic lists and leaderboards,
 * each as an RxJava Observable of Bean.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Category;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页 API
 */
public interface HomeApi {

    /**
     * Selects banners by an int type, whereas getBannersByType takes its type as a String.
     */
    Observable<Bean<List<BannerInfo>>> getBannerList(int type);

    /**
     * 获取推荐漫画列表
     */
    Observable<Bean<Recommend>> getRecommends(int plat);


    /**
     * 获取分类列表
     */
    Observable<Bean<List<Category>>> getCategories();

    /**
     * 分类漫画分页
     */
    Observable<Bean<Page>> getFilteredComics(int id, int free, int status, int hot, int page, int limit);

    /**
     * 免费漫画分页
     */
    Observable<Bean<Page>> getFreeBooks(int page, int limit);

    Observable<Bean<List<BannerInfo>>> getBannersByType(String type);

    /**
     * Emits BannerInfo entries rather than Recommend, paged by page and limit for the given id.
     */
    Observable<Bean<List<BannerInfo>>> getRecommendList(String id, int page, int limit);

    Observable<Bean<List<LeaderboardBean>>> getLeaderboards();

}
