package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.comment.CommentDetails;
import com.valberex.manhua.mvvm.model.bean.comment.CommentList;
import com.valberex.manhua.mvvm.model.bean.comment.ReplyList;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public interface CommentApi {

    /**
     * Comments come back as a list of CommentList, paged by page and size.
     */
    Observable<Bean<List<CommentList>>> getComments(String comicId, int type, int page, int size);

    Observable<Bean<CommentDetails>> getCommentDetail(String commentId);

    Observable<Bean<ReplyList>> getReplies(String sid, String index, int total, int size);

    /**
     * Delete takes a url, content and token like postComment, plus a mid.
     */
    Observable<Bean<Object>> postReply(String url, String content, String mid, String token);

    Observable<Bean<Object>> postComment(String url, String content, String token);

    /**
     * A single call with a boolean flag covers both like states.
     */
    Observable<Bean<Object>> setLike(String commentId, boolean like);

}
