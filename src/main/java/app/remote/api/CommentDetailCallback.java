/*
 * Listener for a comment's CommentDetails and ReplyList, three Bean<Object> action results told
 * apart only by method, and errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.comment.CommentDetails;
import com.valberex.manhua.mvvm.model.bean.comment.ReplyList;
import com.melvitix.tools.bean.Bean;

public interface CommentDetailCallback {
    void onCommentDetail(Bean<CommentDetails> bean);
    void onReplies(Bean<ReplyList> bean);
    void onCommentAction(Bean<Object> bean);
    void onReplyAction(Bean<Object> bean);
    void onDeleteAction(Bean<Object> bean);
    void onError(Throwable e);
}
