/*
 * Declares comment operations as RxJava Observables of Bean: paged comments for a comic, one
 * comment's detail and its paged replies, posting replies and comments, and setting a like.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.comment.CommentDetails;
import com.valberex.manhua.mvvm.model.bean.comment.CommentList;
import com.valberex.manhua.mvvm.model.bean.comment.ReplyList;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public interface CommentApi {

    Observable<Bean<List<CommentList>>> getComments(String comicId, int type, int page, int size);

    Observable<Bean<CommentDetails>> getCommentDetail(String commentId);

    Observable<Bean<ReplyList>> getReplies(String commentId, String anchor, int page, int limit);

    /**
     * Replies to a comment, naming the reply and the user it answers.
     */
    Observable<Bean<Object>> postReply(String commentId, String replyId, String toId, String content);

    /**
     * Unlike postReply, this takes an explicit url and token instead of a comment id.
     */
    Observable<Bean<Object>> postComment(String url, String content, String token);

    Observable<Bean<Object>> setLike(String commentId, boolean like);

}
