/*
 * Declares the follow endpoints for following and unfollowing one comic, unfollowing many at once,
 * and paging through the user's followed comics.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * batchUnfollow takes all ids as one String under the field word_ids, so several ids must be
 * combined into that single value before the call.
 */
public interface FollowApi {

    //追漫
    @FormUrlEncoded
    @POST("comic/follow")
    Observable<Bean<String>> followComic(@Field("work_id") String work_id);

    //获取我的漫画列表
    @FormUrlEncoded
    @POST("comic/my_comic")
    Observable<Bean<Page>> getMyComics(@Field("page") int page, @Field("limit") int limit);

    //追漫批量删除
    @FormUrlEncoded
    @POST("comic/batch_unfollow")
    Observable<Bean<String>> batchUnfollow(@Field("word_ids") String join);

    //取消追漫
    @FormUrlEncoded
    @POST("comic/unfollow")
    Observable<Bean<String>> unfollowComic(@Field("work_id") String work_id);
}
