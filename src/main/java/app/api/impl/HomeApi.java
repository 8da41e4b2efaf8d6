/*
 * Declares the home-screen endpoints: free books, recommendation lists and blocks, banners,
 * ranking types and ranked lists, categories and filtered category pages. Methods with form fields
 * carry @FormUrlEncoded. getRankingTypes and getCategories post with no fields and an empty body.
 * Paged calls take page and limit as ints, which are sent as decimal text.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Category;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * plat is an int here, while the search banner endpoint takes it as a String; a value of 1 reaches
 * the form as the same text either way. getCategoryDetail sends all six filters on every call.
 */
public interface HomeApi {


    /**
     * page and limit are always sent, because int fields can never be null and so are never
     * omitted.
     */
    @FormUrlEncoded
    @POST("free/book")
    Observable<Bean<Page>> getFreeBooks(@Field("page") int page, @Field("limit") int limit);

    //获取首页列表
    @FormUrlEncoded
    @POST("home/recommend_list")
    Observable<Bean<List<BannerInfo>>> getRecommendList(@Field("id") String id,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit);

    //获取首页banner
    @FormUrlEncoded
    @POST("home/banner")
    Observable<Bean<List<BannerInfo>>> getBanners(@Field("plat") int plat);

    //获取排行类型
    @POST("home/ranking_type")
    Observable<Bean<List<LeaderboardBean>>> getRankingTypes();

    //获取分类排行榜
    @FormUrlEncoded
    @POST("home/ranking_list")
    Observable<Bean<List<BannerInfo>>> getRankingList(@Field("typeId") String id);

    /**
     * 首页推荐
     */
    @FormUrlEncoded
    @POST("home/recommend")
    Observable<Bean<Recommend>> getRecommends(@Field("plat") int plat);

    //分类详情
    @FormUrlEncoded
    @POST("comic/category_detail")
    Observable<Bean<Page>> getCategoryDetail(@Field("id") int id, @Field("free") int free, @Field("status") int status,
                                             @Field("hot") int hot, @Field("page") int page, @Field("limit") int limit);

    //获取分类
    @POST("comic/category")
    Observable<Bean<List<Category>>> getCategories();
}
