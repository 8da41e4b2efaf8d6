/*
 * Declares the comic endpoints that Retrofit turns into HTTP POST calls, covering chapter unlock
 * and purchase, comic detail, search, banners, liked comics, chapter listing and download
 * handling. Parameters marked @Field are sent as form-encoded fields under the annotation's name.
 * Renaming a Java parameter therefore changes nothing on the wire, while changing the annotation
 * value does. Each call runs when its returned Observable is subscribed, and ComicRepository
 * reaches these methods through a proxy built from this interface.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.download.ComicDownloadBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ComicApi {

    //看广告解锁章节
    @FormUrlEncoded
    @POST("watch_ad_unlock_chapter")
    Observable<Bean<Integer>> unlockChapter(
            @Field("chapter_id") String chapter_id,
            @Field("type") int type);

    //获取漫画详情
    @FormUrlEncoded
    @POST("comic/detail")
    Observable<Bean<Comic>> getComicDetail(@Field("work_id") String work_id);

    //购买漫画章节
    @FormUrlEncoded
    @POST("comic/chapter_buy")
    Observable<Bean<Object>> buyChapter(@Field("work_id") String work_id,
                                        @Field("chapter_id") String chapter_id);

    //搜索页面banner
    @FormUrlEncoded
    @POST("search_recommend")
    Observable<Bean<List<BannerInfo>>> getSearchRecommend(@Field("plat") String plat);

    //我喜欢的漫画列表
    @POST("comic/like")
    Observable<Bean<List<Comic>>> getLikedComics();

    //获取章节列表
    @FormUrlEncoded
    @POST("v/comic/chapter_list")
    Observable<Bean<String>> getChapterList(@Field("work_id") String work_id);

    //漫画搜索
    @FormUrlEncoded
    @POST("search")
    Observable<Bean<Page>> searchComics(@Field("value") String value,
                                        @Field("page") int page,
                                        @Field("limit") int limit);

    //下载章节
    @FormUrlEncoded
    @POST("my/download_handle")
    Observable<Bean<ComicDownloadBean>> getDownloadHandle(@Field("type") int type);

    //获取章节详情
    @FormUrlEncoded
    @POST("v/comic/chapter_detail")
    Observable<Bean<String>> getChapterDetail(@Field("work_id") String work_id,
                                              @Field("chapter_id") String chapter_id,
                                              @Field("hide") int hide);
}
