/*
 * Listener for a CommentList list in Bean, the type CommentApi.getComments emits, plus
 * Bean<Object> results for posting and other comment actions.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.comment.CommentList;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface CommentListCallback {
    void onCommentsLoaded(Bean<List<CommentList>> bean);
    void onCommentPosted(Bean<Object> bean);
    void onCommentAction(Bean<Object> bean);
    void onError(Throwable e);
}
