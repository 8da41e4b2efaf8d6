/*
 * Declares the comment endpoints that Retrofit turns into form-encoded POST calls: posting
 * comments and replies, liking either one, and reading comment detail, comment pages and reply
 * pages. Each @Field value is the wire name. These use camelCase names such as commentId and
 * bookId, unlike the snake_case names in the comic endpoints. Every method here has fields, so
 * each one is marked @FormUrlEncoded, and CommentRepository forwards to them one-to-one.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.comment.CommentDetails;
import com.valberex.manhua.mvvm.model.bean.comment.CommentList;
import com.valberex.manhua.mvvm.model.bean.comment.ReplyList;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Boolean isLike is sent as the text true or false, and int paging values are sent as decimal
 * strings. A null String argument, such as an absent chapterId or anchor, is dropped from the form
 * body rather than sent empty. getReplyList pages with an anchor plus page and limit.
 */
public interface CommentApi {

    //回复评论
    @FormUrlEncoded
    @POST("comment/post_reply")
    Observable<Bean<Object>> postReply(@Field("commentId") String commentId,
                                       @Field("replyId") String replyId,
                                       @Field("toId") String toId,
                                       @Field("content") String content);

    //评论点赞
    @FormUrlEncoded
    @POST("comment/star_comment")
    Observable<Bean<Object>> starComment(@Field("commentId") String cid,
                                         @Field("isLike") boolean isLike);

    //评论漫画
    @FormUrlEncoded
    @POST("comment/post_comment")
    Observable<Bean<Object>> postComment(@Field("bookId") String bookId,
                                         @Field("chapterId") String chapterId,
                                         @Field("content") String content);

    //回复点赞
    @FormUrlEncoded
    @POST("comment/star_reply")
    Observable<Bean<Object>> starReply(@Field("replyId") String rid,
                                       @Field("isLike") boolean isLike);

    //评论详情
    @FormUrlEncoded
    @POST("comment/comment_detail")
    Observable<Bean<CommentDetails>> getCommentDetail(@Field("commentId") String commentId);

    //评论列表
    @FormUrlEncoded
    @POST("comment/comment_list")
    Observable<Bean<List<CommentList>>> getCommentList(@Field("bookId") String bookId,
                                                       @Field("type") int type,
                                                       @Field("page") int page,
                                                       @Field("limit") int limit);

    //评论回复列表
    @FormUrlEncoded
    @POST("comment/replies_list")
    Observable<Bean<ReplyList>> getReplyList(@Field("commentId") String rid,
                                             @Field("anchor") String anchor,
                                             @Field("page") int page,
                                             @Field("limit") int limit);
}
