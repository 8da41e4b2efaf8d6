/*
 * Adapts CommentApi to CommentSource by building one Retrofit proxy in the constructor. Each call
 * is forwarded, with its arguments unchanged and in order, to one endpoint. Contract names differ
 * from endpoint names in places, so these overrides show which path each call hits.
 */
package app.api.impl;

import app.api.contract.CommentSource;
import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.comment.CommentDetails;
import com.valberex.manhua.mvvm.model.bean.comment.CommentList;
import com.valberex.manhua.mvvm.model.bean.comment.ReplyList;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class CommentRepository extends BaseRepository implements CommentSource {

    public final CommentApi api;

    public CommentRepository() {
        // Built once; every request shares the base URL and client of the Retrofit instance
        // returned here.
        api = BaseApplication.getRetrofit().create(CommentApi.class);
    }

    @Override
    public Observable<Bean<Object>> postReply(final String commentId, final String replyId, final String toId, final String content) {
        return api.postReply(commentId, replyId, toId, content);
    }

    /**
     * Maps to comment/star_comment, which targets comments; reply likes use a separate endpoint.
     */
    @Override
    public Observable<Bean<Object>> setLike(final String commentId, final boolean isLike) {
        return api.starComment(commentId, isLike);
    }

    @Override
    public Observable<Bean<Object>> postComment(final String bookId, final String chapterId, final String content) {
        return api.postComment(bookId, chapterId, content);
    }

    @Override
    public Observable<Bean<CommentDetails>> getCommentDetail(final String commentId) {
        return api.getCommentDetail(commentId);
    }

    /**
     * type, page and limit pass straight through with no defaults or bounds applied, so the server
     * sees exactly the caller's values.
     */
    @Override
    public Observable<Bean<List<CommentList>>> getComments(final String bookId, final int type, final int page, final int limit) {
        return api.getCommentList(bookId, type, page, limit);
    }

    /**
     * anchor is forwarded as it is, and a null anchor is omitted from the form body.
     */
    @Override
    public Observable<Bean<ReplyList>> getReplies(final String commentId, final String anchor, final int page, final int limit) {
        return api.getReplyList(commentId, anchor, page, limit);
    }
}
